/*
 * Requests the runtime permissions passed in EXTRA_PERMISSIONS and finishes once all of them are
 * held. onResume calls obtainPermissions, which asks the system for them.
 * onRequestPermissionsResult then does one of three things: it finishes, it shows a dialog whose
 * confirm button asks again, or, when a denied permission can no longer be prompted for, it shows
 * a dialog that opens this app's settings page. Two flags steer onResume. isRequireCheck skips one
 * check right after the retry dialog appears. isObtainPermission is cleared on every pause and
 * keeps a resume from prompting again until the retry button is pressed.
 */
package com.valtavo.msdk.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.ixtano.util.common.SOCommonUtil;
import com.valtavo.msdk.custom.view.XiPuDialog;
import com.valtavo.msdk.util.PermissionsChecker;
import com.valtavo.msdk.util.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionsActivity extends XiPuBaseActivity {
	//表示全部权限通过
	public static final int PERMISSIONS_GRANTED = 0;
	//表示权限没有通过
	public static final int PERMISSIONS_DENIED = 1;
	//表示传递的权限集合
	public static final String EXTRA_PERMISSIONS = "me.chunyu.clwang.permission.extra_permission";
	//表示Activity的requestCode
	private static final int PERMISSION_REQUEST_CODE = 0;

	private PermissionsChecker mChecker; // 权限检测器
	private boolean isRequireCheck; // 是否需要运行时权限检测
	private boolean isObtainPermission = true; // 是否请求权限
	private XiPuDialog dialog;                 // 提示缺少权限对话框
	private XiPuDialog.Builder builder;        // 提示缺少权限对话框Builder
	private XiPuDialog openAppDetailsDialog;   // 提示去打开应用详情权限对话框
	private XiPuDialog.Builder openAppDetailsBuilder;        // 提示去打开应用详情权限对话框Builder

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 必须传入权限集合
		if (getIntent() == null || !getIntent().hasExtra(EXTRA_PERMISSIONS)) {
			throw new RuntimeException("PermissionsActivity\u4f20\u503c\u4e3a\u7a7a!");
		}
		setContentView(SOCommonUtil.getRes4Lay(this, "xp_activity_permissions"));
		mChecker = new PermissionsChecker(this);
		isRequireCheck = true;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void initData(Bundle savedInstanceState) {

	}

	@Override
	public void initView() {

	}

	@Override
	public void initListener() {

	}

	@Override
	public void initExecute() {

	}


	@Override
	protected void onPause() {
		super.onPause();
		// After any pause, such as the system prompt or the settings page, a resume only checks
		// whether everything is granted and finishes if so; it does not prompt again. Example:
		// returning from settings with one permission still off leaves the activity waiting behind
		// its dialog.
		isObtainPermission = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		switch (requestCode) {
			case PERMISSION_REQUEST_CODE:
				// An empty result array, which the platform delivers when the request is
				// interrupted, is ignored.
				if (grantResults.length > 0) {
					List<String> deniedPermissions = new ArrayList<>();
					// permissions and grantResults share indexes, so each non-granted entry maps
					// back to its permission name.
					for (int i = 0; i < grantResults.length; i++) {
						int grantResult = grantResults[i];
						if (grantResult != PackageManager.PERMISSION_GRANTED) {
							String permission = permissions[i];
							deniedPermissions.add(permission);
						}
					}
					if (deniedPermissions.isEmpty()) {
						//表示全部符合权限要求
						isRequireCheck = true;
						allPermissionsGranted();
					} else {
						boolean isRefuse = false;
						// One denied permission that no longer shows a rationale is enough to send
						// the user to settings for the whole denied list.
						for (String permission : deniedPermissions) {
							// 判断是否勾选不再询问
							if (!ActivityCompat.shouldShowRequestPermissionRationale(PermissionsActivity.this, permission)) {
								isRefuse = true;
								break;
							}
						}
						if (isRefuse) {
							// 提示去应用详情开启权限对话框
							openAppDetails(PermissionUtils.getInstance().getPermissionNames(deniedPermissions));
							// Returns without clearing isRequireCheck, so the next resume still
							// checks and can finish if everything was granted in settings.
							return;
						}
						// 显示缺少权限的对话框
						isRequireCheck = false;
						createMissingPermissionDialog(deniedPermissions);
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		obtainPermissions();
	}

	/**
	 * 显示提示去应用详情开启权限对话框
	 */
	public void openAppDetails(String names) {
		// Closes the retry dialog first so only one permission prompt is on screen.
		if(dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		StringBuilder sb = new StringBuilder();
		sb.append(PermissionUtils.PermissionTip1).append(names).append(PermissionUtils.PermissionTip2);

		 // The builder is created once and reused; the message and the dialog follow the latest
		 // denial.
		 if(openAppDetailsBuilder == null) {
			 openAppDetailsBuilder = new XiPuDialog.Builder(this);
			 openAppDetailsBuilder.setTitle(SOCommonUtil.S(this,"xp_help"))
					 .setConfirm(PermissionUtils.PermissionDialogPositiveButton);
			 openAppDetailsBuilder.setCanceable(false);
			 openAppDetailsBuilder.setPositiveButton(new DialogInterface.OnClickListener() {
				 @Override
				 public void onClick(DialogInterface dialog, int which) {
					 isRequireCheck = true;
					 startAppPermissionsSettings();
				 }
			 });
		 }
		 openAppDetailsBuilder.setMessage(sb.toString());
		 // A previous settings dialog is closed before a new one is built from the updated
		 // message.
		 if (openAppDetailsDialog != null) {
			 openAppDetailsDialog.dismiss();
		 }
		 openAppDetailsDialog = openAppDetailsBuilder.create();
		 // Skips showing once the activity is finishing, since the dialog would have no live
		 // window.
		 if (!isFinishing() && !openAppDetailsDialog.isShowing()) {
			 openAppDetailsDialog.show();
		 }
	}

	/**
	 * 显示提示缺少权限对话框
	 */
	private void createMissingPermissionDialog(List<String> deniedPermissions) {
		// Built once; the message and the dialog follow the latest denial.
		if (builder == null) {
			builder = new XiPuDialog.Builder(this);
			builder.setTitle(SOCommonUtil.S(this, "xp_help"))
					.setConfirm(SOCommonUtil.S(this, "xp_confirm"));
			builder.setCanceable(false);
			// 重新请求权限
			builder.setPositiveButton(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					isRequireCheck = true;
					// Re-enables prompting that onPause turned off, so this call reaches
					// requestPermissions while permissions are still missing.
					isObtainPermission = true;
					obtainPermissions();
				}
			});
		}
		builder.setMessage(SOCommonUtil.S(this, "xp_string_help_text1") + PermissionUtils.getInstance().getPermissionNames(deniedPermissions) +SOCommonUtil.S(this, "xp_string_help_text2"));
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = builder.create();
		if (!isFinishing() && !dialog.isShowing()) {
			dialog.show();
		}

	}

	/**
	 * 开启应用详情页面
	 */
	private void startAppPermissionsSettings() {
		Intent intent = new Intent();
		// 本应用的详情设置页面
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setData(Uri.parse("package:" + getPackageName()));
		// NO_HISTORY drops the settings screen once the user leaves it, so going back lands here
		// and onResume rechecks.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		startActivity(intent);
	}

	private String[] getPermissions() {
		return getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
	}

	/**
	 * 所有权限通过
	 */
	private void allPermissionsGranted() {
		finish();
	}

	private void obtainPermissions() {
		// 缺少权限时, 请求权限
		if (isRequireCheck) {
			String[] permissions = getPermissions();
			if (mChecker.lacksPermissions(permissions)) {
				// This is false only between a pause and the next press of the retry button; in
				// that window missing permissions are left as they are.
				if (isObtainPermission) {
					requestPermissions(permissions); // 请求权限
				}
			} else {
				allPermissionsGranted();
			}
		} else {
			isRequireCheck = true;
		}
	}

	// 请求权限兼容低版本
	private void requestPermissions(String... permissions) {
		ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
	}

	@Override
	public void releaseView() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
		if (openAppDetailsDialog != null) {
			if (openAppDetailsDialog.isShowing()) {
				openAppDetailsDialog.dismiss();
			}
			openAppDetailsDialog = null;
		}
		// The builders are dropped too, so the next dialog is rebuilt with fresh listeners.
		builder = null;
		openAppDetailsBuilder = null;
	}
}
