// Stand-in for AVLoadingIndicatorView (no artifact served): an indeterminate loader of three dots
// in the theme's accent colour that pulse in turn while the view is shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private static final long PERIOD_MILLIS = 900;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue accent = new TypedValue();
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        paint.setColor(found ? accent.data : Color.GRAY);
    }

    public void smoothToShow() {
        setVisibility(VISIBLE);
    }

    public void smoothToHide() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / 3f;
        float maxRadius = Math.min(step, getHeight()) / 2f;
        float phase = (SystemClock.uptimeMillis() % PERIOD_MILLIS) / (float) PERIOD_MILLIS;
        for (int i = 0; i < 3; i++) {
            // Each dot grows and shrinks once per period, a third of a period after the previous.
            float t = (phase + i / 3f) % 1f;
            float scale = 0.4f + 0.6f * (float) Math.abs(Math.sin(Math.PI * t));
            canvas.drawCircle(step * i + step / 2f, getHeight() / 2f, maxRadius * scale, paint);
        }
        if (isShown())
            postInvalidateOnAnimation();
    }
}
