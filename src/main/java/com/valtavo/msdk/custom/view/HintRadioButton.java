/*
 * Radio button that holds badge settings (a radius, a point, a paint and a visibility flag); every
 * constructor builds the paint, and toggling the flag requests a redraw.
 */
package com.valtavo.msdk.custom.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 带Badge View 的RadioButton
 */
public class HintRadioButton extends RadioButton {
    private float mRadius = 12;
    /**
     * Fields initialise in declaration order, so with radius 12 the point starts at (12, 12).
     */
    private float pointX = mRadius;
    private float pointY = pointX;
    private boolean mIsShowBadge = false;
    private Paint mPaint;

    public HintRadioButton(Context context) {
        super(context);
        init();
    }

    public HintRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HintRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
    }

    /**
     * 判断是否展示Badge View
     * */
    public void isShowBadge(boolean show) {
        this.mIsShowBadge = show;
        // Marks the view for redraw once the flag has changed.
        invalidate();
    }
}
