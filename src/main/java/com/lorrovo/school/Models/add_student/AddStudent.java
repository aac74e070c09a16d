package com.lorrovo.school.Models.add_student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lorrovo.school.Models.BaseResponse;
import com.lorrovo.school.Models.query_student.Area;

/**
 * Gson model for addusers: status and msg, the child's id and its area.
 */
public class AddStudent extends BaseResponse {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("area")
    @Expose
    private Area area;

    public String getid() {
        return id;
    }

    public Area getArea() {
        return area;
    }

}
