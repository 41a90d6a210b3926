/*
 * Tests Helper against a fresh MainActivity: the singleton's activity and package name, how
 * activity results and permission results reach registered callbacks, and the content URI built
 * for a file path.
 */
package com.game.natives.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dravonia.cwqmx2.MainActivity;
import com.dravonia.cwqmx2.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {
    private MainActivity activity;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void start() {
        // Clearing the singleton makes GetInstance bind to the new activity built below and not to
        // one from an earlier test.
        Helper._instance = null;
        UnityPlayer.messages.clear();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void readsTheChannelStringsFromThePackagedResources() {
        assertEquals(activity, Helper.GetInstance().MainActivity);
        assertEquals("android", activity.getString(R.string.platform));
        assertEquals("com.dravonia.cwqmx2", Helper.GetPackageName());
    }

    @Test
    public void routesActivityResultsToTheAlwaysCallbackAndTheRegisteredCode() {
        Helper helper = Helper.GetInstance();
        // The always callback sees every result; the per-request callback then throws, which shows
        // that its failure is reported to Unity instead of thrown.
        helper.setmAlwaysCallback((requestCode, resultCode, data) -> calls.add("always " + requestCode));
        helper.StartActivity(new Intent(Intent.ACTION_VIEW), (requestCode, resultCode, data) -> {
            calls.add("cb " + requestCode + " " + resultCode);
            throw new IllegalStateException("boom");
        });
        org.robolectric.Shadows.shadowOf(activity).receiveResult(
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity(), 7, null);
        // The first StartActivity gets request code 1, and the always callback runs before the
        // per-request one.
        assertEquals(List.of("always 1", "cb 1 7"), calls);
        assertTrue(UnityPlayer.messages.get(0).startsWith("NativeInterfaceHelper/NativeLogError/"));

        helper.setmAlwaysCallback(null);
        // With no always callback and no request under code 99, onActivityResult returns false.
        assertFalse(helper.onActivityResult(99, 0, null));
    }

    @Test
    public void routesPermissionResultsByRequestCode() {
        Helper.GetInstance().requestPermissions(new String[]{"android.permission.CAMERA"}, 5,
                (requestCode, permissions, grantResults) -> calls.add(permissions[0] + grantResults[0]));
        // Code 6 was never requested, so nothing is called; the code-5 result gives
        // "android.permission.CAMERA" plus -1.
        activity.onRequestPermissionsResult(6, new String[]{"x"}, new int[]{0});
        activity.onRequestPermissionsResult(5, new String[]{"android.permission.CAMERA"}, new int[]{-1});
        assertEquals(List.of("android.permission.CAMERA-1"), calls);
    }

    @Test
    public void givesAContentUriThroughTheProvider() {
        // The authority is the package name plus ".provider", followed by the file path.
        assertEquals("content://com.dravonia.cwqmx2.provider/data/a.png",
                Helper.GetFileUri("/data/a.png").toString());
    }
}
