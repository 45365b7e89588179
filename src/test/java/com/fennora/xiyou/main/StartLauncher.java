/*
 * Walks the app from its launcher activity to MainActivity under Robolectric, saving a PNG of each
 * screen. start builds the first activity, then repeatedly asks AppRun for the activity the
 * current one opened, tapping the welcome enter view when none was opened. On MainActivity it
 * broadcasts a connectivity change, waits for the home list to fill, then clicks each tab. Both
 * write overloads render the window's decor view to a file.
 */
package com.fennora.xiyou.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fennora.xiyou.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Not a test: the start. Starts the stand-in backend, points the app at it, launches the manifest's
 * launcher activity under Robolectric and follows the screens it opens to the main screen, tapping
 * through its five tabs, writing a PNG of each screen to target/screenshots/.
 * Run with `mvn -q test -Dtest=StartLauncher` (surefire's default includes skip it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartLauncher {

    @Test
    public void start() throws Exception {
        AppRun.backend();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, PackageManager.MATCH_ALL);
        // Takes the first launcher match; a manifest without one leaves the list empty, and get(0)
        // throws.
        String launcher = found.get(0).activityInfo.name;
        // An explicit component lets buildActivity deliver the same intent the launcher would.
        launch.setClassName(RuntimeEnvironment.getApplication(), launcher);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher);
        // setup() drives the activity through create, start and resume and into view, so its
        // layout exists before the first screenshot.
        Activity screen = Robolectric.buildActivity(cls, launch).setup().get();
        write(screen);
        while (!(screen instanceof MainActivity)) {
            // The lambda needs an effectively final copy because screen is reassigned on each
            // pass.
            final Activity current = screen;
            AppRun.until(3000, () -> current.isFinishing());
            Activity next = AppRun.next(current);
            // When no activity was opened, the welcome screen's enter view is tapped; a screen
            // without that view stops the run with an exception.
            if (next == null) {
                View enter = current.findViewById(R.id.txt_welcome_enter);
                if (enter == null) {
                    throw new IllegalStateException(current + " opened nothing");
                }
                enter.performClick();
                next = AppRun.next(current);
            }
            screen = next;
            AppRun.settle(1500);
            write(screen);
        }
        // the device announces its network, on which the home tab locates the user and loads the feed
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        final Activity main = screen;
        AppRun.untilLocated(8000, () -> ((android.support.v7.widget.RecyclerView) main.findViewById(R.id.recyclerView_Main))
                .getAdapter().getItemCount() > 0);
        write(screen, "MainActivity-home-located");
        // tabs and names are parallel arrays and must stay the same length. Home comes last, so
        // the run ends back on the home tab.
        int[] tabs = {R.id.txt_tab_explore, R.id.txt_tab_release, R.id.txt_tab_message, R.id.txt_tab_mine, R.id.txt_tab_home};
        String[] names = {"explore", "publish", "messages", "me", "home"};
        for (int i = 0; i < tabs.length; i++) {
            AppRun.click(screen, tabs[i]);
            AppRun.settle(1500);
            write(screen, screen.getClass().getSimpleName() + "-" + names[i]);
        }
    }

    private static void write(Activity activity) throws Exception {
        write(activity, activity.getClass().getSimpleName());
    }

    private static void write(Activity activity, String name) throws Exception {
        // The screenshot.dir system property overrides the default folder.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        View decor = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // A repeated name overwrites the earlier file; for example, a second run replaces
        // MainActivity.png.
        File file = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + name + " -> " + file.getAbsolutePath());
    }
}
