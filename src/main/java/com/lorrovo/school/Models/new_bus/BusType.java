/*
 * Gson model for one entry of the bus_type list in NewBus: an id, a name, two prices, and min and
 * max values. Every value is kept as a String, even the numeric-looking ones, so callers must
 * parse them before doing arithmetic, and a key missing from the JSON leaves its field null.
 */
package com.lorrovo.school.Models.new_bus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusType {

    @SerializedName("bu_bus_type_id")
    @Expose
    private String buBusTypeId;
    @SerializedName("bu_bus_type_name")
    @Expose
    private String buBusTypeName;
    /**
     * The two price keys are separate, and Gson fills each one on its own, so one price can be
     * null while the other is set.
     */
    @SerializedName("bu_bus_price_for_person")
    @Expose
    private String buBusPriceForPerson;
    @SerializedName("bu_bus_price_for_all")
    @Expose
    private String buBusPriceForAll;
    /**
     * min and max are plain strings too, so comparing them as text would put "10" before "9".
     * Convert them to numbers before comparing.
     */
    @SerializedName("min")
    @Expose
    private String min;
    @SerializedName("max")
    @Expose
    private String max;

    public String getBuBusTypeId() {
        return buBusTypeId;
    }

    public void setBuBusTypeId(String buBusTypeId) {
        this.buBusTypeId = buBusTypeId;
    }

    public String getBuBusTypeName() {
        return buBusTypeName;
    }

    public void setBuBusTypeName(String buBusTypeName) {
        this.buBusTypeName = buBusTypeName;
    }

    public String getBuBusPriceForPerson() {
        return buBusPriceForPerson;
    }

    public void setBuBusPriceForPerson(String buBusPriceForPerson) {
        this.buBusPriceForPerson = buBusPriceForPerson;
    }

    public String getBuBusPriceForAll() {
        return buBusPriceForAll;
    }

    public void setBuBusPriceForAll(String buBusPriceForAll) {
        this.buBusPriceForAll = buBusPriceForAll;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

}
