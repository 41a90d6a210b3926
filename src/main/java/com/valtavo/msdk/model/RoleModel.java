/*
 * Holds a role's details as strings: server id and name, role id, name and level, vip level and a
 * remainder value. Every getter goes through retString, so unset or empty fields read as "".
 * writeToParcel, the all-fields constructor and the Parcel constructor all use the same field
 * order, and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.valtavo.msdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <P>文件名称： RoleModel.java</p>
 */
public class RoleModel extends BaseModel implements Parcelable {

    private String serverid;
    private String servername;
    private String roleid;
    private String rolename;
    private String rolelevel;
    private String viplevel;
    private String remainder;

    public RoleModel() {
    }

    public String getRemainder() {
        return retString(remainder);
    }

    public String getRoleid() {
        return retString(roleid);
    }

    public String getRolelevel() {
        return retString(rolelevel);
    }

    public String getRolename() {
        return retString(rolename);
    }

    public String getServerid() {
        return retString(serverid);
    }

    public String getServername() {
        return retString(servername);
    }

    public String getViplevel() {
        return retString(viplevel);
    }

    public void setRemainder(String remainder) {
        this.remainder = remainder;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public void setViplevel(String viplevel) {
        this.viplevel = viplevel;
    }

    @Override
    public String toString() {
        // Uses the raw fields rather than the getters. For example, a model with only roleid set
        // to "7" prints "RoleModel [serverid=null, servername=null, roleid=7, ...]", with null for
        // each unset field.
        return "RoleModel [serverid=" + serverid + ", servername=" + servername + ", roleid=" + roleid + ", rolename=" + rolename + ", rolelevel=" + rolelevel + ", viplevel=" + viplevel + ", remainder=" + remainder + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All seven values are strings, so a mismatch between this write order and
        // RoleModel(Parcel) would not fail. It would silently shift values, for example putting
        // servername into serverid.
        dest.writeString(this.serverid);
        dest.writeString(this.servername);
        dest.writeString(this.roleid);
        dest.writeString(this.rolename);
        dest.writeString(this.rolelevel);
        dest.writeString(this.viplevel);
        dest.writeString(this.remainder);
    }

    /**
     * The parameters run in the same order as the parcel layout, from serverid through remainder.
     * They are stored without filtering, so null values only become "" when read through the
     * getters.
     */
    public RoleModel(String serverid, String servername, String roleid, String rolename, String rolelevel, String viplevel, String remainder) {
        this.serverid = serverid;
        this.servername = servername;
        this.roleid = roleid;
        this.rolename = rolename;
        this.rolelevel = rolelevel;
        this.viplevel = viplevel;
        this.remainder = remainder;
    }

    /**
     * Reads the seven strings back in writeToParcel's order; CREATOR calls it for each unparcelled
     * instance.
     */
    protected RoleModel(Parcel in) {
        this.serverid = in.readString();
        this.servername = in.readString();
        this.roleid = in.readString();
        this.rolename = in.readString();
        this.rolelevel = in.readString();
        this.viplevel = in.readString();
        this.remainder = in.readString();
    }

    public static final Creator<RoleModel> CREATOR = new Creator<RoleModel>() {
        @Override
        public RoleModel createFromParcel(Parcel source) {
            return new RoleModel(source);
        }

        @Override
        public RoleModel[] newArray(int size) {
            return new RoleModel[size];
        }
    };
}
