/*
 * Holds one student record as Gson reads it from the get_child, get_child_details and get_student
 * replies of APIService, where a key absent from a reply leaves its field null. The fields hold
 * the student's own details, parent and phone data, and area and school ids and names. A second
 * group of bus fields is declared after the accessors. Every value is a String. Each JSON key
 * comes from @SerializedName, and several keys differ from their Java names in spelling or case.
 * Renaming a Java field leaves parsing unchanged, but editing an annotation value changes which
 * key is read.
 */
package com.lorrovo.school.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson creates instances through the implicit no-argument
 * constructor and writes the fields directly. That parsing does not go through the setters.
 */
public class Student {

    /**
     * This field reads the key busnumber, written without an underscore. busNumber further down
     * reads bus_number, so the two keys fill two separate fields whose names differ only by case.
     */
    @SerializedName("busnumber")
    @Expose
    private String busnumber;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * This is one of four parent-id keys, together with parent_id, bu_bus_parent_id and
     * bu_user_parent_id. Each fills its own field, and none is derived from another in this class.
     */
    @SerializedName("bu_bus_student_parent_id")
    @Expose
    private String buBusStudentParentId;
    /**
     * The key is spelled unser_name, and the field matches it. A reply that carries any other
     * spelling leaves this field null.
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
    /**
     * Gson matches keys case-sensitively, so only Level with a capital L fills this field. A
     * lowercase level key is ignored.
     */
    @SerializedName("Level")
    @Expose
    private String level;
    @SerializedName("father_phone")
    @Expose
    private String fatherPhone;
    /**
     * The second father and mather phone numbers use their own keys with a 2 suffix, so each is
     * stored apart from the first number.
     */
    @SerializedName("father_phone2")
    @Expose
    private String fatherPhone2;
    @SerializedName("mather_phone")
    @Expose
    private String matherPhone;
    @SerializedName("mather_phone2")
    @Expose
    private String matherPhone2;
    @SerializedName("father_job")
    @Expose
    private String fatherJob;
    @SerializedName("mather_job")
    @Expose
    private String matherJob;
    @SerializedName("mather_name")
    @Expose
    private String matherName;

    @SerializedName("student_id")
    @Expose
    private String studentId;

    @SerializedName("parent_id")
    @Expose
    private String parentId;

    @SerializedName("address")
    @Expose
    private String address;

    /**
     * age arrives as a String, so any arithmetic on it needs a parse, and that parse fails on an
     * empty or non-numeric value.
     */
    @SerializedName("age")
    @Expose
    private String age;


    @SerializedName("note")
    @Expose
    private String note;

    @SerializedName("route_id")
    @Expose
    private String routeId;

    /**
     * The key keeps its capitalised spelling National_Identity, the same field name that
     * setStudent and updatestudent send.
     */
    @SerializedName("National_Identity")
    @Expose
    private String nationalIdentity;

    /**
     * education_style is read separately from bu_education_style_id and bu_education_style_name
     * further down. This class does not link the three.
     */
    @SerializedName("education_style")
    @Expose
    private String educationStyle;

    @SerializedName("area")
    @Expose
    private String area;

    @SerializedName("school_id")
    @Expose
    private String schoolId;

    @SerializedName("school_name")
    @Expose
    private String schoolName;

    @SerializedName("gender")
    @Expose
    private String gender;

    @SerializedName("bu_bus_parent_id")
    @Expose
    private String buBusParentId;

    @SerializedName("bu_user_parent_id")
    @Expose
    private String buUserParentId;

    /**
     * area_id and area_name sit beside area above and beside the mean_area_ and school_area_ pairs
     * below. Each of these keys maps to its own field, and this class relates none of them to
     * another.
     */
    @SerializedName("area_id")
    @Expose
    private String areaId;

    @SerializedName("area_name")
    @Expose
    private String areaName;

    @SerializedName("bu_education_style_id")
    @Expose
    private String buEducationStyleId;

    @SerializedName("bu_education_style_name")
    @Expose
    private String buEducationStyleName;


    @SerializedName("location")
    @Expose
    private String location;

    @SerializedName("map")
    @Expose
    private String map;

    /**
     * numberofstudent and numberofPremium are counts sent as Strings. Callers must parse them, and
     * a missing key leaves them null, not zero.
     */
    @SerializedName("numberofstudent")
    @Expose
    private String numberofstudent;

