package com.lorrovo.school.Models.login_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One user of a login answer. LoginActivity keeps it, as Gson JSON, under "user".
 */
public class User {

    @SerializedName("role_id")
    @Expose
    private String roleId;
    @SerializedName("admin_id")
    @Expose
    private String adminId;
    @SerializedName("parent")
    @Expose
    private Parent parent;

    public String getRoleId() {
        return roleId;
    }

    public String getAdminId() {
        return adminId;
    }

    public Parent getParent() {
        return parent;
    }

}
