/*
 * Holds the settings of one pop-up announcement and carries them between Android components as a
 * Parcelable. Setters store raw values, and getters read them back through retString, so text
 * fields come out as "" instead of null. Width and height fall back to "200" when unset or empty.
 * writeToParcel and the Parcel constructor move the eight fields in one fixed order, and CREATOR
 * calls that constructor to rebuild an instance.
 */
package com.valtavo.msdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 弹出公告配置信息
 */
public class AnnouncementModel extends BaseModel implements Parcelable {


    /**
     * title : A公告
     * content : B详情
     * width : 300
     * height : 200
     * type : 0
     * can_close : 1
     */

    private String title;
    private String content;
    private String image;
    private String url;
    private String width;
    private String height;
    private String type;
    private String can_close;

    public String getCan_close() {
        return retString(can_close);
    }

    public String getContent() {
        return retString(content);
    }

    public String getHeight() {
        // An unset or empty height yields "200"; a stored "0" is not empty and is returned as is.
        return TextUtils.isEmpty(height) ? "200" : height;
    }

    public String getImage() {
        return retString(image);
    }

    public String getTitle() {
        return retString(title);
    }

    public String getType() {
        return retString(type);
    }

    public String getUrl() {
        return retString(url);
    }

    public String getWidth() {
        // Like getHeight, an unset or empty width yields "200".
        return TextUtils.isEmpty(width) ? "200" : width;
    }

    public void setCan_close(String can_close) {
        this.can_close = can_close;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so an unset field shows as null here even though its getter
        // returns "" or "200".
        return "AnnouncementModel{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", image='" + image + '\'' +
                ", url='" + url + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", type='" + type + '\'' +
                ", can_close='" + can_close + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes raw fields, not getter results, so a null survives the round trip and the getter
        // defaults are applied again only on read. This order must match the reads in
        // AnnouncementModel(Parcel).
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.image);
        dest.writeString(this.url);
        dest.writeString(this.width);
        dest.writeString(this.height);
        dest.writeString(this.type);
        dest.writeString(this.can_close);
    }

    public AnnouncementModel() {
    }

    protected AnnouncementModel(Parcel in) {
        // Reads in the order writeToParcel wrote. All eight are strings, so swapping two reads
        // would silently put, for example, the width value into height.
        this.title = in.readString();
        this.content = in.readString();
        this.image = in.readString();
        this.url = in.readString();
        this.width = in.readString();
        this.height = in.readString();
        this.type = in.readString();
        this.can_close = in.readString();
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel; newArray only allocates
     * a typed array of nulls.
     */
    public static final Creator<AnnouncementModel> CREATOR = new Creator<AnnouncementModel>() {
        @Override
        public AnnouncementModel createFromParcel(Parcel source) {
            return new AnnouncementModel(source);
        }

        @Override
        public AnnouncementModel[] newArray(int size) {
            return new AnnouncementModel[size];
        }
    };
}
