/*
 * Checks how the app routes a tapped push notification. tap fakes the JPush open broadcast
 * carrying a JSON extra, runs the main looper and returns the activity intent the broadcast
 * caused. The test first creates two users and posts an addfriend request between them, so the
 * friend board opened from a youyou tap has exactly one entry. It then maps the remaining types to
 * their screens.
 */
package com.fennora.xiyou.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fennora.xiyou.AppRun;
import com.fennora.xiyou.main.AllTypeActivity;
import com.fennora.xiyou.main.NoticeCollageActivity;
import com.fennora.xiyou.main.NoticeFriendActivity;
import com.fennora.xiyou.main.NoticeRemindActivity;
import com.fennora.xiyou.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tap on a push notification opens the board or tab its type names. */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    static Intent tap(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        // An intent's categories must all appear in the receiver's filter, so the filter must list
        // the package name, or this broadcast would not reach it.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extra));
        // Broadcasts are delivered on the main looper, so it is idled before looking for the
        // started activity.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each tap sees only the activity
        // it caused, or null when none.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void pushTapsOpenTheNamedBoard() {
        String bob = AppRun.signUp("13990000071", "secret1", "Bob9h");
        String amy = AppRun.signUp("13990000072", "secret1", "Amy9h");
        AppRun.post("addfriend", "Xyopenid", bob, "Fxyopenid", amy, "Reason", "hi");

        Intent open = tap("{\"type\":\"youyou\",\"text\":\"Bob9h\"}");
        assertEquals(NoticeFriendActivity.class.getName(), open.getComponent().getClassName());
        // The intent is started from a receiver rather than an activity, so it needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        NoticeFriendActivity board = Robolectric.buildActivity(NoticeFriendActivity.class, open).setup().get();
        android.support.v7.widget.RecyclerView list = board.findViewById(R.id.recyclerView_all_type_item);
        assertTrue(AppRun.until(5000, () -> list.getAdapter().getItemCount() == 1));

        assertEquals(NoticeFriendActivity.class.getName(), tap("{\"type\":\"group\"}").getComponent().getClassName());
        assertEquals(NoticeRemindActivity.class.getName(), tap("{\"type\":\"huodong\"}").getComponent().getClassName());
        assertEquals(NoticeCollageActivity.class.getName(), tap("{\"type\":\"pintuan\"}").getComponent().getClassName());
        Intent mine = tap("{\"type\":\"myhuodong\"}");
        assertEquals(AllTypeActivity.class.getName(), mine.getComponent().getClassName());
        // The default of 9 makes a missing extra fail instead of passing as 0.
        assertEquals(0, mine.getIntExtra("type", 9));
        assertNull(tap("{\"type\":\"other\"}"));
    }
}
