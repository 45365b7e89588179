/*
 * A horizontal tab strip that builds its own title TextViews in setTitles and reports taps to a
 * listener; the library's MagicIndicator has neither method, and takes its titles from a navigator
 * set with setNavigator.
 */
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator; not served). A strip of tab
 * titles, spread over the width and scrolling sideways when they don't fit. A tap on a title goes
 * to the click listener; {@link #onPageSelected(int)} highlights a title (colour and bold) and
 * scrolls it into view.
 */
public class MagicIndicator extends FrameLayout {

    /** Told which title was tapped. */
    public interface OnTitleClickListener {
        void onTitleClick(int index);
    }

    private final HorizontalScrollView scroll;
    private final LinearLayout strip;
    private int normalColor;
    private int selectedColor;
    private int selected = -1;
    private OnTitleClickListener titleClickListener;

    public MagicIndicator(Context context) {
        this(context, null);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        scroll.setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Replaces the titles; the first one is highlighted. */
    public void setTitles(String[] titles, int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        strip.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setPadding(padding, 0, padding, 0);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (titleClickListener != null) {
                        titleClickListener.onTitleClick(index);
                    }
                }
            });
            strip.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        selected = -1;
        onPageSelected(0);
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        titleClickListener = listener;
    }

    /** Highlights title {@code position} and scrolls it into view. */
    public void onPageSelected(int position) {
        // The library's onPageSelected hands the position on to its navigator; here the stub does
        // the highlighting and scrolling itself.
        if (position < 0 || position >= strip.getChildCount()) {
            return;
        }
        selected = position;
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView title = (TextView) strip.getChildAt(i);
            title.setTextColor(i == position ? selectedColor : normalColor);
            title.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
            title.setSelected(i == position);
        }
        final View current = strip.getChildAt(position);
        scroll.post(new Runnable() {
            @Override
            public void run() {
                scroll.smoothScrollTo(current.getLeft() - (scroll.getWidth() - current.getWidth()) / 2, 0);
            }
        });
    }
}
