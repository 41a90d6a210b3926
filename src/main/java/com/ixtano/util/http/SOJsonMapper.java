package com.ixtano.util.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析服务器返回的数据：{"errcode": 0, "message": "...", "data": {...}}
 */
public class SOJsonMapper {

    /**
     * @return {message, data, errcode}，errcode 为 "0" 时才返回
     * @throws SOServertReturnErrorException errcode 不为 "0"，带服务器的 message
     * @throws JSONException 内容为空或不是 JSON
     */
    public static String[] fromJson(String json) throws JSONException, SOServertReturnErrorException {
        JSONObject object = new JSONObject(json);
        // Compared as a string: a numeric 0 or "0" both give "0". A missing errcode gives "" and
        // counts as an error.
        String errcode = object.optString("errcode");
        String message = object.optString("message");
        if (!"0".equals(errcode)) {
            throw new SOServertReturnErrorException(message);
        }
        // A missing data gives "". An object comes back as its JSON text.
        return new String[]{message, object.optString("data"), errcode};
    }
}
