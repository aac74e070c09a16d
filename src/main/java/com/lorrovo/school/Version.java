package com.lorrovo.school;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for app_version: the current version and its download link.
 */
public class Version {

    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("download")
    @Expose
    private String download;

    public String getVersion() {
        return version;
    }

    public String getDownload() {
        return download;
    }

}
