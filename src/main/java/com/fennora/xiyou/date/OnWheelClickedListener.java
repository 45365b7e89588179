package com.fennora.xiyou.date;

public interface OnWheelClickedListener {

    /** Callback method to be invoked when current item clicked */
    void onItemClicked(WheelView wheel, int itemIndex);
}
