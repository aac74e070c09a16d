/*
 * Gson root model for the bus response, gathering the bus type list, a contracted details list, a
 * premium count and the nested Bus object. Gson builds the nested BusType, ContractedDetail and
 * Bus instances from their matching keys, and any key missing from the JSON leaves its field null.
 */
package com.lorrovo.school.Models.new_bus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewBus {

    /**
     * Starting at null matches Gson's default, so callers must check for null before iterating
     * either list.
     */
    @SerializedName("bus_type")
    @Expose
    private List<BusType> busType = null;
    @SerializedName("Contracted_details")
    @Expose
    private List<ContractedDetail> contractedDetails = null;
    @SerializedName("numberofPremium")
    @Expose
    private String numberofPremium;
    @SerializedName("bus")
    @Expose
    private Bus bus;

    public List<BusType> getBusType() {
        return busType;
    }

    public void setBusType(List<BusType> busType) {
        this.busType = busType;
    }

    public List<ContractedDetail> getContractedDetails() {
        return contractedDetails;
    }

    public void setContractedDetails(List<ContractedDetail> contractedDetails) {
        this.contractedDetails = contractedDetails;
    }

    public String getNumberofPremium() {
        return numberofPremium;
    }

    public void setNumberofPremium(String numberofPremium) {
        this.numberofPremium = numberofPremium;
    }

    public Bus getBus() {
        return bus;
    }

    public void setBus(Bus bus) {
        this.bus = bus;
    }

}
