/*
 * Shows an announcement image in a window sized from the model's width and height, optionally with
 * a close button and a tap-through link. initData reads the model from the launching intent, and
 * initView depends on it. initView sizes the image view, downloads the bitmap on a background
 * thread and applies it on the UI thread. The can_close value controls both the close button and
 * whether Back closes the window.
 */
package com.valtavo.msdk.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ixtano.util.common.SOCommonUtil;
import com.ixtano.util.device.SODensityUtil;
import com.valtavo.msdk.config.XiPuConfigInfo;
import com.valtavo.msdk.model.AnnouncementModel;
import com.valtavo.msdk.util.NetworkUtil;

public class ImageNotifyActivity extends XiPuBaseActivity {
	private ImageView mIvContent;
	private ImageButton mIbClose;
	
	private AnnouncementModel mAnnouncementModel;
	/**
	 * True when can_close is empty or "1". Any other value hides the close button and blocks Back.
	 */
	private boolean mCanClose;

	@Override
	public void initListener() {
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		Intent intent = getIntent();
		Bundle bd = intent.getExtras();
		mAnnouncementModel = bd.getParcelable("announcement_model");
	}

	@Override
	public void initExecute() {
	}

	@Override
	public void initView() {
		setContentView(SOCommonUtil.getRes4Lay(this, "xp_activity_notify_image"));
		
		mIbClose = (ImageButton) findViewById(SOCommonUtil.getRes4Id(this, "xp_notify_ib_close"));
		mIvContent = (ImageView) findViewById(SOCommonUtil.getRes4Id(this, "xp_notify_iv_content"));
		
		// Width and height arrive as dp strings and are converted to pixels. parseInt throws on
		// non-numeric values.
		int width = SODensityUtil.dip2px(this, Integer.parseInt(mAnnouncementModel.getWidth()));
		int height = SODensityUtil.dip2px(this, Integer.parseInt(mAnnouncementModel.getHeight()));
		ViewGroup.LayoutParams lp = mIvContent.getLayoutParams();
		
		Point point = new Point();
		getWindowManager().getDefaultDisplay().getSize(point);
		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		// The close button is measured with unspecified specs to learn its natural size before
		// layout.
		mIbClose.measure(widthMeasureSpec, heightMeasureSpec);
		int measuredWidth = mIbClose.getMeasuredWidth();
		int measuredHeight = mIbClose.getMeasuredHeight();
		// A side larger than the screen shrinks to the screen size minus two button sizes and 80
		// px. For example, a 1200 px width on a 1080 px screen with a 60 px button becomes 1080 −
		// 120 − 80 = 880.
		if (width > point.x) {
			width = point.x - measuredWidth * 2 - 80;
		}
		if (height > point.y) {
			height = point.y - measuredHeight * 2 - 80;
		}
		lp.width = width;
		lp.height = height;
		// FIT_XY stretches the image to these exact bounds, ignoring its aspect ratio.
		mIvContent.setScaleType(ImageView.ScaleType.FIT_XY);
		
		//根据是否可以关闭来初始化关闭按钮是否显示
		mCanClose = TextUtils.isEmpty(mAnnouncementModel.getCan_close()) || "1".equals(mAnnouncementModel.getCan_close());
		if (mCanClose) {
			mIbClose.setVisibility(View.VISIBLE);
			mIbClose.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//点击关闭按钮时直接返回成功执行该公告
					setResult(XiPuConfigInfo.RESULTCODE_IMAGENOTIFY);
					finish();
				}
			});
		}
		
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				// The download runs off the main thread, and the view is updated through
				// runOnUiThread. If the download yields null, the view shows no image.
				final Bitmap bitmap = NetworkUtil.getInstance().getHttpBitmap(mAnnouncementModel.getImage());
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						mIvContent.setImageBitmap(bitmap);
					}
				});
			}
		};
		new Thread(runnable).start();
		
		// The image becomes a link only when the model has a URL. A missing handler app is caught
		// and logged.
		if (!TextUtils.isEmpty(mAnnouncementModel.getUrl())) {
			mIvContent.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					intent.setData(Uri.parse(mAnnouncementModel.getUrl()));
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// Back does nothing when the announcement cannot be closed.
		if (mCanClose) {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void releaseView() {
	}
}
