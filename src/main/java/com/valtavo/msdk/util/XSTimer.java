/*
 * Drives a resend countdown on a TextView: start disables the view and shows the remaining seconds
 * on each one-second tick, and when the countdown ends or stop is called the view is re-enabled
 * and its original text restored.
 */
package com.valtavo.msdk.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class XSTimer {
	
	private TextView mTv;
	private String defStr;
	private CountDownTimer timer;
	private long millis = 60000;

	public XSTimer(TextView tv) {
		mTv = tv;
		// The text at construction is what timeClear restores, so tv must be non-null and already
		// show its idle label.
		defStr = mTv.getText().toString();
	}
	
	private void timeClear() {
		if(mTv != null) {
			mTv.setEnabled(true);
			mTv.setText(defStr);
		}
		millis = 60000;
		timer = null;
	}
	
	public void start() {
		// A null timer means no countdown is running, so start calls made while counting are
		// ignored.
		if(timer == null) {
			timer = new CountDownTimer(millis, 1000) {
				
				@Override
				public void onTick(long millisUntilFinished) {
					millis = millisUntilFinished;
					// Integer division floors the value, e.g. 59400 ms left shows 59.
					String timeString = (millisUntilFinished / 1000) + "秒后重发";
					mTv.setText(timeString);
				}
				
				@Override
				public void onFinish() {
					timeClear();
				}
			};
			timer.start();
			mTv.setEnabled(false);
		}
	}
	
	public void stop() {
		if(timer == null) {
			return;
		}
		timer.cancel();
		timeClear();
	}
}
