/*
 * Holds a real-name verification state: an int identify_status and a birth string, parcelled int
 * first, then string. getBirth returns "" for null or empty values.
 */
package com.valtavo.msdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 实名认证配置信息
 */
public class AuthenticationModel extends BaseModel implements Parcelable {

    /**
     * identify_status : 0
     * birth : -1
     */

    private int identify_status;
    private String birth;

    public AuthenticationModel() {
    }

    public String getBirth() {
        return retString(birth);
    }

    public int getIdentify_status() {
        // Returns 0 when the status was never set, since the int field has no null state.
        return identify_status;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setIdentify_status(int identify_status) {
        this.identify_status = identify_status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, int then string, must match AuthenticationModel(Parcel); reading them
        // swapped would misread the parcel.
        dest.writeInt(this.identify_status);
        dest.writeString(this.birth);
    }

    public AuthenticationModel(int identify_status, String birth) {
        this.identify_status = identify_status;
        this.birth = birth;
    }

    /**
     * Restores the fields in the order writeToParcel used; CREATOR calls it for each unparcelled
     * instance.
     */
    protected AuthenticationModel(Parcel in) {
        this.identify_status = in.readInt();
        this.birth = in.readString();
    }

    public static final Creator<AuthenticationModel> CREATOR = new Creator<AuthenticationModel>() {
        @Override
        public AuthenticationModel createFromParcel(Parcel source) {
            return new AuthenticationModel(source);
        }

        @Override
        public AuthenticationModel[] newArray(int size) {
            return new AuthenticationModel[size];
        }
    };
}
