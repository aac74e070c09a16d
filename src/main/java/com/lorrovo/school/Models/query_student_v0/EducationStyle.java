package com.lorrovo.school.Models.query_student_v0;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Same shape as the query_student EducationStyle. Changes to the JSON keys must be made in both
 * classes.
 */
public class EducationStyle {

    @SerializedName("bu_education_style_id")
    @Expose
    private String buEducationStyleId;
    @SerializedName("bu_education_style_name")
    @Expose
    private String buEducationStyleName;

    public String getBuEducationStyleId() {
        return buEducationStyleId;
    }

    public void setBuEducationStyleId(String buEducationStyleId) {
        this.buEducationStyleId = buEducationStyleId;
    }

    public String getBuEducationStyleName() {
        return buEducationStyleName;
    }

    public void setBuEducationStyleName(String buEducationStyleName) {
        this.buEducationStyleName = buEducationStyleName;
    }

}
