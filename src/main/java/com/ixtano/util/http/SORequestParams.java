/*
 * Holds a URL and a parameter map and encodes the map again on every getParamsStr call.
 */
package com.ixtano.util.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求地址和参数；参数拼成 url 编码的 k=v&k=v（POST 的请求体，GET 的查询串）
 */
public class SORequestParams {
    private String mUrl;
    private HashMap<String, String> mParams;

    /**
     * The map is kept by reference, so later changes to it show up in getParamsStr.
     */
    public SORequestParams(String url, HashMap<String, String> params) {
        mUrl = url;
        mParams = params;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getParamsStr() {
        StringBuilder sb = new StringBuilder();
        try {
            // Order follows HashMap iteration, not insertion order. A null map throws
            // NullPointerException.
            for (Map.Entry<String, String> entry : mParams.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // 没有值的参数按空串发送
                String value = entry.getValue() == null ? "" : entry.getValue();
                // URLEncoder uses form encoding: key "a b" with value "x&y" gives "a+b=x%26y".
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required on every Java platform, so this branch is not expected to
            // run.
            throw new RuntimeException(e);
        }
        return sb.toString();
    }
}
