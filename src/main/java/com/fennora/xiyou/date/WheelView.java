package com.fennora.xiyou.date;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wheel that the OnWheel*Listener callbacks report on. Nothing in the app builds one (the date
 * popup SelectData uses the platform pickers), so it is a plain View.
 */
public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
