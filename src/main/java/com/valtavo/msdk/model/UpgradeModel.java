/*
 * Holds an upgrade's title, description and download URL, set only in the constructor since there
 * are no setters; each getter passes its field through BaseModel's retString.
 */
package com.valtavo.msdk.model;

/**
 * 版本更新信息
 */
public class UpgradeModel extends BaseModel {

    private String title;
    private String description;
    private String downloadUrl;

    public UpgradeModel(String title, String description, String downloadUrl) {
        this.title = title;
        this.description = description;
        this.downloadUrl = downloadUrl;
    }

    public String getTitle() {
        return retString(title);
    }

    public String getDescription() {
        return retString(description);
    }

    public String getDownloadUrl() {
        return retString(downloadUrl);
    }
}
