/*
 * Builds the SDK's modal dialogs and keeps the latest one of each kind in a field of one shared
 * object: an upgrade retry prompt, an upgrade notice, an anti-addiction tip and an exit prompt.
 * Each public create method first dismisses the earlier dialog of that kind if it is still
 * showing, then builds a new one through a private builder method and stores it. Button presses
 * either act directly, by retrying the upgrade request or opening a download link, or post a
 * HandlerConfig message code to the caller's Handler. releaseDialog dismisses every tracked dialog
 * that is still showing.
 */
package com.valtavo.msdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.ixtano.util.common.SOCommonUtil;
import com.valtavo.msdk.config.HandlerConfig;
import com.valtavo.msdk.custom.view.XiPuDialog;
import com.valtavo.msdk.custom.view.XiPuWithImageDialog;
import com.valtavo.msdk.model.QuitModel;
import com.valtavo.msdk.model.UpgradeModel;

/**
 * Description：弹窗工具类
 */
public class DialogUtil {

	/**
	 * Last dialog built of each kind; a field stays set after its dialog is dismissed and is only
	 * replaced by the next create call.
	 */
	private XiPuDialog checkUpgradeDialog;
	private XiPuDialog upgradeDialog;
	private XiPuDialog antiAddictionDialog;
	private XiPuDialog exitDialog;
	private XiPuWithImageDialog exitWithImageDialog;
	private static DialogUtil instance;

	/**
	 * Creates the instance lazily; the second null check inside the lock stops two threads that
	 * both passed the first check from each building one.
	 */
	public static DialogUtil getInstance() {
		if (instance == null) {
			synchronized (DialogUtil.class) {
				if (instance == null) {
					instance = new DialogUtil();
				}
			}
		}
		return instance;
	}

