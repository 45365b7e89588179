/*
 * Overrides only drawing: each onDraw clips the canvas to a centered circle before the ImageView
 * draws.
 */
package com.fennora.xiyou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its image clipped to the largest circle that fits its bounds (avatars).
 */
public class CircleImageView extends ImageView {

    /**
     * Reused on every draw and reset first, so no Path is allocated per frame.
     */
    private Path path = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 100x60 view gives radius 30 centered at (50, 30), so the parts outside x 20
        // to 80 are cut off.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        path.reset();
        path.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
