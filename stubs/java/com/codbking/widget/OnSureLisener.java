package com.codbking.widget;

import java.util.Date;

/**
 * Stand-in for PickTime's {@code OnSureLisener} (sic; com.codbking.widget; not served): told the
 * date and time picked when the sure button is pressed.
 */
public interface OnSureLisener {

    void onSure(Date date);
}
