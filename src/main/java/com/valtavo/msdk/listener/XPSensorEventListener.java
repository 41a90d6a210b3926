/*
 * Detects shakes from the accelerometer and reports each one to a single OnShakeListener.
 * getInstance shares one instance through a weak reference, and building it registers the listener
 * with the SensorManager at once. onSensorChanged accepts samples at least 50 ms apart and takes
 * the vector length of the change in x, y and z since the last accepted sample. It scales that by
 * 10000 over the elapsed milliseconds and calls onShake when the result reaches 5000. For example,
 * a change of 25 over 50 ms gives 25 / 50 * 10000 = 5000, which triggers. stop() unregisters the
 * listener and start() registers it again.
 */
package com.valtavo.msdk.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.lang.ref.WeakReference;

/**
 * 传感器数据监听
 */
public class XPSensorEventListener implements SensorEventListener {
	
	private SensorManager  mSensorManager;
	private Sensor mSensor;
	private Context mContext;
	
	/**
	 * The instance is held only weakly: once no caller keeps it and it is collected, the next
	 * getInstance builds a new one.
	 */
	private static WeakReference<XPSensorEventListener> mSingletonInstance;

	private XPSensorEventListener(Context context) {
		this.mContext = context;
		start();
	}

	/**
	 * The context is used only when a new instance is built; while one is alive, later contexts
	 * are ignored. Synchronization keeps two threads from each building and registering their own
	 * instance.
	 */
	public synchronized static XPSensorEventListener getInstance(Context context) {
		XPSensorEventListener instance = mSingletonInstance == null ? null : mSingletonInstance.get();
		if (instance == null) {
			instance = new XPSensorEventListener(context);
			mSingletonInstance = new WeakReference<XPSensorEventListener>(instance);
		}
		return instance;
	}

	/**
	 * 摇晃监听接口
	 */
	public interface OnShakeListener {
		public void onShake();
	}

	private OnShakeListener mOnShakeListener;

	// 触发间隔时间（毫秒）
	private static final int UPDATE_INTERVAL_TIME = 50;
	// 触发阀值
	private static final int SPEED_SHAKE_HOLD = 5000;

	// 傳感器上次更新时间（毫秒）
	private long mLastUpdateTime = 0;
	// 上一次重力感应X轴的数值
	private float mLastX;
	// 上一次重力感应Y轴的数值
	private float mLastY;
	// 上一次重力感应Z轴的数值
	private float mLastZ;

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * 传感器监听代码
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		long currentUpdateTime = System.currentTimeMillis();
		long timeInterval = currentUpdateTime - mLastUpdateTime;
		// A dropped sample updates neither the time nor the stored axes, so every delta spans at
		// least 50 ms of change.
		if (timeInterval < UPDATE_INTERVAL_TIME) {
			return;
		}

		// On the first event the last time is 0 and the last axes are 0. The huge interval drives
		// the scaled value near zero, so the first reading never fires.
		mLastUpdateTime = currentUpdateTime;
		//重力加速矢量值
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		
		float deltaX = x - mLastX;
		float deltaY = y - mLastY;
		float deltaZ = z - mLastZ;

		mLastX = x;
		mLastY = y;
		mLastZ = z;
		//重力加速度算法
		double deltaSpeed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
		
		//速度为矢量速度除以时间
		double speed = deltaSpeed / timeInterval * 10000;
		//如果速度大于阈值则回调摇晃监听
		if (speed >= SPEED_SHAKE_HOLD && mOnShakeListener != null) {
			mOnShakeListener.onShake();
		}
	}

	public void setmOnShakeListener(OnShakeListener mOnShakeListener) {
		this.mOnShakeListener = mOnShakeListener;
	}
	/**
	 * 初始化sensorManger
	 */
	public void start() {
		// The manager is fetched once and kept, so stop() followed by start() reuses it.
		if (mSensorManager == null) {
			mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
		}
		if (mSensorManager != null) {
			// 获取加速度传感器
			mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		if (mSensor != null) {
			// 初始化加速度传感器给监听服务
			if (mSensorManager != null) {
				mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
			}
		}
	}

	/**
	 * 取消监听加速度感应
	 */
	public void stop() {
		if (mSensorManager != null) {
			// Removes this listener from every sensor it is registered with; the manager and
			// sensor stay cached for a later start().
			mSensorManager.unregisterListener(this);
		}
	}
}
