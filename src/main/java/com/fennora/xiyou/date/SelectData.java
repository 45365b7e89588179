/*
 * Lays out the popup in code: a bar with 取消 and 确定 above a DatePicker and, when asked, a 24-hour
 * TimePicker. Both pickers are kept in fields so the 确定 handler can read them at tap time. The
 * listener is also read only at that moment, so it can be set at any point before the tap. 取消, 确定
 * and a touch outside the popup all close it.
 */
package com.fennora.xiyou.date;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom popup for picking a date (and, when asked, a time). "确定" reports the choice as strings
 * (month, day, hour and minute two digits) to the OnDateClickListener and closes the popup.
 */
public class SelectData extends PopupWindow {

    private DatePicker datePicker;
    private TimePicker timePicker;
    private OnDateClickListener dateClickListener;

    /**
     * @param showTime true adds an hour/minute picker under the date; false picks the date only and
     *                 reports the current hour and minute.
     */
    public SelectData(Activity activity, boolean showTime) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView txtCancel = new TextView(activity);
        txtCancel.setText("取消");
        txtCancel.setPadding(30, 30, 30, 30);
        TextView txtSure = new TextView(activity);
        txtSure.setText("确定");
        txtSure.setTextColor(Color.parseColor("#3DD186"));
        txtSure.setPadding(30, 30, 30, 30);
        txtSure.setGravity(Gravity.END);
        // Width 0 with weight 1 each splits the bar's width evenly between the two buttons, so 确定
        // takes the right half, pushed to its end by Gravity.END.
        bar.addView(txtCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(txtSure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        datePicker = new DatePicker(activity);
        root.addView(datePicker);
        // Without showTime, timePicker stays null; the 确定 handler checks that field to choose
        // where the hour and minute come from.
        if (showTime) {
            timePicker = new TimePicker(activity);
            // Shows hours 0 to 23 without an AM/PM field.
            timePicker.setIs24HourView(true);
            root.addView(timePicker);
        }

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        txtSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, the choice is dropped but the popup still closes.
                if (dateClickListener != null) {
                    int hour;
                    int minute;
                    if (timePicker != null) {
                        hour = timePicker.getCurrentHour();
                        minute = timePicker.getCurrentMinute();
                    } else {
                        Calendar now = Calendar.getInstance();
                        hour = now.get(Calendar.HOUR_OF_DAY);
                        minute = now.get(Calendar.MINUTE);
                    }
                    // DatePicker months run 0 to 11, so one is added: March has getMonth() 2 and
                    // is sent as "03". The year is not padded.
                    dateClickListener.onClick(String.valueOf(datePicker.getYear()),
                            two(datePicker.getMonth() + 1), two(datePicker.getDayOfMonth()),
                            two(hour), two(minute));
                }
                dismiss();
            }
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // The non-null background lets PopupWindow act on the outside touches enabled by
        // setOutsideTouchable and close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Zero-pads to at least two digits: 5 becomes "05" and 12 stays "12"; Locale.US keeps the
     * digits ASCII whatever the device language.
     */
    private static String two(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    public void setDateClickListener(OnDateClickListener dateClickListener) {
        this.dateClickListener = dateClickListener;
    }

    public interface OnDateClickListener {
        void onClick(String year, String month, String day, String hour, String minute);
    }
}
