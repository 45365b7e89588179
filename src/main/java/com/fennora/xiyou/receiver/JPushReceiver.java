/*
 * Handles JPush broadcast intents by action. It logs custom messages and notification extras. When
 * a notification is opened, it parses the extra JSON into a PushBean and starts a screen chosen by
 * its type, passing the push text under the "text" key. All handling sits in one try block, so a
 * runtime failure is logged instead of escaping the receiver.
 */
package com.fennora.xiyou.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.fennora.xiyou.main.AllTypeActivity;
import com.fennora.xiyou.main.NoticeCollageActivity;
import com.fennora.xiyou.main.NoticeFriendActivity;
import com.fennora.xiyou.main.NoticeRemindActivity;
import com.fennora.xiyou.retro_gson.PushBean;

/**
 * 广播接收器
 */
public class JPushReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Everything runs inside one try whose catch logs the error. Null extras, bad JSON or a
        // null type end handling with a logged error.
        try
        {
            Bundle bundle = intent.getExtras();

            // Actions are compared with the constant first, so a null action matches no branch and
            // nothing happens.
            if("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction()))
            {
                bundle.getString("cn.jpush.android.REGISTRATION_ID");
            }
            else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction()))
            {
                Log.e("接收到推送下来的自定义消息", bundle.getString("cn.jpush.android.MESSAGE"));
            }
            else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.e("接收到推送下来的通知附加字段", bundle.getString("cn.jpush.android.EXTRA"));
            }
            else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction()))
            {
                String json = bundle.getString("cn.jpush.android.EXTRA");
                PushBean pushBean = new Gson().fromJson(json, PushBean.class);
                Intent uintent = new Intent();
                // NEW_TASK is required because a receiver's context is not an activity and cannot
                // start one into an existing task. CLEAR_TOP removes activities above an existing
                // instance of the target so it comes to the front.
                uintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // A type matching none of the five cases starts no activity.
                switch (pushBean.getType())
                {
                    case "youyou":
                        uintent.setClass(context, NoticeFriendActivity.class);
                        uintent.putExtra("text", pushBean.getText());
                        context.startActivity(uintent);
                        break;
                    case "huodong":
                        uintent.setClass(context, NoticeRemindActivity.class);
                        uintent.putExtra("text", pushBean.getText());
                        context.startActivity(uintent);
                        break;
                    case "pintuan":
                        uintent.setClass(context, NoticeCollageActivity.class);
                        uintent.putExtra("text", pushBean.getText());
                        context.startActivity(uintent);
                        break;
                    case "myhuodong":
                        uintent.setClass(context, AllTypeActivity.class);
                        // Only this case adds an extra besides "text": an int type of 0 read by
                        // AllTypeActivity.
                        uintent.putExtra("type", 0);
                        uintent.putExtra("text", pushBean.getText());
                        context.startActivity(uintent);
                        break;
                    // "group" opens the same screen with the same extra as "youyou".
                    case "group":
                        //群
                        uintent.setClass(context, NoticeFriendActivity.class);
                        uintent.putExtra("text", pushBean.getText());
                        context.startActivity(uintent);
                        break;
                }

            }
        }
        catch (Exception e)
        {
            Log.e("JPushReceiver", "Failed to handle push intent: " + intent.getAction(), e);
        }
    }
}
