/*
 * Stand-in for the push service's XGLocalMessage (the push SDK can't be had here): a local
 * notification, shown at its date (yyyyMMdd), hour and minute.
 */
package com.tencent.android.tpush;

public class XGLocalMessage {
    int type;
    String title = "";
    String content = "";
    String date;
    String hour;
    String min;
    long builderId;
    int actionType;

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setBuilderId(long builderId) {
        this.builderId = builderId;
    }

    public void setAction_type(int actionType) {
        this.actionType = actionType;
    }
}
