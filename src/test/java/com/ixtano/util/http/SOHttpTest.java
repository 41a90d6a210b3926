/*
 * Runs SOHttpConnection get and post against a local JDK HttpServer on a free port that echoes the
 * method, raw query and body. It records which SOCommonCallBack methods fire and on which thread.
 * call() idles the Robolectric main looper until onFinished is logged or 10 seconds pass. A
 * separate test feeds SOJsonMapper.fromJson success, error and non-JSON texts.
 */
package com.ixtano.util.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SOHttpTest {
    private HttpServer server;
    private String base;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // echoes "method query body"; only /ok answers 200
        server.createContext("/", ex -> {
            byte[] out = (ex.getRequestMethod() + " " + ex.getRequestURI().getRawQuery() + " "
                    + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            // Any path other than /ok answers 500 with the same echo body, to reach the error
            // callback.
            ex.sendResponseHeaders("/ok".equals(ex.getRequestURI().getPath()) ? 200 : 500, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Returns the callback log in order, e.g. the success text followed by "finished".
     */
    private List<String> call(boolean post, String url) throws Exception {
        final List<String> log = new ArrayList<>();
        SOCallBack.SOCommonCallBack<String> cb = new SOCallBack.SOCommonCallBack<String>() {
            public void onSuccess(String r) {
                // The thread tag lets the assertions require that onSuccess runs on the main
                // looper.
                log.add((Looper.myLooper() == Looper.getMainLooper() ? "main " : "other ") + r);
            }
            public void onCodeError(SOCallBack.CodeErrorException ex) {
                log.add("code");
            }
            public void onHttpError(Throwable ex, boolean isError) {
                log.add("http");
            }
            public void onFinished() {
                log.add("finished");
            }
        };
        HashMap<String, String> params = new HashMap<>();
        // "1 2" and "&" show the encoding: the space becomes '+' and '&' becomes %26.
        params.put("a", "1 2");
        params.put("b", "&");
        SORequestParams p = new SORequestParams(url, params);
        if (post) {
            SOHttpConnection.post(RuntimeEnvironment.getApplication(), p, cb);
        } else {
            SOHttpConnection.get(RuntimeEnvironment.getApplication(), p, cb);
        }
        // Each idle runs callbacks posted to the main looper, and the sleep gives the request
        // thread time. The deadline bounds a hang, after which the incomplete log fails the
        // equality check.
        long end = System.currentTimeMillis() + 10000;
        while (!log.contains("finished") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return log;
    }

    @Test
    public void callsBackOnTheMainThreadForEachOutcome() throws Exception {
        // POST sends the parameters in the body, so the raw query is null and prints as "null".
        assertEquals(List.of("main POST null a=1+2&b=%26", "finished"), call(true, base + "/ok"));
        // GET puts the parameters in the query, so the empty body leaves a trailing space.
        assertEquals(List.of("main GET a=1+2&b=%26 ", "finished"), call(false, base + "/ok"));
        // A 500 answer reaches onCodeError instead of onSuccess.
        assertEquals(List.of("code", "finished"), call(true, base + "/bad"));
        int port;
        // A port is bound and released at once so that nothing listens on it and the connection
        // fails, reaching onHttpError.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        assertEquals(List.of("http", "finished"), call(false, "http://127.0.0.1:" + port + "/ok"));
    }

    @Test
    public void readsTheServersEnvelope() throws Exception {
        // With errcode 0, fromJson returns the message, the data as JSON text and the errcode, in
        // that order.
        assertArrayEquals(new String[]{"ok", "{\"a\":1}", "0"},
                SOJsonMapper.fromJson("{\"errcode\":0,\"message\":\"ok\",\"data\":{\"a\":1}}"));
        // A non-zero errcode, here given as the string "1001", throws with the server's message as
        // the exception message.
        SOServertReturnErrorException e = assertThrows(SOServertReturnErrorException.class,
                () -> SOJsonMapper.fromJson("{\"errcode\":\"1001\",\"message\":\"密码错误\",\"data\":\"\"}"));
        assertEquals("密码错误", e.getMessage());
        // Empty and HTML bodies are not JSON and surface as JSONException.
        assertThrows(JSONException.class, () -> SOJsonMapper.fromJson(""));
        assertThrows(JSONException.class, () -> SOJsonMapper.fromJson("<html>502</html>"));
    }
}
