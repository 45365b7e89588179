/*
 * The class body is empty; its BGABadge annotation names the three view types that get badge
 * support.
 */
package com.fennora.xiyou.util;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.annotation.BGABadge;

@BGABadge({ImageView.class, TextView.class, RelativeLayout.class})
public class InitBadge {/*右上角红点*/}
