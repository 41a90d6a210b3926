/*
 * Collects static SDK helpers that share state through static fields: init stores the Activity
 * that showProgress and isTranslucentOrFloating later use, and the dialog field tracks whether a
 * progress dialog is showing. Other helpers route URLs to an external viewer or BrowserActivity,
 * set immersive UI flags, render a username and password layout offscreen into a PNG saved to the
 * gallery, count developer taps, and judge from sensors whether the device is an emulator.
 */
package com.valtavo.msdk.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixtano.util.check.SOEmulatorUtil;
import com.ixtano.util.common.SOCommonUtil;
import com.ixtano.util.device.SODensityUtil;
import com.ixtano.util.file.SOFileUtil;
import com.valtavo.msdk.callback.XiPuSDKCallback;
import com.valtavo.msdk.custom.view.LoadingProgressDialogs;
import com.valtavo.msdk.ui.BrowserActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

@SuppressLint("NewApi")
public class XiPuUtil {

	public static final String TAG = "XiPuSDK_TAG";
	/**
	 * Set by init; helpers that take no Activity argument read it, so init must run first.
	 */
	public static Activity mActivity;
	/**
	 * Non-null while a dialog is shown; showProgress refuses to create a second one until
	 * cancelProgress clears it.
	 */
	public static LoadingProgressDialogs mXiPuProgressDialog;
	private static XiPuSDKCallback mCallback;
	/**
	 * Tap counter for countDeveloperTap, running from 1 to 5 and reset after each trigger.
	 */
	private static int mDeveloperCount = 1;
	
	public static void init(Activity activity) {
		mActivity = activity;
		//初始化请求
		if(ParamUtil.getCommonParams() == null) {
			ParamUtil.getCommonParams(activity);
		}
	}
	
	public static void cancelProgress() {
		try {
			if (mXiPuProgressDialog != null) {
				mXiPuProgressDialog.cancel();
				mXiPuProgressDialog = null;
			}
		} catch (Exception e) {
		}
	}

	public static void showProgress(boolean cancelableOnTouchOutside) {
		showProgress(cancelableOnTouchOutside, 0);
	}
	
