/*
 * Clips the ImageView's normal drawing to a rounded rectangle over the whole view, with an 8dp
 * radius that is 24 px at density 3.
 */
package com.valtavo.msdk.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片
 */
public class RoundedImageView extends ImageView {
	private final Path mPath = new Path();
	private final RectF mRect = new RectF();

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 圆角半径 8dp
		float radius = 8 * getResources().getDisplayMetrics().density;
		mRect.set(0, 0, getWidth(), getHeight());
		// The path is rebuilt on every draw from the current size, so a resize needs no extra
		// handling.
		mPath.reset();
		mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(mPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
