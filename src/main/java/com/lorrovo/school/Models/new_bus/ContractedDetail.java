package com.lorrovo.school.Models.new_bus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of "Contracted_details"; value is the contracted number as text.
 */
public class ContractedDetail {

    @SerializedName("value")
    @Expose
    private String value;

    public String getValue() {
        return value;
    }

}
