/*
 * Holds a parent record that Gson fills from JSON, each field tied to its key by @SerializedName.
 * With no constructor declared, the implicit no-argument one is used, so fields start null and
 * only keys present in the JSON, or setter calls, give them values.
 */
package com.lorrovo.school.Models.login_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Parent {


    /**
     * parent_id is kept as a String, so an id sent as 7 is read as "7" and compared with equals,
     * not ==.
     */
    @SerializedName("parent_id")
    @Expose
    private String parentId;
    @SerializedName("parent_name")
    @Expose
    private String parentName;
    /**
     * Gson matches keys case-sensitively, so parent_National_Identity must keep its capitals for
     * this field to be filled.
     */
    @SerializedName("parent_National_Identity")
    @Expose
    private String parentNationalIdentity;
    @SerializedName("parent_social_media")
    @Expose
    private String parentSocialMedia;
    @SerializedName("parent_email")
    @Expose
    private String parentEmail;
    @SerializedName("parent_location")
    @Expose
    private String parentLocation;
    @SerializedName("parent_map")
    @Expose
    private String parentMap;
    @SerializedName("parent_phone")
    @Expose
    private String parentPhone;
    @SerializedName("parent_another_phone")
    @Expose
    private String parentAnotherPhone;
    @SerializedName("parent_area")
    @Expose
    private String parentArea;
    /**
     * Setters and getters here do no checks, so any string, empty or null, passes through
     * unchanged.
     */
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Declared as Object so any JSON shape fits: a JSON object arrives as a Map, an array as a
     * List, a number as a Double such as 3.0, text as a String. Code reading it must test the type
     * before casting or a ClassCastException follows.
     */
    @SerializedName("address")
    @Expose
    private Object address;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getParentNationalIdentity() {
        return parentNationalIdentity;
    }

    public void setParentNationalIdentity(String parentNationalIdentity) {
        this.parentNationalIdentity = parentNationalIdentity;
    }

    public String getParentSocialMedia() {
        return parentSocialMedia;
    }

    public void setParentSocialMedia(String parentSocialMedia) {
        this.parentSocialMedia = parentSocialMedia;
    }

    public String getParentEmail() {
        return parentEmail;
    }

    public void setParentEmail(String parentEmail) {
        this.parentEmail = parentEmail;
    }

    public String getParentLocation() {
        return parentLocation;
    }

    public void setParentLocation(String parentLocation) {
        this.parentLocation = parentLocation;
    }

    public String getParentMap() {
        return parentMap;
    }

    public void setParentMap(String parentMap) {
        this.parentMap = parentMap;
    }

    public String getParentPhone() {
        return parentPhone;
    }

    public void setParentPhone(String parentPhone) {
        this.parentPhone = parentPhone;
    }

    public String getParentAnotherPhone() {
        return parentAnotherPhone;
    }

    public void setParentAnotherPhone(String parentAnotherPhone) {
        this.parentAnotherPhone = parentAnotherPhone;
    }

    public String getParentArea() {
        return parentArea;
    }

    public void setParentArea(String parentArea) {
        this.parentArea = parentArea;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the same object Gson built, so changes to a returned Map show up in this record.
     */
    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }
}
