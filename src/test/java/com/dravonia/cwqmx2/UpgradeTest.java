package com.dravonia.cwqmx2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valtavo.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    @Test
    public void newerVersionShowsTheUpgradeDialog() {
        BackendStandIn.start();
        BackendStandIn.settings().setProperty("version_code", "2");
        GameHost.launch();
        GameHost.waitFor(() -> GameHost.dialogSays("修复已知问题，优化游戏体验"));

        // its button opens the download and the dialog stays: the game can't go on
        GameHost.tapDialog("xp_btn_dialog_cancel");
        // GameHost.pump puts intents for other packages into outside, so the last one is the
        // download.
        Intent download = GameHost.outside.get(GameHost.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://api.sdkvendor.example/v1/app/download/cwqmx2.apk", download.getDataString());
        assertTrue(GameHost.dialogSays("发现新版本"));
        assertFalse(GameHost.unitySaw("\"initfinish\""));
    }
}
