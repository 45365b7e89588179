/*
 * Declares three click callbacks, each given the position of the tapped item.
 */
package com.fennora.xiyou.nozzle;

public interface OnItemClick
{
    /**
     * 点击条目
     */
    void onOneClick(int position);

    /**
     * 点击条目
     */
    void onTwoClick(int position);

    /**
     * 点击条目
     */
    void onThreeClick(int position);
}
