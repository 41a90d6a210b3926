/*
 * Checks that queued role events (create, login, upgrade) each reach their own server endpoint
 * once, carrying their own role, the player's token and no password. It also checks that each
 * event writes one ad-tracker log line. It then checks the queue's retry rule: a request the
 * server refuses after its token is reset is sent 7 times in all and dropped, after which the next
 * queued request goes out. The queue is reached by reflection on the static mRequestEntityList of
 * XiPuSDK's superclass and is locked by synchronizing on it.
 */
package com.valtavo.msdk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dravonia.cwqmx2.GameHost;
import com.valtavo.backend.BackendStandIn;
import com.valtavo.msdk.XiPuSDK;
import com.valtavo.msdk.model.RequestModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RoleJobsTest {

    @Test
    public void roleCallsReachTheServerOnceEachWithTheirOwnRole() throws Exception {
        GameHost.logIn("r1", null);
        String a = "\"serverid\":\"s7\",\"servername\":\"七服\",\"roleid\":\"r-10293\",\"rolename\":\"龙王\",\"rolelevel\":\"3\",\"viplevel\":\"1\",\"remainder\":\"500\"";
        String b = "\"serverid\":\"s9\",\"servername\":\"九服\",\"roleid\":\"r-55710\",\"rolename\":\"虎将\",\"rolelevel\":\"8\",\"viplevel\":\"2\",\"remainder\":\"0\"";
        // Unity sends both roles in one go, before the request thread has sent any
        for (String command : new String[]{"createrole\"," + a, "createrole\"," + a, "loginrole\"," + a,
                "createrole\"," + b, "loginrole\"," + b, "upgraderole\"," + b}) {
            // Each event string begins with the event name and its closing quote, so the role
            // fields follow as further members of the same JSON command.
            GameHost.unity("{\"type\":\"gameeventrecord\",\"event\":\"" + command + "}");
        }
        String[] paths = {"/v1/user/create_role", "/v1/user/role_login", "/v1/user/role_upgrade"};
        // The upgrade is the last of the six commands, so the test waits for its request before
        // checking the others.
        GameHost.waitFor(() -> BackendStandIn.requests(paths[2]).size() > 0);
        String[] roles = {"s7|七服|r-10293|龙王|3|1|500", "s9|九服|r-55710|虎将|8|2|0"};
        for (String path : paths) {
            List<Map<String, String>> got = BackendStandIn.requests(path);
            // The repeated createrole for the first role is expected to go out only once. That
            // gives create and login one request per role, and upgrade a single request for the
            // second role.
            assertEquals(path, path.endsWith("upgrade") ? 1 : 2, got.size());
            for (int i = 0; i < got.size(); i++) {
                Map<String, String> p = got.get(i);
                assertEquals(BackendStandIn.token("r1"), p.get("accesstoken"));
                assertNull(p.get("password"));
                assertEquals(roles[path.endsWith("upgrade") ? 1 : i], p.get("server_id") + "|" + p.get("server_name") + "|"
                        + p.get("role_id") + "|" + p.get("role_name") + "|" + p.get("role_level") + "|" + p.get("vip_level") + "|"
                        + p.get("remainder"));
            }
        }
        // each call that the server took goes to the ad tracker too (jrtt is on in the manifest)
        GameHost.waitFor(() -> reports().size() == 5);
        assertEquals(Arrays.asList("create role 龙王", "login 龙王 true", "create role 虎将", "login 虎将 true", "update level 8"), reports());

        // a call the server keeps refusing (the token is gone) is sent 7 times, then dropped; the next one goes
        BackendStandIn.start();
        GameHost.unity("{\"type\":\"gameeventrecord\",\"event\":\"loginrole\"," + a + "}");
        GameHost.waitFor(() -> BackendStandIn.requests(paths[1]).size() == 1);
        List<RequestModel> queue = ReflectionHelpers.getStaticField(XiPuSDK.class.getSuperclass(), "mRequestEntityList");
        synchronized (queue) {
            queue.get(0).setTimes(System.currentTimeMillis() - 3 * 3600 * 1000); // its retries fall due at once
        }
        GameHost.logIn("r1", null);
        GameHost.unity("{\"type\":\"gameeventrecord\",\"event\":\"loginrole\"," + b + "}");
        // Seven tries of the refused first-role login plus one request for the second role make 8.
        GameHost.waitFor(() -> BackendStandIn.requests(paths[1]).size() == 8);
        for (int i = 0; i < 8; i++) {
            assertEquals(i < 7 ? "龙王" : "虎将", BackendStandIn.requests(paths[1]).get(i).get("role_name"));
        }
    }

    private static List<String> reports() {
        List<String> got = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameReportHelper")) {
            got.add(item.msg);
        }
        return got;
    }
}
