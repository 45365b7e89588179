/*
 * Sets the message and title text of an AlertDialog to one colour and fixed sizes by reaching its
 * private view fields through reflection. The dialog class must hold those fields under these
 * exact names. Any missing field, access refusal or wrong argument is printed and swallowed rather
 * than thrown.
 */
package com.fennora.xiyou.view;

import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * 用来改变Android AlertDialog的消息文本的颜色和大小
 */
public class AlertDialogUtil {
    public static void Color(AlertDialog.Builder alertDialog) {
        try {
            // Walks two private layers: the mAlert helper first, then the message and title
            // TextViews it holds.
            Field field = AlertDialog.class.getDeclaredField("mAlert");
            field.setAccessible(true);
            Object obj = field.get(alertDialog);
            field = obj.getClass().getDeclaredField("mMessageView");
            Field field1 = obj.getClass().getDeclaredField("mTitleView");
            field.setAccessible(true);
            field1.setAccessible(true);
            TextView textView = (TextView) field.get(obj);
            TextView textView1 = (TextView) field1.get(obj);
            // The message is sized at 14 and the title at 17; setTextSize with one float argument
            // reads these as scaled pixels.
            textView.setTextColor(Color.parseColor("#3DD186"));// 字体颜色
            textView.setTextSize(14);// 字体大小
            textView1.setTextSize(17);
            textView1.setTextColor(Color.parseColor("#3DD186"));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
