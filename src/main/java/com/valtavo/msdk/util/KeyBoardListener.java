/*
 * Watches a view's global layouts to report the keyboard showing or hiding: getInstance builds the
 * listener, init registers it, each layout runs checkKeyboard, and releaseContext unregisters it
 * and drops the view and callback.
 */
package com.valtavo.msdk.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘监听: 可见区域的底部上移超过根视图高度的1/4即视为键盘弹出
 */
public class KeyBoardListener {

	public interface OnChangeHeightListener {
		void onShow(int height);

		void onHidden();
	}

	private View mView;
	private OnChangeHeightListener mListener;
	/**
	 * Last reported height; starting at 0 means a first layout without a keyboard fires nothing.
	 */
	private int mKeyboardHeight;

	private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			checkKeyboard();
		}
	};

	private KeyBoardListener(Activity activity, View view, OnChangeHeightListener listener) {
		mView = view;
		mListener = listener;
	}

	public static KeyBoardListener getInstance(Activity activity, View view, OnChangeHeightListener listener) {
		return new KeyBoardListener(activity, view, listener);
	}

	public void init() {
		mView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
	}

	private void checkKeyboard() {
		Rect r = new Rect();
		mView.getWindowVisibleDisplayFrame(r);
		int rootHeight = mView.getRootView().getHeight();
		int height = rootHeight - r.bottom;
		// Example: a root of 2000 px with a visible bottom of 1200 gives 800, above 500, so
		// onShow(800) fires; a bottom of 1900 gives 100, which counts as 0.
		if (height <= rootHeight / 4) {
			height = 0;
		}
		// Only changes notify, so repeated layouts at the same height stay silent.
		if (height == mKeyboardHeight) {
			return;
		}
		mKeyboardHeight = height;
		if (height > 0) {
			mListener.onShow(height);
		} else {
			mListener.onHidden();
		}
	}

	public void releaseContext() {
		if (mView != null) {
			mView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
		}
		mView = null;
		mListener = null;
	}
}