	/**
	 * Skips null fields and dialogs already closed, so it can be called on any tracked field at
	 * any time.
	 */
	private void checkDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * The retry prompt cannot be cancelled; its single button shows progress, sends the upgrade
	 * request again with the same handler and then closes itself.
	 */
	private XiPuDialog.Builder createCheckUpgradeBuilder(final Activity activity, final Handler handler) {
		XiPuDialog.Builder builder = new XiPuDialog.Builder(activity);
		builder.setTitle(SOCommonUtil.S(activity, "xp_title_checkupgrade"))
				.setMessage(SOCommonUtil.S(activity, "xp_checkupgrade_failed"))
				.setCancel(SOCommonUtil.S(activity, "xp_tautology")).setCanceable(false);
		builder.setNegativeButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				XiPuUtil.showProgress(false, 1000);
				NetworkUtil.getInstance().upgrade(activity, handler);
				dialog.dismiss();
			}
		});
		return builder;
	}

	public XiPuDialog createCheckUpgradeDialog(Activity activity, Handler handler) {
		// Closing the earlier prompt before overwriting the field keeps an old one from staying on
		// screen with nothing referring to it.
		checkDialog(checkUpgradeDialog);
		checkUpgradeDialog = createCheckUpgradeBuilder(activity, handler).create();
		return checkUpgradeDialog;
	}

	/**
	 * Title and text come from the model; the single button opens the model's download URL with an
	 * ACTION_VIEW intent but does not dismiss the dialog, which cannot be cancelled either.
	 */
	private XiPuDialog.Builder createUpgradeBuilder(final Activity activity, final UpgradeModel model) {
		XiPuDialog.Builder builder = new XiPuDialog.Builder(activity);
		builder.setTitle(model.getTitle()).setMessage(model.getDescription())
				.setCancel(SOCommonUtil.S(activity, "xp_confirm")).setCanceable(false);
		builder.setNegativeButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Uri uri = Uri.parse(model.getDownloadUrl()); // 指定网址
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(uri);
				activity.startActivity(intent);
			}
		});
		return builder;
	}

	public XiPuDialog createUpgradeDialog(Activity activity, UpgradeModel model) {
		checkDialog(upgradeDialog);
		upgradeDialog = createUpgradeBuilder(activity, model).create();
		return upgradeDialog;
	}

	/**
	 * Takes a Context rather than an Activity; only the message varies, and the dialog cannot be
	 * cancelled, so the button is the only way out.
	 */
	private XiPuDialog.Builder createAntiAddictionBuilder(Context context, String message, final int quit, final Handler handler) {
		XiPuDialog.Builder builder = new XiPuDialog.Builder(context);
		builder.setTitle(SOCommonUtil.S(context, "xp_dialog_tip"))
				.setMessage(message).setCancel(SOCommonUtil.S(context, "xp_confirm"))
				.setCanceable(false);
		builder.setNegativeButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// A quit value of 0 only closes the tip; any other value, negative included, keeps
				// it open and sends ANTIADDICTION_EXIT to the handler.
				if (quit == 0) {
					dialog.dismiss();
				} else {
					handler.sendEmptyMessage(HandlerConfig.ANTIADDICTION_EXIT);
				}
			}
		});
		return builder;
	}

	public XiPuDialog createAntiAddictionDialog(Context context, String message, int quit, Handler handler) {
		checkDialog(antiAddictionDialog);
		antiAddictionDialog = createAntiAddictionBuilder(context, message, quit, handler).create();
		return antiAddictionDialog;
	}

	/**
	 * Plain exit prompt with yes and no buttons that can be cancelled.
	 */
	private XiPuDialog.Builder createExitBuilder(final Activity activity, final Handler handler) {
		XiPuDialog.Builder builder = new XiPuDialog.Builder(activity);
		builder.setMessage(SOCommonUtil.S(activity, "xp_is_exit"))
				.setConfirm(SOCommonUtil.S(activity, "xp_yes"))
				.setCancel(SOCommonUtil.S(activity, "xp_no")).setCanceable(true);
		// Confirming exit sends EXIT_SUCCESS and leaves the dialog open; only the "no" button or a
		// cancel dismisses it.
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				handler.sendEmptyMessage(HandlerConfig.EXIT_SUCCESS);
			}
		});
		builder.setNegativeButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		return builder;
	}

	private XiPuDialog createExitNoImageDialog(Activity activity, Handler handler) {
		checkDialog(exitDialog);
		exitDialog = createExitBuilder(activity, handler).create();
		return exitDialog;
	}

	/**
	 * Image variant of the exit prompt; its buttons behave as in the plain prompt, and the model
	 * reaches the dialog through create(model) in createExitWithImageDialog.
	 */
	private XiPuWithImageDialog.Builder createExitWithImageBuilder(final Activity activity, final Handler handler,
																   QuitModel model) {
		final XiPuWithImageDialog.Builder builder = new XiPuWithImageDialog.Builder(activity);
		builder.setCancel(SOCommonUtil.S(activity, "xp_continue_game"))
				.setConfirm(SOCommonUtil.S(activity, "xp_quit_game"))
				.setCanceable(true)
				.setPositiveButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				handler.sendEmptyMessage(HandlerConfig.EXIT_SUCCESS);
			}
		}).setNegativeButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		return builder;
	}

	private XiPuWithImageDialog createExitWithImageDialog(Activity activity, Handler handler, QuitModel model) {
		checkDialog(exitWithImageDialog);
		exitWithImageDialog = createExitWithImageBuilder(activity, handler, model).create(model);
		return exitWithImageDialog;
	}

	/**
	 * Uses the image variant only when both the config model and its quit model are non-null; a
	 * config without a quit model falls back to the plain prompt. Each variant is tracked in its
	 * own field.
	 */
	public Dialog createExitDialog(Activity activity, Handler handler) {
		if (ParamUtil.getConfigModel() != null && ParamUtil.getConfigModel().getQuitModel() != null) {
			return createExitWithImageDialog(activity, handler, ParamUtil.getConfigModel().getQuitModel());
		}
		return createExitNoImageDialog(activity, handler);
	}

	/**
	 * Fields are not cleared, so a later create call still finds and replaces them.
	 */
	public void releaseDialog() {
		checkDialog(checkUpgradeDialog);
		checkDialog(upgradeDialog);
		checkDialog(antiAddictionDialog);
		checkDialog(exitDialog);
		checkDialog(exitWithImageDialog);
	}
}
