package com.fennora.xiyou.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.fennora.xiyou.AppRun;
import com.fennora.xiyou.okhttp.ImageUtil;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;

/**
 * Test support for the me tab: opens the main screen on the me tab as a user does, follows an
 * entry, and answers a gallery pick with a small picture written here, served through a media
 * provider that answers the DATA column as the gallery does.
 */
final class MeTab {
    private static int pictures;

    private MeTab() {
    }

    /** The main screen after its "me" tab was tapped. */
    static ActivityController<MainActivity> open() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.click(main.get(), R.id.txt_tab_mine);
        return main;
    }

    /** Taps a view and builds the screen it starts. */
    static <T extends Activity> T enter(Activity from, int id) {
        AppRun.click(from, id);
        return AppRun.next(from);
    }

    /** Pulls a list down, as a user does to refresh it. */
    static void pull(View refresh) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh();
    }

    /** A new small picture in the app's cache folder. */
    static File picture() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery" + (++pictures) + ".png");
        Bitmap bm = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bm.eraseColor(Color.rgb(pictures * 40 % 255, 120, 200));
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** A picture stored by the backend's imageupload (the app's own upload helper); its URL. */
    static String uploaded() throws Exception {
        String body = ImageUtil.UpLoad(Collections.singletonList(picture())).execute().body().string();
        return new JSONObject(body).getJSONObject("data").getJSONArray("picaddress").getString(0);
    }

    /** Answers the gallery pick the screen started with a new small picture. */
    static void pick(Activity screen) throws Exception {
        Intent asked = shadowOf(screen).getNextStartedActivity();
        if (asked == null || !Intent.ACTION_PICK.equals(asked.getAction())) {
            throw new AssertionError("no gallery pick: " + asked);
        }
        Gallery.path = picture().getAbsolutePath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(pictures));
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The media provider: the picked picture's file path in the DATA column. */
    public static class Gallery extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
