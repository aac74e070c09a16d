package com.lorrovo.school.Models.query_student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a main area with its sub-areas in child; addusers answers with one too.
 */
public class Area {

    @SerializedName("area_id")
    @Expose
    private String areaId;
    @SerializedName("area_name")
    @Expose
    private String areaName;
    @SerializedName("child")
    @Expose
    private List<Child> child;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<Child> getChild() {
        return child;
    }

}
