/*
 * Boots the SDK application from a throwaway APK that contains META-INF/use_splash_false, then
 * checks that the splash flag is off and that the first launch of MainActivity goes straight to
 * PermissionsActivity.
 */
package com.dravonia.cwqmx2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.valtavo.msdk.XiPuSDKApplication;
import com.valtavo.msdk.ui.PermissionsActivity;
import com.valtavo.msdk.util.ParamUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** An APK whose META-INF turns the splash off: the start goes on at once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NoSplashTest.NoSplashApk.class)
public class NoSplashTest {

    /** The SDK's application, installed from an APK carrying META-INF/use_splash_false. */
    public static class NoSplashApk extends XiPuSDKApplication {
        @Override
        public void onCreate() {
            try {
                File apk = File.createTempFile("game", ".apk");
                apk.deleteOnExit();
                // Try-with-resources closes the zip and writes its central directory; the entry
                // itself has no content.
                try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
                    zip.putNextEntry(new ZipEntry("META-INF/use_splash_false"));
                }
                // The path is set before super.onCreate so that the SDK application's start-up
                // sees this APK.
                getApplicationInfo().sourceDir = apk.getPath();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    @Test
    public void withTheSplashOffTheFirstResumeGoesOnToThePermissions() {
        assertFalse(ParamUtil.isUseSplash());
        GameHost.main = Robolectric.buildActivity(MainActivity.class).setup();
        GameHost.screens.add(GameHost.main.get());
        // front() pumps the looper and builds started screens, so a WelcomeActivity never shows up
        // in front when no splash ran.
        assertEquals(PermissionsActivity.class, GameHost.front().getClass());
    }
}
