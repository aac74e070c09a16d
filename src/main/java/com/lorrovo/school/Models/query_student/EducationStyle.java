/*
 * Carries the id and name of one education style, both as strings. Gson fills them from the two
 * annotated keys and leaves either field null when the JSON omits it.
 */
package com.lorrovo.school.Models.query_student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for an education style entry. The two JSON keys must stay as written.
 */
public class EducationStyle {

    /**
     * The id is kept as a String, so compare ids with equals rather than numerically.
     */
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
