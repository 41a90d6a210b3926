/*
 * Holds the initialization configuration: a set of URLs and flags, a status_interval number and a
 * nested QuitModel. Most string getters pass through retString and so return "" for null or empty
 * values. getIs_init_GDT and getQuitModel return the stored value, which may be null.
 * writeToParcel and the Parcel constructor exchange all fifteen fields in one fixed order, with
 * quitModel written as a nested Parcelable, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.valtavo.msdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 初始化接口配置信息
 */
public class ConfigModel extends BaseModel implements Parcelable {

    private String password_url;
    private String agreement_url;
    private String pay_url;
    private String use_randname;
    private String randname_prefix;
    private String broadcast;
    private String suggest_url;
    private String help_url;
    private String identity_url;
    private String heartbeat_url;
    private String show_badge;
    /**
     * A plain int that is 0 when never set. Its accessors are named getStatusInterval and
     * setStatusInterval rather than following the field name.
     */
    private int status_interval;
    /**
     * Nested model carried inside this parcel; it stays null unless setQuitModel was called or a
     * non-null one was parcelled in.
     */
    private QuitModel quitModel;
    private String service_url;
    private String is_init_GDT;

    public ConfigModel() {
    }

    public String getAgreement_url() {
        return retString(agreement_url);
    }

    public String getBroadcast() {
        return retString(broadcast);
    }

    public String getHeartbeat_url() {
        return retString(heartbeat_url);
    }

    public String getHelp_url() {
        return retString(help_url);
    }

    public String getIdentity_url() {
        return retString(identity_url);
    }

    public String getIs_init_GDT() {
        // Returns the raw field, so unlike the other string getters this may return null.
        return is_init_GDT;
    }

    public String getPassword_url() {
        return retString(password_url);
    }

    public String getPay_url() {
        return retString(pay_url);
    }

    public QuitModel getQuitModel() {
        // May return null, so callers reading its image or url need a null check first.
        return quitModel;
    }

    public String getRandname_prefix() {
        return retString(randname_prefix);
    }

    public String getService_url() {
        return retString(service_url);
    }

    public String getShow_badge() {
        return retString(show_badge);
    }

    public int getStatusInterval() {
        return status_interval;
    }

    public String getSuggest_url() {
        return retString(suggest_url);
    }

    public String getUse_randname() {
        return retString(use_randname);
    }

    public void setAgreement_url(String agreement_url) {
        this.agreement_url = agreement_url;
    }

    public void setBroadcast(String broadcast) {
        this.broadcast = broadcast;
    }

    public void setHeartbeat_url(String heartbeat_url) {
        this.heartbeat_url = heartbeat_url;
    }

    public void setHelp_url(String help_url) {
        this.help_url = help_url;
    }

    public void setIdentity_url(String identity_url) {
        this.identity_url = identity_url;
    }

    public void setIs_init_GDT(String is_init_GDT) {
        this.is_init_GDT = is_init_GDT;
    }

    public void setPassword_url(String password_url) {
        this.password_url = password_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public void setQuitModel(QuitModel quitModel) {
        this.quitModel = quitModel;
    }

    public void setRandname_prefix(String randname_prefix) {
        this.randname_prefix = randname_prefix;
    }

    public void setService_url(String service_url) {
        this.service_url = service_url;
    }

    public void setShow_badge(String show_badge) {
        this.show_badge = show_badge;
    }

    public void setStatusInterval(int status_interval) {
        this.status_interval = status_interval;
    }

    public void setSuggest_url(String suggest_url) {
        this.suggest_url = suggest_url;
    }

    public void setUse_randname(String use_randname) {
        this.use_randname = use_randname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel layout: eleven strings, one int, the nested
        // QuitModel, then two strings. ConfigModel(Parcel) must read in the same sequence, since a
        // mismatch shifts every later field.
        dest.writeString(this.password_url);
        dest.writeString(this.agreement_url);
        dest.writeString(this.pay_url);
        dest.writeString(this.use_randname);
        dest.writeString(this.randname_prefix);
        dest.writeString(this.broadcast);
        dest.writeString(this.suggest_url);
        dest.writeString(this.help_url);
        dest.writeString(this.identity_url);
        dest.writeString(this.heartbeat_url);
        dest.writeString(this.show_badge);
        dest.writeInt(this.status_interval);
        // writeParcelable records the object's class name before its data, which lets
        // readParcelable find QuitModel.CREATOR. A null quitModel is written as a null marker and
        // read back as null.
        dest.writeParcelable(this.quitModel, flags);
        dest.writeString(this.service_url);
        dest.writeString(this.is_init_GDT);
    }

    protected ConfigModel(Parcel in) {
        this.password_url = in.readString();
        this.agreement_url = in.readString();
        this.pay_url = in.readString();
        this.use_randname = in.readString();
        this.randname_prefix = in.readString();
        this.broadcast = in.readString();
        this.suggest_url = in.readString();
        this.help_url = in.readString();
        this.identity_url = in.readString();
        this.heartbeat_url = in.readString();
        this.show_badge = in.readString();
        this.status_interval = in.readInt();
        // QuitModel's class loader is passed so the class named in the parcel can be resolved when
        // reading.
        this.quitModel = in.readParcelable(QuitModel.class.getClassLoader());
        this.service_url = in.readString();
        this.is_init_GDT = in.readString();
    }

    public static final Creator<ConfigModel> CREATOR = new Creator<ConfigModel>() {
        @Override
        public ConfigModel createFromParcel(Parcel source) {
            return new ConfigModel(source);
        }

        @Override
        public ConfigModel[] newArray(int size) {
            return new ConfigModel[size];
        }
    };
}