    /**
     * The key keeps its capital P, and because matching is case-sensitive, numberofpremium would
     * not fill this field.
     */
    @SerializedName("numberofPremium")
    @Expose
    private String numberofPremium;


    @SerializedName("mean_area_id")
    @Expose
    private String meanAreaId;

    @SerializedName("mean_area_name")
    @Expose
    private String meanAreaName;

    @SerializedName("school_area_id")
    @Expose
    private String schoolAreaId;

    @SerializedName("school_area_name")
    @Expose
    private String schoolAreaName;

    /**
     * The getters and setters only read and write the fields. None converts, trims or defaults a
     * value, so a key missing from the JSON comes back as null.
     */
    public String getUserId() {
        return userId;
    }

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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public String getBuUserParentId() {
        return buUserParentId;
    }

    public void setBuUserParentId(String buUserParentId) {
        this.buUserParentId = buUserParentId;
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

    public String getBuEducationStyleId() {
        return buEducationStyleId;
    }

    public void setBuEducationStyleId(String buEducationStyleId) {
        this.buEducationStyleId = buEducationStyleId;
    }

    public String getBuEducationStyleName() {
        return buEducationStyleName;
    }

    public void setBuEducationStyleName(String buEducationStyleName) {
        this.buEducationStyleName = buEducationStyleName;
    }

    public String getNumberofPremium() {
        return numberofPremium;
    }

    public void setNumberofPremium(String numberofPremium) {
        this.numberofPremium = numberofPremium;
    }


    public String getMeanAreaId() {
        return meanAreaId;
    }

    public void setMeanAreaId(String meanAreaId) {
        this.meanAreaId = meanAreaId;
    }

    public String getMeanAreaName() {
        return meanAreaName;
    }

    public void setMeanAreaName(String meanAreaName) {
        this.meanAreaName = meanAreaName;
    }

    public String getSchoolAreaId() {
        return schoolAreaId;
    }

    public void setSchoolAreaId(String schoolAreaId) {
        this.schoolAreaId = schoolAreaId;
    }

    public String getSchoolAreaName() {
        return schoolAreaName;
    }

    public void setSchoolAreaName(String schoolAreaName) {
        this.schoolAreaName = schoolAreaName;
    }

    /**
     * getBusnumber returns the value of the busnumber key. getBusNumber further down returns the
     * value of bus_number.
     */
    public String getBusnumber() {
        return busnumber;
    }

    public void setBusnumber(String busnumber) {
        this.busnumber = busnumber;
    }

    public String getNumberofstudent() {
        return numberofstudent;
    }

    public void setNumberofstudent(String numberofstudent) {
        this.numberofstudent = numberofstudent;
    }

    /**
     * This bus group is declared after the accessors but belongs to the same object. It shares the
     * keys bu_bus_id, bu_bus_type, bu_bus_size and bus_number with Report. It adds bu_bus_model,
     * bu_bus_color and bu_bus_status, which Report does not read.
     */
    @SerializedName("bu_bus_id")
    @Expose
    private String buBusId;
    @SerializedName("bu_bus_type")
    @Expose
    private String buBusType;
    @SerializedName("bu_bus_model")
    @Expose
    private String buBusModel;
    /**
     * This field holds the underscored bus_number key, kept apart from busnumber at the top of the
     * class.
     */
    @SerializedName("bus_number")
    @Expose
    private String busNumber;
    @SerializedName("bu_bus_color")
    @Expose
    private String buBusColor;
    @SerializedName("bu_bus_size")
    @Expose
    private String buBusSize;
    /**
     * bu_bus_status is read as an opaque String, and this class gives its values no meaning.
     */
    @SerializedName("bu_bus_status")
    @Expose
    private String buBusStatus;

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

    public String getBuBusModel() {
        return buBusModel;
    }

    public void setBuBusModel(String buBusModel) {
        this.buBusModel = buBusModel;
    }

    public String getBusNumber() {
        return busNumber;
    }

    public void setBusNumber(String busNumber) {
        this.busNumber = busNumber;
    }

    public String getBuBusColor() {
        return buBusColor;
    }

    public void setBuBusColor(String buBusColor) {
        this.buBusColor = buBusColor;
    }

    public String getBuBusSize() {
        return buBusSize;
    }

    public void setBuBusSize(String buBusSize) {
        this.buBusSize = buBusSize;
    }

    public String getBuBusStatus() {
        return buBusStatus;
    }

    public void setBuBusStatus(String buBusStatus) {
        this.buBusStatus = buBusStatus;
    }

}
