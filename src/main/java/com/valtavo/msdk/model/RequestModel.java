/*
 * Records one network request sample: a uuid, a url, a parameter map, a tag, a long times value
 * and an int count. String getters return "" for null or empty values, and getParams creates an
 * empty map on first use so it never returns null. The parcel carries the six fields in a fixed
 * order, with params written as a Serializable, and CREATOR rebuilds instances through the Parcel
 * constructor.
 */
package com.valtavo.msdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * 网络请求采样
 */
public class RequestModel extends BaseModel implements Parcelable {


    private String uuid;
    private String url;
    private HashMap<String, String> params;
    private String tag;
    private long times;
    private int count;

    public RequestModel() {
    }

    public int getCount() {
        return count;
    }

    public HashMap<String, String> getParams() {
        // Lazily stores a new empty map, so entries that callers add to the returned map are kept.
        // The same instance is returned each time, not a copy.
        if (params == null) {
            params = new HashMap<>();
        }
        return params;
    }

    public String getTag() {
        return retString(tag);
    }

    public long getTimes() {
        return times;
    }

    public String getUrl() {
        return retString(url);
    }

    public String getUuid() {
        return retString(uuid);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTimes(long times) {
        this.times = times;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.url);
        // writeSerializable serializes the whole HashMap. A null params is written as null and
        // read back as null, after which getParams supplies an empty map.
        dest.writeSerializable(this.params);
        dest.writeString(this.tag);
        dest.writeLong(this.times);
        dest.writeInt(this.count);
    }

    /**
     * This constructor leaves uuid unset, so getUuid returns "" until setUuid is called.
     */
    public RequestModel(String url, HashMap<String, String> params, String tag, long times, int count) {
        this.url = url;
        this.params = params;
        this.tag = tag;
        this.times = times;
        this.count = count;
    }

    protected RequestModel(Parcel in) {
        this.uuid = in.readString();
        this.url = in.readString();
        // Unchecked cast back to the map type that writeToParcel wrote.
        this.params = (HashMap<String, String>) in.readSerializable();
        this.tag = in.readString();
        this.times = in.readLong();
        this.count = in.readInt();
    }

    public static final Creator<RequestModel> CREATOR = new Creator<RequestModel>() {
        @Override
        public RequestModel createFromParcel(Parcel source) {
            return new RequestModel(source);
        }

        @Override
        public RequestModel[] newArray(int size) {
            return new RequestModel[size];
        }
    };
}
