package com.ixtano.util.http;

/**
 * 服务器返回的 errcode 不为 0，message 为服务器给出的提示
 */
public class SOServertReturnErrorException extends Exception {
    /**
     * message is "" when the server sent none.
     */
    public SOServertReturnErrorException(String message) {
        super(message);
    }
}
