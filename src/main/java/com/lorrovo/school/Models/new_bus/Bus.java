/*
 * Gson model for the bus object nested in NewBus, holding a premium text, an integer premium flag
 * and per-key bus details. The SerializedName keys must match the server's JSON exactly, including
 * their capital letters.
 */
package com.lorrovo.school.Models.new_bus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class Bus {

    @SerializedName("Premium")
    @Expose
    private String premium;
    @SerializedName("Premium_check")
    @Expose
    private Integer premiumCheck;
    /**
     * Gson reads a JSON object here, turning each property name into a map key and each property
     * value into a bus_details.
     */
    @SerializedName("busdetails")
    @Expose
    private Map<String, bus_details> busdetails;

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public Integer getPremiumCheck() {
        return premiumCheck;
    }

    public void setPremiumCheck(Integer premiumCheck) {
        this.premiumCheck = premiumCheck;
    }

    public Map<String, bus_details> getBusdetails() {
        return busdetails;
    }

    public void setBusdetails(Map<String, bus_details> busdetails) {
        this.busdetails = busdetails;
    }

}
