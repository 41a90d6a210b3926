/*
 * Carries an anti-addiction alert made of its text, an is_quit flag and an hour value, parcelled
 * in the order string, int, string. Only getAlert_text goes through retString; getHour and
 * getIs_quit return the stored values, so hour may be null and is_quit is 0 when never set.
 */
package com.valtavo.msdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 显示防沉迷时间
 */
public class AntiAddictionModel extends BaseModel implements Parcelable {

    private String alert_text;
    private int is_quit;
    private String hour;

    public AntiAddictionModel() {
    }

    public String getAlert_text() {
        return retString(alert_text);
    }

    public String getHour() {
        // Unlike getAlert_text, this returns hour unfiltered, so callers may get null.
        return hour;
    }

    public int getIs_quit() {
        return is_quit;
    }

    public void setAlert_text(String alert_text) {
        this.alert_text = alert_text;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setIs_quit(int is_quit) {
        this.is_quit = is_quit;
    }

    public AntiAddictionModel(String alert_text, int is_quit, String hour) {
        this.alert_text = alert_text;
        this.is_quit = is_quit;
        this.hour = hour;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.alert_text);
        dest.writeInt(this.is_quit);
        dest.writeString(this.hour);
    }

    public static final Parcelable.Creator<AntiAddictionModel> CREATOR = new Parcelable.Creator<AntiAddictionModel>() {
        @Override
        public AntiAddictionModel createFromParcel(Parcel source) {
            // Builds through the no-arg constructor and assigns the private fields directly, which
            // the nested class is allowed to do. The reads follow writeToParcel's order.
            AntiAddictionModel model = new AntiAddictionModel();
            model.alert_text = source.readString();
            model.is_quit = source.readInt();
            model.hour = source.readString();
            return model;
        }

        @Override
        public AntiAddictionModel[] newArray(int size) {
            return new AntiAddictionModel[size];
        }
    };
}
