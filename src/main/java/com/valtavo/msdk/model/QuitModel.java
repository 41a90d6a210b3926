/*
 * Holds an image and a url, both returned as "" when null or empty, and is parcelled image first,
 * then url. ConfigModel embeds it as a nested Parcelable.
 */
package com.valtavo.msdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QuitModel extends BaseModel implements Parcelable {

    private String image;
    private String url;

    public QuitModel() {
    }

    public String getImage() {
        return retString(image);
    }

    public String getUrl() {
        return retString(url);
    }

    public void setImage(String image) {
        this.image = image;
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
        dest.writeString(this.image);
        dest.writeString(this.url);
    }

    public QuitModel(String image, String url) {
        this.image = image;
        this.url = url;
    }


    public static final Parcelable.Creator<QuitModel> CREATOR = new Parcelable.Creator<QuitModel>() {
        @Override
        public QuitModel createFromParcel(Parcel source) {
            // Like AntiAddictionModel, there is no Parcel constructor, so CREATOR fills a no-arg
            // instance directly. The reads mirror writeToParcel's order.
            QuitModel model = new QuitModel();
            model.image = source.readString();
            model.url = source.readString();
            return model;
        }

        @Override
        public QuitModel[] newArray(int size) {
            return new QuitModel[size];
        }
    };
}
