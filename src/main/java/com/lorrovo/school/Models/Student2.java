/*
 * Holds one student record as Gson reads it from or writes it to JSON, with each field bound to a
 * fixed JSON key by @SerializedName. Gson fills an instance through the no-argument constructor
 * and reflection, so the setters and the full constructor serve code that builds or edits records
 * by hand. Every value, ids, age and phone numbers included, is a String, so no number parsing
 * happens here, and a missing or null key leaves its field null.
 */
package com.lorrovo.school.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Student2 {

    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * Gson matches keys character for character, so the key must stay unser_name as written;
     * changing the string without the JSON changing too would leave this field null on every read.
     */
    @SerializedName("unser_name")
    @Expose
    private String unserName;
    @SerializedName("user_role")
    @Expose
    private String userRole;
    @SerializedName("user_phone")
    @Expose
    private String userPhone;
    @SerializedName("user_image")
    @Expose
    private String userImage;
    @SerializedName("parent_id")
    @Expose
    private String parentId;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("father_phone")
    @Expose
    private String fatherPhone;
    @SerializedName("mather_phone")
    @Expose
    private String matherPhone;
    @SerializedName("father_job")
    @Expose
    private String fatherJob;
    @SerializedName("mather_job")
    @Expose
    private String matherJob;
    @SerializedName("student_id")
    @Expose
    private String studentId;
    @SerializedName("route_id")
    @Expose
    private String routeId;
    /**
     * Key matching is case-sensitive: the JSON must carry Level with a capital L, and a lowercase
     * level key would not fill this field.
     */
    @SerializedName("Level")
    @Expose
    private String level;
    @SerializedName("map")
    @Expose
    private String map;
    @SerializedName("education_style")
    @Expose
    private String educationStyle;
    /**
     * Because the field is a String, Gson accepts either "12" or the bare number 12 and stores
     * "12" both times; callers parse it themselves, and Integer.parseInt throws on an empty or
     * non-numeric value.
     */
    @SerializedName("age")
    @Expose
    private String age;
    /**
     * National_Identity is matched with its exact capitals, the same as Level.
     */
    @SerializedName("National_Identity")
    @Expose
    private String nationalIdentity;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("mather_name")
    @Expose
    private String matherName;
    /**
     * The second phone fields are read from their own keys; nothing here falls back from one phone
     * to another, so either may be null while the other is set.
     */
    @SerializedName("father_phone2")
    @Expose
    private String fatherPhone2;
    @SerializedName("mather_phone2")
    @Expose
    private String matherPhone2;
    /**
     * These three ids are plain strings filled only from their own keys, with no link to parentId
     * or each other enforced here.
     */
    @SerializedName("bu_bus_student_parent_id")
    @Expose
    private String buBusStudentParentId;
    @SerializedName("bu_bus_parent_id")
    @Expose
    private String buBusParentId;
    @SerializedName("bu_user_parent_id")
    @Expose
    private String buUserParentId;

    /**
     * No args constructor for use in serialization
     *
     */
    public Student2() {
    }

    /**
     * All 25 parameters are Strings, so the compiler cannot catch arguments passed in the wrong
     * order; they must follow the field order, e.g. the fourteenth argument becomes level and the
     * seventeenth becomes age. Nothing is validated and null is stored as given.
     */
    public Student2(String userId, String unserName, String userRole, String userPhone, String userImage, String parentId, String address, String fatherPhone, String matherPhone, String fatherJob, String matherJob, String studentId, String routeId, String level, String map, String educationStyle, String age, String nationalIdentity, String note, String matherName, String fatherPhone2, String matherPhone2, String buBusStudentParentId, String buBusParentId, String buUserParentId) {
        // This call only runs Object's constructor, the same as leaving it out.
        super();
        this.userId = userId;
        this.unserName = unserName;
        this.userRole = userRole;
        this.userPhone = userPhone;
        this.userImage = userImage;
        this.parentId = parentId;
        this.address = address;
        this.fatherPhone = fatherPhone;
        this.matherPhone = matherPhone;
        this.fatherJob = fatherJob;
        this.matherJob = matherJob;
        this.studentId = studentId;
        this.routeId = routeId;
        this.level = level;
        this.map = map;
        this.educationStyle = educationStyle;
        this.age = age;
        this.nationalIdentity = nationalIdentity;
        this.note = note;
        this.matherName = matherName;
        this.fatherPhone2 = fatherPhone2;
        this.matherPhone2 = matherPhone2;
        this.buBusStudentParentId = buBusStudentParentId;
        this.buBusParentId = buBusParentId;
        this.buUserParentId = buUserParentId;
    }

    /**
     * Getters return the stored reference as is; a key absent from the JSON gives null, so callers
     * must null-check before use.
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Setters store any value, null included, with no checks; by default Gson's toJson omits null
     * fields, so a null set here drops user_id from the output.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUnserName() {
        return unserName;
    }

    public void setUnserName(String unserName) {
        this.unserName = unserName;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFatherPhone() {
        return fatherPhone;
    }

    public void setFatherPhone(String fatherPhone) {
        this.fatherPhone = fatherPhone;
    }

    public String getMatherPhone() {
        return matherPhone;
    }

    public void setMatherPhone(String matherPhone) {
        this.matherPhone = matherPhone;
    }

    public String getFatherJob() {
        return fatherJob;
    }

    public void setFatherJob(String fatherJob) {
        this.fatherJob = fatherJob;
    }

    public String getMatherJob() {
        return matherJob;
    }

    public void setMatherJob(String matherJob) {
        this.matherJob = matherJob;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public String getEducationStyle() {
        return educationStyle;
    }

    public void setEducationStyle(String educationStyle) {
        this.educationStyle = educationStyle;
    }

    /**
     * Returns the raw text, e.g. "12" or an empty string if one was sent; conversion is left to
     * the caller.
     */
    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getNationalIdentity() {
        return nationalIdentity;
    }

    public void setNationalIdentity(String nationalIdentity) {
        this.nationalIdentity = nationalIdentity;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getMatherName() {
        return matherName;
    }

    public void setMatherName(String matherName) {
        this.matherName = matherName;
    }

    public String getFatherPhone2() {
        return fatherPhone2;
    }

    public void setFatherPhone2(String fatherPhone2) {
        this.fatherPhone2 = fatherPhone2;
    }

    public String getMatherPhone2() {
        return matherPhone2;
    }

    public void setMatherPhone2(String matherPhone2) {
        this.matherPhone2 = matherPhone2;
    }

    public String getBuBusStudentParentId() {
        return buBusStudentParentId;
    }

    public void setBuBusStudentParentId(String buBusStudentParentId) {
        this.buBusStudentParentId = buBusStudentParentId;
    }

    public String getBuBusParentId() {
        return buBusParentId;
    }

    public void setBuBusParentId(String buBusParentId) {
        this.buBusParentId = buBusParentId;
    }

    /**
     * No fallback to parentId or the other ids happens here; a null key stays null.
     */
    public String getBuUserParentId() {
        return buUserParentId;
    }

    public void setBuUserParentId(String buUserParentId) {
        this.buUserParentId = buUserParentId;
    }

}
