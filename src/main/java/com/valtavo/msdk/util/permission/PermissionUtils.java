/*
 * Holds fixed tip strings and a lazily created, synchronized singleton that maps permission names
 * to Chinese labels and joins the labels for a list of permissions.
 */
package com.valtavo.msdk.util.permission;

import android.Manifest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 权限提示文字: 把被拒绝的权限转成可读的名称
 */
public class PermissionUtils {

	public static final String PermissionTip1 = "请在“设置-应用-权限”中开启";
	public static final String PermissionTip2 = "权限，以正常使用游戏功能。";
	public static final String PermissionDialogPositiveButton = "去设置";

	private static PermissionUtils instance;
	/**
	 * Several permissions share a label, such as both storage permissions mapping to 存储, so
	 * getPermissionNames drops repeats.
	 */
	private final HashMap<String, String> mNames = new HashMap<String, String>();

	private PermissionUtils() {
		mNames.put(Manifest.permission.READ_PHONE_STATE, "电话");
		mNames.put(Manifest.permission.READ_EXTERNAL_STORAGE, "存储");
		mNames.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
		mNames.put(Manifest.permission.ACCESS_FINE_LOCATION, "位置");
		mNames.put(Manifest.permission.ACCESS_COARSE_LOCATION, "位置");
		mNames.put(Manifest.permission.CAMERA, "相机");
		mNames.put(Manifest.permission.RECORD_AUDIO, "麦克风");
	}

	public static synchronized PermissionUtils getInstance() {
		if (instance == null) {
			instance = new PermissionUtils();
		}
		return instance;
	}

	/**
	 * 权限的中文名称, 用"、"连接, 同名只出现一次; 未知的权限用其短名
	 */
	public String getPermissionNames(List<String> permissions) {
		List<String> names = new ArrayList<String>();
		for (String permission : permissions) {
			String name = mNames.get(permission);
			if (name == null) {
				// A name without a dot gives lastIndexOf -1, so the whole string is kept.
				name = permission.substring(permission.lastIndexOf('.') + 1);
			}
			if (!names.contains(name)) {
				names.add(name);
			}
		}
		// Example: READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE and CAMERA give "存储、相机", in order
		// of first appearance; an empty list gives an empty string.
		StringBuilder sb = new StringBuilder();
		for (String name : names) {
			if (sb.length() > 0) {
				sb.append("、");
			}
			sb.append(name);
		}
		return sb.toString();
	}
}
