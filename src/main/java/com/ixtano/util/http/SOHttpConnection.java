/*
 * Runs each request on a new thread with HttpURLConnection, then posts the outcome to the main
 * looper. post sends the encoded parameters as a form body, and get appends them to the URL.
 * request opens the connection, writes, reads and disconnects in finally. finish runs the chosen
 * callback and then onFinished on the main thread. Only status 200 counts as success: other codes
 * go to onCodeError and I/O failures to onHttpError.
 */
package com.ixtano.util.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * HTTP(S) 请求：在子线程里发送，回调在主线程里执行
 */
public class SOHttpConnection {

    public static void post(Context context, SORequestParams params, SOCallBack.SOCommonCallBack<String> callBack) {
        request("POST", params.getUrl(), params.getParamsStr(), callBack);
    }

    public static void get(Context context, SORequestParams params, SOCallBack.SOCommonCallBack<String> callBack) {
        String query = params.getParamsStr();
        String url = params.getUrl();
        // For example, "base/p?a=1" with query "b=2" becomes "base/p?a=1&b=2", and a url with no
        // "?" gets "?b=2". An empty query leaves the url unchanged.
        if (query.length() > 0) {
            url = url + (url.contains("?") ? "&" : "?") + query;
        }
        // A null body tells request not to open an output stream.
        request("GET", url, null, callBack);
    }

    private static void request(final String method, final String url, final String body,
                                final SOCallBack.SOCommonCallBack<String> callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod(method);
                    conn.setUseCaches(false);
                    // Eight seconds each for connecting and for reading. A timeout is an
                    // IOException, so it ends in onHttpError.
                    conn.setConnectTimeout(8000);
                    conn.setReadTimeout(8000);
                    if (body != null) {
                        conn.setDoOutput(true);
                        // POST always declares a form body, matching the k=v&k=v string from
                        // SORequestParams.
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        OutputStream out = conn.getOutputStream();
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                        out.close();
                    }
                    // getResponseCode sends the request if it has not gone yet and blocks until
                    // the status line arrives.
                    final int code = conn.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        // The body is read on this worker thread; only the finished string reaches
                        // the main thread.
                        final String result = read(conn.getInputStream());
                        finish(callBack, new Runnable() {
                            @Override
                            public void run() {
                                callBack.onSuccess(result);
                            }
                        });
                    } else {
                        finish(callBack, new Runnable() {
                            @Override
                            public void run() {
                                // The response body is not read here; only the code and url go
                                // into the message.
                                callBack.onCodeError(new SOCallBack.CodeErrorException("response code " + code + ": " + url));
                            }
                        });
                    }
                } catch (final IOException e) {
                    finish(callBack, new Runnable() {
                        @Override
                        public void run() {
                            callBack.onHttpError(e, true);
                        }
                    });
                } finally {
                    if (conn != null) {
                        // This runs right after finish has posted the callbacks, often before they
                        // execute. That does no harm because they hold only strings, not the
                        // connection.
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    // 在主线程里回调结果，然后 onFinished
    private static void finish(final SOCallBack.SOCommonCallBack<String> callBack, final Runnable result) {
        // Posting through a Handler on the main looper is what moves the callbacks off the worker
        // thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    result.run();
                } finally {
                    // onFinished runs even when the outcome callback throws; that exception then
                    // continues up the main thread.
                    callBack.onFinished();
                }
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        // The stream is closed only after a full read; if reading throws, the stream is left to
        // disconnect in request.
        in.close();
        return new String(bos.toByteArray(), StandardCharsets.UTF_8);
    }
}
