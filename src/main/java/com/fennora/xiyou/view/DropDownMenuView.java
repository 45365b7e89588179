package com.fennora.xiyou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical panel whose children are the options of a drop-down menu (the head-count choices on the
 * release screens). It starts closed (gone); open() shows it and close() hides it again.
 */
public class DropDownMenuView extends LinearLayout {

    public DropDownMenuView(Context context) {
        super(context);
        init();
    }

    public DropDownMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    public boolean isOpen() {
        return getVisibility() == VISIBLE;
    }

    public void open() {
        setVisibility(VISIBLE);
    }

    public void close() {
        setVisibility(GONE);
    }
}
