/*
 * Defines the listener that SOHttpConnection reports to; each request gets one outcome method and
 * then onFinished.
 */
package com.ixtano.util.http;

/**
 * 网络请求的回调
 */
public class SOCallBack {

    public interface SOCommonCallBack<T> {
        /** HTTP 200，result 为返回的内容 */
        void onSuccess(T result);

        /** 服务器返回了 200 以外的状态码 */
        void onCodeError(CodeErrorException ex);

        /** 连接或读写失败 */
        void onHttpError(Throwable ex, boolean isError);

        /** 每次请求结束都会调用 */
        void onFinished();
    }

    /**
     * Carries only a message, which SOHttpConnection fills with the status code and url.
     */
    public static class CodeErrorException extends Exception {
        public CodeErrorException(String message) {
            super(message);
        }
    }
}
