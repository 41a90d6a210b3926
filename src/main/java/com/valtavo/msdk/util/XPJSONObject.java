/*
 * Extends org.json parsing with lookups that fall back to a default instead of throwing; the
 * constructor still throws JSONException for malformed text.
 */
package com.valtavo.msdk.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class XPJSONObject extends JSONObject {

	public XPJSONObject(String jsonStr) throws JSONException {
		super(jsonStr);
	}

	public String getStringDef(String key) {
		return getStringDef(key, "");
	}

	public String getStringDef(String key, String def) {
		String result = def;
		try {
			// A missing key or an empty value both yield def; for example, with {"a":""}
			// getStringDef("a", "x") returns "x".
			result = (has(key) && !TextUtils.isEmpty(getString(key)) ? getString(key) : def);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public String getCompareStringDef(String key, String compareKey, String compareValue) {
		return getCompareStringDef(key, compareKey, compareValue, "");
	}
	
	public String getCompareStringDef(String key, String compareKey, String compareValue, String def) {
		String result = def;
		try {
			// Returns compareKey's value only when key's value equals compareValue and
			// compareKey's value is non-empty; compareValue must be non-null, since a
			// NullPointerException is not caught here.
			result = (has(key) && compareValue.equals(getString(key)) && has(compareKey) && !TextUtils.isEmpty(getString(compareKey)) ? getString(compareKey) : def);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
