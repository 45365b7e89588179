package com.fennora.xiyou.nozzle;

//四个条目
public interface OnFourClick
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

    /**
     * 点击条目
     */
    void onFourClick(int position);
}
