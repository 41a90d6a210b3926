package com.dravonia.cwqmx2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.valtavo.backend.BackendStandIn;
import com.valtavo.msdk.util.ParamUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startUpEndsInInitFinish() {
        // the server can't be reached: the upgrade check fails and its retry dialog holds the chain
        GameHost.launch();
        GameHost.waitFor(() -> GameHost.dialogSays("检查更新失败，请检查网络后重试"));
        assertFalse(GameHost.unitySaw("\"initfinish\""));

        // back on line, retry: the chain ends in initFinish with the config loaded and the device activated
        BackendStandIn.start();
        // On this dialog, the xp_btn_dialog_cancel id is the retry button.
        GameHost.tapDialog("xp_btn_dialog_cancel");
        GameHost.waitFor(() -> GameHost.unitySaw("\"initfinish\""));
        // A separate wait, since the config and the activation can land after initfinish.
        GameHost.waitFor(() -> ParamUtil.getConfigModel() != null && !BackendStandIn.requests("/v1/device/activate").isEmpty());
        assertEquals(MainActivity.class, GameHost.front().getClass());
    }
}
