/*
 * Builds the same kind of themed dialog as XiPuDialog, but with an image driven by a QuitModel in
 * place of a title and message. create(quitModel) loads the model's image on a background thread
 * and posts the bitmap back to the image view. Tapping the image opens the model's URL with an
 * ACTION_VIEW intent. The confirm and cancel buttons behave as in XiPuDialog. An optional image
 * listener reports taps with BTN_STATE_IMAGE as its code, and because it is attached after the URL
 * handler it takes that handler's place.
 */
package com.valtavo.msdk.custom.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixtano.util.common.SOCommonUtil;
import com.valtavo.msdk.model.QuitModel;
import com.valtavo.msdk.util.NetworkUtil;

/**
 * 自定义带图片的Dialog对话框
 */
public class XiPuWithImageDialog extends Dialog {

	/**
	 * 确定按钮
	 */
	public static final int BTN_STATE_CONFIRM = 1;
	/**
	 * 取消按钮
	 */
	public static final int BTN_STATE_CANCEL = 2;
	/**
	 * 图片按钮
	 */
	public static final int BTN_STATE_IMAGE = 3;
	
	public XiPuWithImageDialog(Context context) {
		super(context);
	}

	public XiPuWithImageDialog(Context context, int theme) {
		super(context, theme);
	}
	
	protected XiPuWithImageDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@SuppressLint("InflateParams")
	public static class Builder {

		private Context mContext;
		/**
		 * Filled only by create(), so it holds the model of the most recent create() call; the
		 * inner listeners read it when they run, not when they are made.
		 */
		private QuitModel mQuitModel;
		private String mConfirm;
		private String mCancel;

		private OnClickListener mPositiveButtonClickListener;
		private OnClickListener mNegativeButtonClickListener;
		private OnClickListener mImageClickListener;

		private boolean mCancelable = true;
		/**
		 * The default highlights the cancel button, whether or not cancel text is ever set.
		 */
		private int mBtnState = BTN_STATE_CANCEL;

		public Builder(Context context) {
			this.mContext = context;
		}

