package com.lorrovo.school.Models.query_student_v0;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Same shape as the query_student Level. Both values are strings and are null when their key is
 * absent.
 */
public class Level {

    @SerializedName("bu_level_id")
    @Expose
    private String buLevelId;
    @SerializedName("bu_level_name")
    @Expose
    private String buLevelName;

    public String getBuLevelId() {
        return buLevelId;
    }

    public void setBuLevelId(String buLevelId) {
        this.buLevelId = buLevelId;
    }

    public String getBuLevelName() {
        return buLevelName;
    }

    public void setBuLevelName(String buLevelName) {
        this.buLevelName = buLevelName;
    }

}
