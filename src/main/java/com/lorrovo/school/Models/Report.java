/*
 * Holds one bus row that Gson reads from the replies of the two Bus methods of APIService. Each
 * row pairs the bus's own fields with its area and school ids and names. Every value is kept as a
 * String, and each field takes its JSON key from @SerializedName, not from its Java name.
 */
package com.lorrovo.school.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Report {

    /**
     * Keys with the bu_ prefix fill fields without it; for example, bu_bus_id fills buBusId. A key
     * missing from the JSON leaves its field null.
     */
    @SerializedName("bu_bus_id")
    @Expose
    private String buBusId;
    @SerializedName("bu_bus_type")
    @Expose
    private String buBusType;
    @SerializedName("bu_bus_size")
    @Expose
    private String buBusSize;
    @SerializedName("bu_bus_area")
    @Expose
    private String buBusArea;
    @SerializedName("bu_bus_school")
    @Expose
    private String buBusSchool;
    /**
     * busNumber reads bus_number, which is a separate key from the bu_ bus keys above.
     */
    @SerializedName("bus_number")
    @Expose
    private String busNumber;
    @SerializedName("area_id")
    @Expose
    private String areaId;
    @SerializedName("area_name")
    @Expose
    private String areaName;
    @SerializedName("school_id")
    @Expose
    private String schoolId;
    @SerializedName("school_name")
    @Expose
    private String schoolName;

    /**
     * Gson uses this no-argument constructor to create a Report and then writes the fields
     * directly, without calling the setters.
     */
    public Report() {
    }

    /**
     * Takes ten Strings in field order. Because they all share one type, a swapped pair compiles
     * and lands in the wrong fields.
     */
    public Report(String buBusId, String buBusType, String buBusSize, String buBusArea, String buBusSchool, String busNumber, String areaId, String areaName, String schoolId, String schoolName) {
        super();
        this.buBusId = buBusId;
        this.buBusType = buBusType;
        this.buBusSize = buBusSize;
        this.buBusArea = buBusArea;
        this.buBusSchool = buBusSchool;
        this.busNumber = busNumber;
        this.areaId = areaId;
        this.areaName = areaName;
        this.schoolId = schoolId;
        this.schoolName = schoolName;
    }

    public String getBuBusId() {
        return buBusId;
    }

    public void setBuBusId(String buBusId) {
        this.buBusId = buBusId;
    }

    public String getBuBusType() {
        return buBusType;
    }

    public void setBuBusType(String buBusType) {
        this.buBusType = buBusType;
    }

    public String getBuBusSize() {
        return buBusSize;
    }

    public void setBuBusSize(String buBusSize) {
        this.buBusSize = buBusSize;
    }

    public String getBuBusArea() {
        return buBusArea;
    }

    public void setBuBusArea(String buBusArea) {
        this.buBusArea = buBusArea;
    }

    public String getBuBusSchool() {
        return buBusSchool;
    }

    public void setBuBusSchool(String buBusSchool) {
        this.buBusSchool = buBusSchool;
    }

    public String getBusNumber() {
        return busNumber;
    }

    public void setBusNumber(String busNumber) {
        this.busNumber = busNumber;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

}
