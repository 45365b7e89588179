package com.fennora.xiyou.date;

public interface OnWheelChangedListener {

    /** Callback method to be invoked when current item changed */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
