/*
 * Holds one notice as a title and a url, both returned as "" when null or empty. It is carried
 * across components as a Parcelable that writes and reads the title first, then the url.
 */
package com.valtavo.msdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 公告
 */
public class NoticeEntity extends BaseModel implements Parcelable {
    private String title;
    private String url;

    public NoticeEntity() {
    }

    public String getTitle() {
        return retString(title);
    }

    public String getUrl() {
        return retString(url);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order, title then url, must match NoticeEntity(Parcel). Both are strings, so
        // swapping one side would exchange them without any error.
        dest.writeString(this.title);
        dest.writeString(this.url);
    }

    public NoticeEntity(String title, String url) {
        this.title = title;
        this.url = url;
    }

    protected NoticeEntity(Parcel in) {
        this.title = in.readString();
        this.url = in.readString();
    }

    public static final Creator<NoticeEntity> CREATOR = new Creator<NoticeEntity>() {
        @Override
        public NoticeEntity createFromParcel(Parcel source) {
            return new NoticeEntity(source);
        }

        @Override
        public NoticeEntity[] newArray(int size) {
            return new NoticeEntity[size];
        }
    };
}
