/*
 * Describes one menu entry: its name, an is_show flag, a base_url, an icon and an int badge.
 * String getters return "" for null or empty values through retString, while is_show and badge are
 * plain ints that default to 0. writeToParcel and the Parcel constructor exchange the five fields
 * as string, int, string, string, int, and CREATOR rebuilds instances through that constructor.
 */
package com.valtavo.msdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BallMenuModel extends BaseModel implements Parcelable {
    /**
     * menu_name : qcb
     * is_show : 0
     * base_url : xxxx
     * icon : xxxxx
     * badge : 11
     */

    private String menu_name;
    private int is_show;
    private String base_url;
    private String icon;
    private int badge;

    public BallMenuModel() {
    }

    public int getBadge() {
        return badge;
    }

    public String getBase_url() {
        return retString(base_url);
    }

    public String getIcon() {
        return retString(icon);
    }

    public int getIs_show() {
        return is_show;
    }

    public String getMenu_name() {
        return retString(menu_name);
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public void setMenu_name(String menu_name) {
        this.menu_name = menu_name;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The mixed order string, int, string, string, int is the parcel layout.
        // BallMenuModel(Parcel) reads it back in exactly this sequence, so any reorder here must
        // be mirrored there.
        dest.writeString(this.menu_name);
        dest.writeInt(this.is_show);
        dest.writeString(this.base_url);
        dest.writeString(this.icon);
        dest.writeInt(this.badge);
    }

    /**
     * Rebuilds an entry from a parcel; its read sequence is the other half of the layout written
     * by writeToParcel.
     */
    protected BallMenuModel(Parcel in) {
        this.menu_name = in.readString();
        this.is_show = in.readInt();
        this.base_url = in.readString();
        this.icon = in.readString();
        this.badge = in.readInt();
    }

    public static final Creator<BallMenuModel> CREATOR = new Creator<BallMenuModel>() {
        @Override
        public BallMenuModel createFromParcel(Parcel source) {
            return new BallMenuModel(source);
        }

        @Override
        public BallMenuModel[] newArray(int size) {
            return new BallMenuModel[size];
        }
    };
}
