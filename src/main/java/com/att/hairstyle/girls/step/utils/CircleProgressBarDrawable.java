package com.att.hairstyle.girls.step.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.facebook.drawee.drawable.ProgressBarDrawable;

/**
 * Fresco's progress bar drawn as a circle: an arc in the set colour whose sweep follows the
 * drawable's level, from 0 to 10000.
 */
public class CircleProgressBarDrawable extends ProgressBarDrawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void draw(Canvas canvas) {
        // With hide-when-zero set, nothing is drawn until progress starts.
        if (getHideWhenZero() && getLevel() == 0) {
            return;
        }
        Rect bounds = getBounds();
        // Radius is an eighth of the shorter side, so a 400×800 bound gives a 50 px radius.
        float radius = Math.min(bounds.width(), bounds.height()) / 8f;
        RectF oval = new RectF(bounds.exactCenterX() - radius, bounds.exactCenterY() - radius,
                bounds.exactCenterX() + radius, bounds.exactCenterY() + radius);
        mPaint.setColor(getColor());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(getBarWidth());
        // The arc starts at the top (-90°); level 5000 sweeps 180°, level 10000 a full circle.
        canvas.drawArc(oval, -90, 360f * getLevel() / 10000, false, mPaint);
    }
}
