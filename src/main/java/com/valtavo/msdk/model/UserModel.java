/*
 * Bean for a user record, mapped to and from JSON by fastjson through its getters and setters; the
 * string getters pass values through retString, while the two boolean flags are returned as
 * stored.
 */
package com.valtavo.msdk.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 服务器返回的用户信息(userentity)，也是本地保存的账号列表的条目
 */
public class UserModel extends BaseModel {

    /**
     * The JSON keys come from the accessor names (getAccesstoken maps to accesstoken), so renaming
     * an accessor changes the key fastjson reads or writes.
     */
    private String accesstoken;
    private String openid;
    private String sign;
    private String times;
    private boolean is_newuser;
    private boolean is_report;
    /**
     * Unlike is_newuser and is_report, this flag is a String, so it is read and written as text.
     */
    private String is_ysdk_report;
    private String phone;
    private String username;
    private String password;

    public UserModel() {
    }

    public String getAccesstoken() {
        return retString(accesstoken);
    }

    public String getOpenid() {
        return retString(openid);
    }

    public String getSign() {
        return retString(sign);
    }

    public String getTimes() {
        return retString(times);
    }

    @JSONField(name = "is_newuser")
    public boolean is_newuser() {
        return is_newuser;
    }

    @JSONField(name = "is_report")
    public boolean is_report() {
        return is_report;
    }

    public String getIs_ysdk_report() {
        return retString(is_ysdk_report);
    }

    public String getPhone() {
        return retString(phone);
    }

    public String getUsername() {
        return retString(username);
    }

    public String getPassword() {
        return retString(password);
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    @JSONField(name = "is_newuser")
    public void setIs_newuser(boolean is_newuser) {
        this.is_newuser = is_newuser;
    }

    @JSONField(name = "is_report")
    public void setIs_report(boolean is_report) {
        this.is_report = is_report;
    }

    public void setIs_ysdk_report(String is_ysdk_report) {
        this.is_ysdk_report = is_ysdk_report;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
