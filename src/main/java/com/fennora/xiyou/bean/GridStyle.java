/*
 * Sizes a GridView as one row of fixed-width columns. It reads the screen density from the
 * application instance and sets the grid's width, column width, spacing and column count together.
 */
package com.fennora.xiyou.bean;

import android.util.DisplayMetrics;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.fennora.xiyou.main.MainApp;

//设置gridView样式
public class GridStyle {

    public static void setGrid(int number,GridView gridView) {
        DisplayMetrics dm = MainApp.getInstance().getResources().getDisplayMetrics();
        float density = dm.density;
        // Each column gets 104 dp of total width against a 100 dp item, leaving room for spacing.
        // For example, 3 columns at density 2 give allW = 3*104*2 = 624 px and itemW = 200 px.
        int allW = (int) (number * 104 * density);
        int itemW = (int) (100 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allW, LinearLayout.LayoutParams.FILL_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(itemW);
        // Horizontal spacing is 5 raw pixels, not scaled by density.
        gridView.setHorizontalSpacing(5);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(number);
    }
}
