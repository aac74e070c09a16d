/*
 * Holds one school's id and name as strings that Gson fills from school_id and school_name; each
 * getter returns its string as read, or null when absent.
 */
package com.lorrovo.school.Models.query_student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a school entry.
 */
public class School {

    @SerializedName("school_id")
    @Expose
    private String schoolId;
    @SerializedName("school_name")
    @Expose
    private String schoolName;

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

}
