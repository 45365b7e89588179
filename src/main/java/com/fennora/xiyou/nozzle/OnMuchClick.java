package com.fennora.xiyou.nozzle;

import android.widget.TextView;

/**
 * Nine callbacks for one item. Only onTwoClick also gets txt_collect, so the handler can update
 * that label directly.
 */
public interface OnMuchClick
{
    /**
     * 点击条目
     * @param position 条目位置
     */
    void onItemClick(int position);

    /**
     * 点击条目
     * @param position 条目位置
     */
    void onOneClick(int position);

    /**
     * 点击条目
     * @param position 条目位置
     */
    void onTwoClick(int position, TextView txt_collect);

    /**
     * 点击条目
     * @param position 条目位置
     */
    void onThreeClick(int position);

    /**
     * 点击条目
     * @param position 条目位置
     */
    void onFourClick(int position);

    /**
     * 点击条目
     * @param position 条目位置
     */
    void onFiveClick(int position);

    /**
     * 点击条目
     * @param position 条目位置
     */
    void onSixClick(int position);

    /**
     * 点击条目
     * @param position 条目位置
     */
    void onSevenClick(int position);

    /**
     * 点击条目
     * @param position 条目位置
     */
    void onEightClick(int position);
}
