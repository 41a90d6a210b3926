/*
 * Stores SDK flags and values in the private SharedPreferences file kwd_info, which every
 * preferences method here opens by name, so they all share one key space. Each method first checks
 * the context with SOCommonUtil.hasContext and returns silently or with its default when that
 * check fails. Writes use commit, so they finish before the method returns. recordCpInfo differs:
 * it appends text to a file resolved by SOFileUtil instead of writing preferences.
 */
package com.valtavo.msdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixtano.util.common.SOCommonUtil;
import com.ixtano.util.file.SOFileUtil;

/**
 *
 * 保存配置文件
 *
 */
public class SPUtil {

	private static final String XP_TUIAID = "xp_tuiaid";
	private static final String XP_CHANNEL = "xp_channel";
	private static final String XP_ACTIVATE = "xp_activate";
	private static final String XP_ISFIRST = "xp_isfirst";
	/**
	 * Prefix only: the stored key is this string followed by the phone number, giving one entry
	 * per phone.
	 */
	private static final String XP_NOTREMIND_BINDPHONE = "xp_notremind_bindphone";
	
	public static boolean getIsFirst(Context context) {
		if(!SOCommonUtil.hasContext(context)) {
			return true;
		}
		// A missing key reads as true, so a fresh install reports a first run; setIsFirst writes
		// false and nothing here sets it back.
		SharedPreferences sp = context.getSharedPreferences("kwd_info", Context.MODE_PRIVATE);
		return sp.getBoolean(XP_ISFIRST, true);
	}
	
	public static void setIsFirst(Context context) {
		if(!SOCommonUtil.hasContext(context)) {
			return;
		}
		SharedPreferences sp = context.getSharedPreferences("kwd_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(XP_ISFIRST, false);
		editor.commit();
	}

	public static String getTuiaID(Activity activity) {
		if(!SOCommonUtil.hasContext(activity)) {
			return "";
		}
		SharedPreferences sp = activity.getSharedPreferences("kwd_info", Context.MODE_PRIVATE);
		return sp.getString(XP_TUIAID, "");
	}
	
	public static void setTuiaID(Context context, String tuiaid) {
		// Empty or null values are dropped, so an existing stored value is never overwritten with
		// an empty one.
		if(!SOCommonUtil.hasContext(context) || TextUtils.isEmpty(tuiaid)) {
			return;
		}
		SharedPreferences sp = context.getSharedPreferences("kwd_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(XP_TUIAID, tuiaid);
		editor.commit();
	}
	
	public static void setChannel(Context context, String channel) {
		if(!SOCommonUtil.hasContext(context) || TextUtils.isEmpty(channel)) {
			return;
		}
		SharedPreferences sp = context.getSharedPreferences("kwd_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(XP_CHANNEL, channel);
		editor.commit();
	}
	
	public static void setActivate(Context context) {
		if(!SOCommonUtil.hasContext(context)) {
			return;
		}
		SharedPreferences sp = context.getSharedPreferences("kwd_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(XP_ACTIVATE, true);
		editor.commit();
	}
	
	/**
	 * Reads and marks in one call: the first call on a device returns false and stores true, so
	 * every later call returns true until the preferences are cleared.
	 */
	public static Boolean isActivate(Context context) {
		if(!SOCommonUtil.hasContext(context)) {
			return false;
		}
		SharedPreferences sp = context.getSharedPreferences("kwd_info", Context.MODE_PRIVATE);
		boolean result = sp.getBoolean(XP_ACTIVATE, false);
		if(result)
			return true;
		else {
			setActivate(context);
			return false;
		}
	}

	public static void setNotRemindBindPhone(Context context, String phone, Long... timeStamp) {
		if(!SOCommonUtil.hasContext(context)) {
			return;
		}
		if(TextUtils.isEmpty(phone)) {
			return;
		}
		SharedPreferences sp = context.getSharedPreferences("kwd_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// With no timestamp argument the current wall-clock time in milliseconds is stored; only
		// the first extra argument is used, e.g. passing 5000L stores 5000.
		editor.putLong(XP_NOTREMIND_BINDPHONE + phone, (timeStamp.length == 0 ? System.currentTimeMillis() : timeStamp[0]));
		editor.commit();
	}
	
	public static Long getNotRemindBindPhone(Context context, String phone) {
		if(!SOCommonUtil.hasContext(context)) {
			return 0L;
		}
		if(TextUtils.isEmpty(phone)) {
			return 0L;
		}
		SharedPreferences sp = context.getSharedPreferences("kwd_info", Context.MODE_PRIVATE);
		// 0 doubles as not set, so a stored timestamp of 0 cannot be told apart from a missing
		// entry.
		return sp.getLong(XP_NOTREMIND_BINDPHONE + phone, 0L);
	}
	
	public static void removeNotRemindBindPhone(Context context, String phone) {
		if(!SOCommonUtil.hasContext(context)) {
			return;
		}
		if(TextUtils.isEmpty(phone)) {
			return;
		}
		// Skips the write when the getter reports 0, which covers both a missing entry and a
		// stored 0.
		if(getNotRemindBindPhone(context, phone) == 0L) {
			return;
		}
		SharedPreferences sp = context.getSharedPreferences("kwd_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(XP_NOTREMIND_BINDPHONE + phone);
		editor.commit();
	}
	
	public static void setRoleExist(Context context, String roleId) {
		if(!SOCommonUtil.hasContext(context)) {
			return;
		}
		SharedPreferences sp = context.getSharedPreferences("kwd_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// roleId is used verbatim as the key, so it shares the kwd_info namespace with the xp_
		// keys above.
		editor.putBoolean(roleId, true);
		editor.commit();
	}
	
	public static Boolean isRoleExist(Context context, String roleId) {
		if(!SOCommonUtil.hasContext(context)) {
			return false;
		}
		SharedPreferences sp = context.getSharedPreferences("kwd_info", Context.MODE_PRIVATE);
		return sp.getBoolean(roleId, false);
	}
	
	
	public static void recordCpInfo(Context context, String info) {
		if(!SOCommonUtil.hasContext(context)) {
			return;
		}
		try {
			// Appends info to log.info under the sysgem folder resolved by SOFileUtil; any
			// exception from the path lookup or the write is caught and ignored, so callers never
			// see it.
			String filePath = SOFileUtil.obtainFilePath(context, "sysgem", "log.info");
			SOFileUtil.writeFileSdcardFile(filePath, info, true);
		} catch (Exception e) {
		}
	}
	
	
	
}
