package com.valtavo.msdk.jobs;

import static org.junit.Assert.assertEquals;

import com.dravonia.cwqmx2.GameHost;
import com.valtavo.backend.BackendStandIn;
import com.valtavo.msdk.XiPuSDK;
import com.valtavo.msdk.model.RoleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RoleJobsTest {

    @Test
    public void roleCallsReachTheServerOnceEach() throws Exception {
        GameHost.logIn("r1", null);
        RoleModel role = new RoleModel("s1", "一服", "77", "龙王", "3", "1", "500");
        XiPuSDK sdk = XiPuSDK.getInstance();
        sdk.createRole(GameHost.main.get(), role);
        sdk.createRole(GameHost.main.get(), role);
        sdk.loginRole(GameHost.main.get(), role);
        sdk.upgradeRole(GameHost.main.get(), role);
        String[] paths = {"/v1/user/create_role", "/v1/user/role_login", "/v1/user/role_upgrade"};
        GameHost.waitFor(() -> BackendStandIn.requests(paths[2]).size() > 0);
        for (String path : paths) {
            assertEquals(path, 1, BackendStandIn.requests(path).size());
            Map<String, String> p = BackendStandIn.requests(path).get(0);
            assertEquals(BackendStandIn.token("r1"), p.get("accesstoken"));
            assertEquals("s1|一服|77|龙王|3|1|500", p.get("server_id") + "|" + p.get("server_name") + "|" + p.get("role_id") + "|"
                    + p.get("role_name") + "|" + p.get("role_level") + "|" + p.get("vip_level") + "|" + p.get("remainder"));
        }
    }
}
