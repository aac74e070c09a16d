/*
 * Gson model for a route that pairs a route id with a school name, both strings read from the two
 * annotated keys. The name field comes from bu_school_name, not from a route name key.
 */
package com.lorrovo.school.Models.query_student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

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