		public XiPuWithImageDialog create(QuitModel quitModel) {

			final XiPuWithImageDialog xsDialog;
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			xsDialog = new XiPuWithImageDialog(mContext, SOCommonUtil.getRes4Sty(mContext, "XpDialog"));

			View xsDialogView = inflater.inflate(SOCommonUtil.getRes4Lay(mContext, "xp_layout_dialog_image"), null);
			
			mQuitModel = quitModel;
			// A null model skips the image load and the URL handler, so the image keeps its layout
			// content and does nothing on tap unless setImageButton was used.
			if (mQuitModel != null) {
				final RoundedImageView imageView = (RoundedImageView) xsDialogView.findViewById(SOCommonUtil.getRes4Id(mContext, "xp_dialog_image"));
				// The bitmap is fetched by getHttpBitmap on a thread of its own and set on the
				// image once it arrives, so create does not wait for the network.
				new Thread(new Runnable() {
					@Override
					public void run() {
						// The result is handed to setImageBitmap without a check. If the dialog is
						// closed first, the bitmap is still set on the detached view.
						final Bitmap httpBitmap = NetworkUtil.getInstance().getHttpBitmap(mQuitModel.getImage());
						// Views may only be touched on the main thread, so the bitmap goes through
						// the view's message queue instead of being set from the worker thread.
						imageView.post(new Runnable() {
							@Override
							public void run() {
								imageView.setImageBitmap(httpBitmap);
							}
						});
					}
				}).start();
				imageView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						//浏览器打开
						if (!TextUtils.isEmpty(mQuitModel.getUrl())) {
							Uri uri = Uri.parse(mQuitModel.getUrl());
							// 创建Intent意图
							Intent intent = new Intent();
							// 设置Intent动作
							intent.setAction(Intent.ACTION_VIEW);
							// 设置Intent内容
							intent.setData(uri);
							// 启动Activity
							mContext.startActivity(intent);
						}
					}
				});
			}
			// 确定按钮
			Button btnDialogConfirm = (Button) xsDialogView.findViewById(SOCommonUtil.getRes4Id(mContext, "xp_btn_dialog_confirm"));
			// A button is shown only when its text is set; otherwise it is GONE, though a listener
			// may still be attached below.
			if (mConfirm != null && !"".equals(mConfirm)) {
				btnDialogConfirm.setText(mConfirm);
			} else {
				btnDialogConfirm.setVisibility(View.GONE);
			}
			// 取消按钮
			Button btnDialogCancel = (Button) xsDialogView.findViewById(SOCommonUtil.getRes4Id(mContext, "xp_btn_dialog_cancel"));
			if (mCancel != null && !"".equals(mCancel)) {
				btnDialogCancel.setText(mCancel);
			} else {
				btnDialogCancel.setVisibility(View.GONE);
			}
			
			// Only confirm (1) and cancel (2) are matched, so any other value, BTN_STATE_IMAGE
			// included, paints no button.
			if (mBtnState == BTN_STATE_CONFIRM) {
				btnDialogConfirm.setTextColor(Color.WHITE);
				btnDialogConfirm.setBackgroundResource(SOCommonUtil.getRes4Dra(mContext, "xp_bg_tv_red"));
			} else if (mBtnState == BTN_STATE_CANCEL) {
				btnDialogCancel.setTextColor(Color.WHITE);
				btnDialogCancel.setBackgroundResource(SOCommonUtil.getRes4Dra(mContext, "xp_bg_tv_red"));
			}

			// A button with no listener gets no click handler, so it neither calls back nor
			// dismisses.
			if (mPositiveButtonClickListener != null) {
				xsDialogView.findViewById(SOCommonUtil.getRes4Id(mContext, "xp_btn_dialog_confirm")).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mPositiveButtonClickListener.onClick(xsDialog, DialogInterface.BUTTON_POSITIVE);
					}
				});
			}
			if (mNegativeButtonClickListener != null) {
				xsDialogView.findViewById(SOCommonUtil.getRes4Id(mContext, "xp_btn_dialog_cancel")).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mNegativeButtonClickListener.onClick(xsDialog, DialogInterface.BUTTON_NEGATIVE);
					}
				});
			}
			// A view holds one click listener, so this replaces the URL-opening handler set above:
			// with an image listener, a tap calls it and no browser is opened.
			if (mImageClickListener != null) {
				xsDialogView.findViewById(SOCommonUtil.getRes4Id(mContext, "xp_dialog_image")).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The code 3 cannot clash with BUTTON_POSITIVE (-1) or BUTTON_NEGATIVE
						// (-2), so one shared listener can tell an image tap from a button tap.
						mImageClickListener.onClick(xsDialog, BTN_STATE_IMAGE);
					}
				});
			}
			// With false, the back key and outside touches no longer cancel the dialog.
			xsDialog.setCancelable(mCancelable);
			xsDialog.addContentView(xsDialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			xsDialog.setContentView(xsDialogView);
			return xsDialog;
		}
		
		public Builder setButtonState(int btnState) {
			this.mBtnState = btnState;
			return this;
		}
		
		public Builder setCanceable(boolean cancelable) {
			this.mCancelable = cancelable;
			return this;
		}

		public Builder setCancel(String cancel) {
			this.mCancel = cancel;
			return this;
		}

		public Builder setConfirm(String confirm) {
			this.mConfirm = confirm;
			return this;
		}

		public Builder setImageButton(OnClickListener onClickListener) {
			this.mImageClickListener = onClickListener;
			return this;
		}

		public Builder setNegativeButton(OnClickListener onClickListener) {
			this.mNegativeButtonClickListener = onClickListener;
			return this;
		}

		public Builder setPositiveButton(OnClickListener onClickListener) {
			this.mPositiveButtonClickListener = onClickListener;
			return this;
		}
	}
}
