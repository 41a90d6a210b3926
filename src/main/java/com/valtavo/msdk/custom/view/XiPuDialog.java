/*
 * Builds a themed dialog from an inflated layout with an optional title, message, confirm button
 * and cancel button. The nested Builder collects texts, listeners, cancelability and a highlight
 * state through chained setters. create() then inflates the layout, fills in or hides each view,
 * paints one button red, and wires the buttons to report back with the dialog and the standard
 * positive or negative code. The dialog is returned without being shown. Every style, layout, id
 * and drawable is resolved by name through SOCommonUtil at run time.
 */
package com.valtavo.msdk.custom.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixtano.util.common.SOCommonUtil;

/**
 * 自定义Dialog对话框
 */
public class XiPuDialog extends Dialog {

	/**
	 * 确定按钮
	 */
	public static final int BTN_STATE_CONFIRM = 1;
	/**
	 * 取消按钮
	 */
	public static final int BTN_STATE_CANCEL = 2;
	
	public XiPuDialog(Context context) {
		super(context);
	}
	
	public XiPuDialog(Context context, int theme) {
		super(context, theme);
	}
	
	protected XiPuDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	@SuppressLint("InflateParams")
	public static class Builder {
		
		private Context				 mContext;
		private String               mTitle;
		private String               mMessage;
		private String               mConfirm;
		private String               mCancel;
		
		private OnClickListener      mPositiveButtonClickListener;
		private OnClickListener      mNegativeButtonClickListener;

		private boolean              mCancelable = true;
		private int					 mBtnState = BTN_STATE_CANCEL;
		
		public Builder(Context context) {
			this.mContext = context;
			// The default title is a string resource looked up by name. Passing null or "" to
			// setTitle later keeps whatever text the layout itself holds.
			this.mTitle = SOCommonUtil.S(context, "xp_dialog_tip");
		}
		
		public XiPuDialog create() {
			
			final XiPuDialog xpDialog;
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			xpDialog = new XiPuDialog(mContext, SOCommonUtil.getRes4Sty(mContext, "XpDialog"));
			
			// With a null parent the layout's root layout params are dropped, so size comes from
			// the params given to addContentView; the class-level SuppressLint quiets the lint
			// warning for this.
			View xpDialogView = inflater.inflate(SOCommonUtil.getRes4Lay(mContext, "xp_layout_dialog"), null);
			
			// An empty or null title or message is skipped, not hidden, so the view keeps the
			// layout's own text.
			if (mTitle != null && !"".equals(mTitle)) {
				TextView tvDialogTitle = (TextView) xpDialogView.findViewById(SOCommonUtil.getRes4Id(mContext, "xp_tv_dialog_title"));
				tvDialogTitle.setText(mTitle);
			}
			
			if (mMessage != null && !"".equals(mMessage)) {
				TextView tvDialogContent = (TextView) xpDialogView.findViewById(SOCommonUtil.getRes4Id(mContext, "xp_tv_dialog_content"));
				tvDialogContent.setText(mMessage);
			}
			
			// 确定按钮
			Button btnDialogConfirm = (Button) xpDialogView.findViewById(SOCommonUtil.getRes4Id(mContext, "xp_btn_dialog_confirm"));
			// A button is shown only when its text is set; otherwise it is GONE, though a listener
			// may still be attached to it below.
			if (mConfirm != null && !"".equals(mConfirm)) {
				btnDialogConfirm.setText(mConfirm);
			} else {
				btnDialogConfirm.setVisibility(View.GONE);
			}
			// 取消按钮
	        Button btnDialogCancel = (Button) xpDialogView.findViewById(SOCommonUtil.getRes4Id(mContext, "xp_btn_dialog_cancel"));
			if (mCancel != null && !"".equals(mCancel)) {
				btnDialogCancel.setText(mCancel);
			} else {
				btnDialogCancel.setVisibility(View.GONE);
			}
			
			// Only values 1 and 2 are matched, so any other state highlights neither button. The
			// default, BTN_STATE_CANCEL, highlights cancel even when the cancel button is hidden.
			if (mBtnState == BTN_STATE_CONFIRM) {
				btnDialogConfirm.setTextColor(Color.WHITE);
				btnDialogConfirm.setBackgroundResource(SOCommonUtil.getRes4Dra(mContext, "xp_bg_tv_red"));
			} else if (mBtnState == BTN_STATE_CANCEL) {
				btnDialogCancel.setTextColor(Color.WHITE);
				btnDialogCancel.setBackgroundResource(SOCommonUtil.getRes4Dra(mContext, "xp_bg_tv_red"));
			}
			
			// Without a listener the button has no click handler at all, so tapping it neither
			// calls back nor dismisses the dialog. With one, the callback must dismiss the dialog
			// itself if wanted.
			if (mPositiveButtonClickListener != null) {
				xpDialogView.findViewById(SOCommonUtil.getRes4Id(mContext, "xp_btn_dialog_confirm")).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Passing the dialog and BUTTON_POSITIVE (-1) lets callers share one
						// DialogInterface.OnClickListener across buttons and tell them apart by
						// the code.
						mPositiveButtonClickListener.onClick(xpDialog, DialogInterface.BUTTON_POSITIVE);
					}
				});
			}
			if (mNegativeButtonClickListener != null) {
				xpDialogView.findViewById(SOCommonUtil.getRes4Id(mContext, "xp_btn_dialog_cancel")).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mNegativeButtonClickListener.onClick(xpDialog, DialogInterface.BUTTON_NEGATIVE);
					}
				});
			}
			// With false, the back key and touches outside the dialog no longer cancel it.
			xpDialog.setCancelable(mCancelable);
			xpDialog.addContentView(xpDialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			xpDialog.setContentView(xpDialogView);
			return xpDialog;
		}
		
		/**
		 * Expects BTN_STATE_CONFIRM or BTN_STATE_CANCEL; the value is not checked here, only
		 * compared in create().
		 */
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

		public Builder setMessage(String message) {
			this.mMessage = message;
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
		
		public Builder setTitle(String title) {
			this.mTitle = title;
			return this;
		}
	}
}
