package com.dravonia.cwqmx2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.valtavo.msdk.XiPuSDKApplication;
import com.valtavo.msdk.ui.PermissionsActivity;
import com.valtavo.msdk.ui.WelcomeActivity;
import com.valtavo.msdk.util.ParamUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** The start without the backend: init, the splash, and resume with the permissions missing. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void initLocksLandscapeTheSplashHoldsTheStartThenMissingPermissionsAreAsked() {
        assertEquals("100001", ParamUtil.getAppID()); // manifest meta-data, read by the application
        assertTrue(ParamUtil.isUseSplash());
        GameHost.main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = GameHost.main.get();
        GameHost.screens.add(main);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, main.getRequestedOrientation());
        // mActivityList is private and static, so reflection reads it.
        List<Activity> registered = ReflectionHelpers.getStaticField(XiPuSDKApplication.class, "mActivityList");
        assertTrue(registered.contains(main));

        // front() pumps the main looper and builds the started activities, so the splash appears
        // here.
        Activity welcome = GameHost.front();
        assertEquals(WelcomeActivity.class, welcome.getClass());
        assertFalse(ParamUtil.isUserSplashDestroy());
        // Advancing the main looper's clock by 3 s lets the splash finish on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(welcome.isFinishing());
        assertTrue(ParamUtil.isUserSplashDestroy());
        assertEquals(main, GameHost.front()); // the resume under the splash went no further

        // Only after the splash is gone does a pause and resume go on; with no permissions granted
        // in this test, it starts PermissionsActivity.
        GameHost.main.pause().resume();
        Activity permissions = GameHost.front();
        assertEquals(PermissionsActivity.class, permissions.getClass());
        // The order is checked too: phone state, then read storage, then write storage.
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissions.getIntent().getStringArrayExtra(PermissionsActivity.EXTRA_PERMISSIONS));
    }
}
