package com.dravonia.cwqmx2;

import static org.junit.Assert.assertEquals;

import com.valtavo.backend.BackendStandIn;
import com.valtavo.msdk.util.ParamUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startUpEndsInInitFinish() {
        GameHost.start();
        GameHost.waitFor(() -> ParamUtil.getConfigModel() != null && !BackendStandIn.requests("/v1/device/activate").isEmpty());
        assertEquals(MainActivity.class, GameHost.front().getClass());
    }
}