	public static void showProgress(boolean cancelableOnTouchOutside, long millis) {
		if (!SOCommonUtil.hasContext(mActivity) || mXiPuProgressDialog != null) {
			return;
		}
		try {
			mXiPuProgressDialog = new LoadingProgressDialogs(mActivity);
			mXiPuProgressDialog.setCancelable(cancelableOnTouchOutside);
			mXiPuProgressDialog.show();
		} catch (Exception e) {
		}
		if(millis > 0) {
			// new Handler() binds to the calling thread's Looper, so a call with millis > 0 needs
			// a thread that has one, usually the UI thread; the delayed cancel closes whatever
			// dialog is current at that moment.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					cancelProgress();
				}
			}, millis);
		}
	}
	
	public static void openUrl(Activity activity, String reallyUrl) {
		Uri uri = Uri.parse(reallyUrl);
		String scheme = uri.getScheme();
		String host = uri.getHost();
		// getScheme() returns null for a string without a scheme, which would throw here, so
		// reallyUrl must carry one. A kwsdk URI with host jump_url opens its url query parameter
		// through an ACTION_VIEW intent, other kwsdk hosts do nothing, and every other scheme is
		// shown in BrowserActivity.
		if(scheme.equals("kwsdk")) {
			if(host.equals("jump_url")) {
				String loadUrl = uri.getQueryParameter("url");
				if(!TextUtils.isEmpty(loadUrl)) {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(loadUrl);
					intent.setData(content_url);
					activity.startActivity(intent);
				}
			}
			
		} else {
			Intent intent = new Intent(activity, BrowserActivity.class);
			intent.putExtra("url", reallyUrl);
			activity.startActivity(intent);
		}
	}
	
	public static void setCallback(XiPuSDKCallback callback) {
		mCallback = callback;
	}

	public static XiPuSDKCallback getCallback() {
		return mCallback;
	}
	
	/**
	 * 隐藏虚拟按键
	 */
	public static void hideBottomUIMenu(Activity activity) {
		// 隐藏虚拟按键，并且全屏
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
			// API 12 to 18 only hide the navigation bar; from API 19 immersive sticky mode also
			// hides the status bar, and bars revealed by a swipe hide again by themselves; API 11
			// and below are left untouched.
			View v = activity.getWindow().getDecorView();
			if (v != null) {
				v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// for new api versions.
			View decorView = activity.getWindow().getDecorView();
			if (decorView != null) {
				int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;
				decorView.setSystemUiVisibility(uiOptions);
			}
		}
	}
	
	public static void screenCapture(Activity activity, String username, String password) {
		Bitmap bitmap = captureScreen(activity, username, password);
		// 构造图片输出路径,以下是图片命名规则
		String saveFileName = username + "_" + activity.getPackageName() + ".png";
		// The PNG goes into the DCIM/Camera folder under the SOFileUtil storage root when that
		// folder exists, otherwise into the sysgem path from SOFileUtil.
		String albumPath = SOFileUtil.getSDPath(activity, false) + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
		String saveFilePath = (SOFileUtil.isFolderExist(albumPath)) ? albumPath + saveFileName : SOFileUtil.obtainFilePath(activity, "sysgem", saveFileName);
		// A null bitmap skips saving entirely.
		if (bitmap != null) {
			FileOutputStream fos = null;
			File file = null;
			try {
				file = new File(saveFilePath);
				// 输出图片流
				fos = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			} catch (Exception e) {
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			try {
				// Besides the file, the bitmap is inserted into MediaStore and a media-scan
				// broadcast is sent for the file so gallery apps list it; failures here are only
				// printed.
				MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, saveFilePath, null);
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				Uri uri = Uri.fromFile(file);
				intent.setData(uri);
				activity.sendBroadcast(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private static Bitmap captureScreen(Activity activity, String username, String password) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// A fixed 390 by 270 dp size, converted to pixels, is used for the offscreen view
		// regardless of the display.
		int width = SODensityUtil.dip2px(activity, 390);
		int height = SODensityUtil.dip2px(activity, 270);
		// The layout is inflated with no parent and never attached, so it is measured and laid out
		// by hand before drawing; it must contain the two TextView ids looked up below.
		View view = LayoutInflater.from(activity).inflate(SOCommonUtil.getRes4Lay(activity, "xp_layout_saveaccount"), null);
		layoutView(activity, view, width, height);
		TextView tvUsername = (TextView) view.findViewById(SOCommonUtil.getRes4Id(activity, "xp_et_saveaccount_username"));
		TextView tvPassword = (TextView) view.findViewById(SOCommonUtil.getRes4Id(activity, "xp_et_saveaccount_password"));
		tvUsername.setText(username);
		tvPassword.setText(password);
		return getViewBitmap(activity, view);
	}
	
	public static Bitmap getViewBitmap(Activity activity, View view) {
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		// When the drawing cache is null, the view is drawn onto a fresh ARGB_8888 bitmap of its
		// laid-out size and that bitmap is returned directly.
		Bitmap bitmap = view.getDrawingCache();
		if (bitmap == null) {
			bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			view.draw(canvas);
			return bitmap;
		} else {
			bitmap = Bitmap.createBitmap(bitmap);
		}
		if (bitmap == null) {
			return null;
		}
		view.setDrawingCacheEnabled(false);
		// The returned bitmap is marked opaque, so any transparent pixels are treated as opaque
		// when drawn.
		bitmap.setHasAlpha(false);
		bitmap.prepareToDraw();
		return bitmap;
	}
	
	/**
	 * 指定页面的尺寸并进行布局
	 * 
	 * @param activity
	 * @param view
	 * @param width
	 * @param height
	 */
	private static void layoutView(Activity activity, View view, int width, int height) {
		// 指定整个View的大小 参数是左上角 和右下角的坐标
		view.layout(0, 0, width, height);
		// Width is forced to exactly width; height may shrink to the content but not exceed
		// height, and the second layout call applies the measured size.
		int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
		int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
		/** 当然，measure完后，并不会实际改变View的尺寸，需要调用View.layout方法去进行布局。 按示例调用layout函数后，View的大小将会变成你想要设置成的大小。 */
		view.measure(measuredWidth, measuredHeight);

		// 整个View的大小 参数是左上角 和右下角的坐标
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
	}
	
	/**
	 * Returns true on every fifth call: calls one to four raise the counter from 1 to 5 and return
	 * false, and the fifth sees 5, resets it to 1 and returns true.
	 */
	public static boolean countDeveloperTap() {
		if(mDeveloperCount < 5) {
			mDeveloperCount++;
			return false;
		} else {
			mDeveloperCount = 1;
			return true;
		}
	}
	
	public static boolean isTranslucentOrFloating() {
		boolean isTranslucentOrFloating = false;
		try {
			// Reads the internal Window styleable array by reflection and passes mActivity's
			// themed attributes to ActivityInfo.isTranslucentOrFloating; if any step throws,
			// including when init has not set mActivity, the result stays false.
			int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
			final TypedArray ta = mActivity.obtainStyledAttributes(styleableRes);
			Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
			m.setAccessible(true);
			isTranslucentOrFloating = (boolean) m.invoke(null, ta);
			m.setAccessible(false);
			ta.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isTranslucentOrFloating;
	}
	
	/**
	 * 判断是否是虚拟机
	 * 可用传感器不超过一个时视为虚拟机
	 * @param context
	 * @return
	 */
	public static boolean isVirtualMachine(Context context) {
		SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// A missing sensor service is treated as an emulator.
		if (manager == null) {
			return true;
		}

		Sensor lightSensor = manager.getDefaultSensor(Sensor.TYPE_LIGHT);
		Sensor proximitySensor = manager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		// A sensor counts only when it is present and has a non-empty name.
		boolean lightBool = lightSensor != null && !TextUtils.isEmpty(lightSensor.getName());
		boolean proximityBool = proximitySensor != null && !TextUtils.isEmpty(proximitySensor.getName());
		int count = 0;
		if(lightBool) {
			count++;
		}
		if(proximityBool) {
			count++;
		}
		// Step sensors are only checked from API 19, so older devices have at most two countable
		// sensors.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Sensor stepDetectorSensor = manager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
			Sensor stepCounterSensor = manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
			boolean stepDetectorBool = stepDetectorSensor != null && !TextUtils.isEmpty(stepDetectorSensor.getName());
			boolean stepCounterBool = stepCounterSensor != null && !TextUtils.isEmpty(stepCounterSensor.getName());
			if(stepDetectorBool) {
				count++;
			}
			if(stepCounterBool) {
				count++;
			}
		}
		
		// Zero or one countable sensor decides emulator at once; for example, light plus proximity
		// gives count 2 and the decision passes to SOEmulatorUtil.isEmulator.
		return confirmIsVirtual(context, (count <= 1));
	}
	
	private static boolean confirmIsVirtual(Context context, boolean isVirtual) {
		if(isVirtual)
			return true;
		
		return SOEmulatorUtil.isEmulator(context);
	}
}
