package com.lorrovo.school.Models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lorrovo.school.Models.BaseResponse;
import com.lorrovo.school.Models.login_data.Data;

/**
 * Gson model for register_parent; it answers like login, with a msg when it refuses.
 */
public class Login extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

}
