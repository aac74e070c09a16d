/*
 * Gson model for each value of the Bus.busdetails map, holding school id, area id, bus price and
 * bus type, all as strings. Here bus_type is read as a plain string rather than a nested BusType
 * object, so Gson expects a JSON scalar under that key.
 */
package com.lorrovo.school.Models.new_bus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class bus_details {

    @SerializedName("school_id")
    @Expose
    private String schoolId;
    @SerializedName("area_id")
    @Expose
    private String areaId;
    @SerializedName("price_bus")
    @Expose
    private String priceBus;
    @SerializedName("bus_type")
    @Expose
    private String busType;

    public String getPriceBus() {
        return priceBus;
    }

    public void setPriceBus(String priceBus) {
        this.priceBus = priceBus;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

}
