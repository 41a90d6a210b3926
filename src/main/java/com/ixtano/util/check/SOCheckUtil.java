/*
 * Checks a phone number string with one regular expression; a null argument throws.
 */
package com.ixtano.util.check;

public class SOCheckUtil {

    /**
     * 大陆手机号：11 位，以 13-19 开头
     */
    public static boolean isMobileNO(String mobile) {
        return mobile.matches("1[3-9]\\d{9}");
    }
}
