package com.sdk;

import static com.sdk.SDKHelperTest.answer;
import static com.sdk.SDKHelperTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.dravonia.cwqmx2.GameHost;
import com.valtavo.backend.BackendStandIn;
import com.valtavo.msdk.ui.LoginActivity;
import com.valtavo.msdk.util.ParamUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Unity's account and role commands, through SDKHelper with the game started and a player on the screens. */
@RunWith(RobolectricTestRunner.class)
public class SDKHelperAccountTest {
    /**
     * A JSON fragment without braces, spliced into each gameeventrecord command.
     */
    private static final String ROLE = "\"serverid\":\"1\",\"servername\":\"s1\",\"roleid\":\"7\",\"rolename\":\"r7\",\"rolelevel\":\"3\",\"viplevel\":\"0\",\"remainder\":\"0\"";

    /** The player signs in on the login screen in front. */
    private static void signIn(String name) {
        // Fails here, rather than later, when the command just sent did not bring up
        // LoginActivity.
        Activity login = GameHost.front();
        assertEquals(LoginActivity.class, login.getClass());
        GameHost.type(login, "xp_et_login_username", name);
        GameHost.type(login, "xp_et_login_password", "pw");
        GameHost.view(login, "xp_tv_login_now_login").performClick();
    }

    @Test
    public void loginRolesSwitchAndLogout() throws Exception {
        GameHost.start();
        // These settings are set before the first command is sent.
        BackendStandIn.settings().setProperty("need_identity", "0");
        BackendStandIn.settings().setProperty("bind_phone", "0");
        BackendStandIn.settings().setProperty("notification", "");
        String openid = GameHost.register("u1");

        send("{\"type\":\"login\"}");
        signIn("u1");
        JSONObject login = answer("login");
        // The openid in the login reply must be the one register returned for the same user.
        assertEquals(openid, login.getString("openid"));
        assertEquals(0, login.getInt("res"));

        // Each pair maps Unity's event name to the backend path it must reach. waitFor blocks
        // until exactly one request for that path is recorded, and its role_name must be the "r7"
        // from ROLE.
        for (String[] e : new String[][]{{"createrole", "create_role"}, {"loginrole", "role_login"}, {"upgraderole", "role_upgrade"}}) {
            send("{\"type\":\"gameeventrecord\",\"event\":\"" + e[0] + "\"," + ROLE + "}");
            GameHost.waitFor(() -> BackendStandIn.requests("/v1/user/" + e[1]).size() == 1);
            assertEquals("r7", BackendStandIn.requests("/v1/user/" + e[1]).get(0).get("role_name"));
        }

        send("{\"type\":\"switchaccount\"}");
        // The user is already gone right after the send, before signing in again.
        assertNull(ParamUtil.getUserModel());
        signIn("u1");
        assertEquals(openid, answer("switchaccount").getString("openid"));

        // split with limit 3 yields "NativeInterfaceHelper", "NativeCallback" and the rest, so
        // index 2 is the whole JSON reply even if it holds '/'.
        assertEquals(0, new JSONObject(send("{\"type\":\"logout\"}").get(0).split("/", 3)[2]).getInt("res"));
        assertNull(ParamUtil.getUserModel());
    }
}
