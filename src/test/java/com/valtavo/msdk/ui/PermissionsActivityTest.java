/*
 * Robolectric tests of PermissionsActivity, each started through start() with an intent asking for
 * the phone-state and external-storage permissions. The tests expect the activity to finish when
 * both are granted. On a denial they expect a dialog whose confirm button asks again if the system
 * allows a rationale, or opens this app's details page in Settings if it does not. Starting
 * without the permissions extra must throw.
 */
package com.valtavo.msdk.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.ixtano.util.common.SOCommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {
    /**
     * The expected dialog texts name the two permission groups in this same order.
     */
    private static final String[] PERMS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * One result per entry of PERMS, index for index.
     */
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    private ActivityController<PermissionsActivity> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionsActivity.class)
                .putExtra(PermissionsActivity.EXTRA_PERMISSIONS, PERMS);
        // setup() runs create, start, postCreate, resume and visible, so the activity's first
        // permission check and request are done before a test sees it.
        return Robolectric.buildActivity(PermissionsActivity.class, intent).setup();
    }

    /** The latest dialog's message, after clicking its confirm button. */
    private String clickDialog(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(SOCommonUtil.getRes4Id(activity, "xp_tv_dialog_content"))).getText().toString();
        dialog.findViewById(SOCommonUtil.getRes4Id(activity, "xp_btn_dialog_confirm")).performClick();
        return message;
    }

    @Test
    public void finishesWhenEverythingIsGranted() {
        // Granted before start(), so the check made while the activity is set up finds nothing
        // missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        assertTrue(start().get().isFinishing());
    }

    @Test
    public void aDenialThatMayBeAskedAgainShowsTheRetryDialog() {
        ActivityController<PermissionsActivity> controller = start();
        PermissionsActivity activity = controller.get();
        // Kept so the end of the test can tell, by identity, that confirming the dialog made a new
        // request.
        Object first = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(PERMS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        for (String p : PERMS) {
            // A rationale flag of true means the user may still be asked; the next test leaves it
            // at its default of false.
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        }
        // The result is delivered between pause and resume, as happens while the system's
        // permission dialog covers the activity.
        controller.pause();
        activity.onRequestPermissionsResult(0, PERMS, DENIED);
        controller.resume();
        assertEquals("当前应用缺少电话、存储权限，请点击“确定”重新授权。", clickDialog(activity));
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void aDenialMarkedNeverAskAgainShowsTheSettingsDialog() {
        PermissionsActivity activity = start().get();
        // No rationale flag is set here, so both denials count as never-ask-again.
        activity.onRequestPermissionsResult(0, PERMS, DENIED);
        assertTrue(clickDialog(activity).contains("电话、存储"));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The uri is "package:" followed by the application's package name, so the details page
        // opened is this app's own.
        assertEquals("package:com.dravonia.cwqmx2", settings.getDataString());
    }

    @Test
    public void refusesToStartWithoutThePermissions() {
        // Built with no intent at all, so creation finds no permissions extra.
        assertThrows(RuntimeException.class, () -> Robolectric.buildActivity(PermissionsActivity.class).create());
    }
}
