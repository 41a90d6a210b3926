package com.valtavo.backend;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

/** The SDK's host names reach the stand-in over trusted HTTPS on 127.0.0.1:443 under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class BackendStandInTest {
    private static final String USER = "https://api.sdk-server.example/v1/user/";

    @Before
    public void start() {
        BackendStandIn.start();
    }

    @After
    public void stop() {
        BackendStandIn.stop();
    }

    private static JSONObject post(String url, String body) throws Exception {
        HttpsURLConnection conn = (HttpsURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void signsInAndTakesRoleCallsWithTheToken() throws Exception {
        assertEquals(0, post(USER + "register", "app_id=100001&username=k1&password=pw").getInt("errcode"));
        assertEquals("用户名已存在", post(USER + "register", "app_id=100001&username=k1&password=x").getString("message"));
        assertEquals("密码错误", post(USER + "login", "app_id=100001&username=k1&password=bad").getString("message"));

        JSONObject data = post(USER + "login", "app_id=100001&username=k1&password=pw").getJSONObject("data");
        String token = data.getJSONObject("userentity").getString("accesstoken");
        assertEquals(BackendStandIn.token("k1"), token);

        String role = "app_id=100001&server_id=1&role_id=7&role_name=r&role_level=3&accesstoken=";
        String url = "https://api.sdkhost.example/v1/user/create_role";
        assertEquals(1007, post(url, role + "nope").getInt("errcode"));
        assertEquals("3", post(url, role + token).getJSONObject("data").getString("role_level"));
        assertEquals(2, BackendStandIn.requests("/v1/user/create_role").size());
    }
}
