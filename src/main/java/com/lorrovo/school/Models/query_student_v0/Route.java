package com.lorrovo.school.Models.query_student_v0;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Same shape as the query_student Route. The second field maps "bu_school_name".
 */
public class Route {

    @SerializedName("bu_route_id")
    @Expose
    private String buRouteId;
    @SerializedName("bu_school_name")
    @Expose
    private String buSchoolName;

    public String getBuRouteId() {
        return buRouteId;
    }

    public void setBuRouteId(String buRouteId) {
        this.buRouteId = buRouteId;
    }

    public String getBuSchoolName() {
        return buSchoolName;
    }

    public void setBuSchoolName(String buSchoolName) {
        this.buSchoolName = buSchoolName;
    }

}
