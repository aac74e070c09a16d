/*
 * Gathers five lists from one get_query_student answer, each bound by Gson to its own JSON key.
 * Each Area entry carries its own sub-area list, so one answer yields both area levels.
 */
package com.lorrovo.school.Models.query_student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for get_query_student: the lists the child form fills its spinners from.
 */
public class query_student {

    /**
     * A key missing from the answer leaves its list null, and each getter hands back the same list
     * object it holds, so a caller's changes to it show through later calls.
     */
    @SerializedName("level")
    @Expose
    private List<Level> level;
    @SerializedName("route")
    @Expose
    private List<Route> route;
    @SerializedName("education_style")
    @Expose
    private List<EducationStyle> educationStyle;
    @SerializedName("school")
    @Expose
    private List<School> school;
    @SerializedName("area")
    @Expose
    private List<Area> area;

    public List<Level> getLevel() {
        return level;
    }

    public List<Route> getRoute() {
        return route;
    }

    public List<EducationStyle> getEducationStyle() {
        return educationStyle;
    }

    public List<School> getSchool() {
        return school;
    }

    public List<Area> getArea() {
        return area;
    }

}
