/*
 * Feeds synthetic accelerometer readings to the XPSensorEventListener instance to check when a
 * shake is reported. It then checks that after stop() and garbage collection, getInstance still
 * returns a listener.
 */
package com.valtavo.msdk.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class XPSensorEventListenerTest {
    private int shakes;

    /**
     * Sleeps first so that successive readings arrive that many milliseconds apart, then delivers
     * a reading with only x set.
     */
    private void feed(XPSensorEventListener listener, long afterMillis, float x) throws InterruptedException {
        Thread.sleep(afterMillis);
        SensorEvent event = SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{x, 0, 0}).build();
        listener.onSensorChanged(event);
    }

    @Test
    public void shakesPastTheThresholdAndDropsEventsTooClose() throws InterruptedException {
        XPSensorEventListener listener = XPSensorEventListener.getInstance(RuntimeEnvironment.getApplication());
        listener.setmOnShakeListener(() -> shakes++);
        feed(listener, 0, 0);
        feed(listener, 60, 1);
        assertEquals(0, shakes);
        // After two small readings 60 ms apart, a jump to 201 counts as one shake. The -500
        // reading sent right after it is expected to be ignored for arriving too soon.
        feed(listener, 60, 201);
        assertEquals(1, shakes);
        feed(listener, 0, -500);
        assertEquals(1, shakes);
        listener.stop();

        // once the stopped listener is collected, the next getInstance builds a new one
        WeakReference<XPSensorEventListener> stopped = new WeakReference<>(listener);
        listener = null;
        // Up to 50 collection attempts 20 ms apart, about one second, give the weakly held
        // listener time to be collected.
        for (int i = 0; i < 50 && stopped.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull(stopped.get());
        assertNotNull(XPSensorEventListener.getInstance(RuntimeEnvironment.getApplication()));
    }
}
