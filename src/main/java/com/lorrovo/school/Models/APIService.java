/*
 * Declares the server endpoints as one Retrofit interface, which ApiUtils turns into a working
 * proxy bound to its base URL. Each method only builds a Call. No request is sent until the caller
 * runs execute() or enqueue(), and a Call runs once, so a retry needs clone(). Methods marked
 * FormUrlEncoded send their Field arguments as a form-encoded POST body, while the GET methods
 * send no body. The paths have no leading slash, so they resolve under the base URL's path, not at
 * the host root.
 */
package com.lorrovo.school.Models;

import com.lorrovo.school.Models.add_student.AddStudent;
import com.lorrovo.school.Models.busQuery.BusQuery;
import com.lorrovo.school.Models.login.Login;
import com.lorrovo.school.Models.login_data.login;
import com.lorrovo.school.Models.new_bus.NewBus;
import com.lorrovo.school.Models.notification.notification;
import com.lorrovo.school.Models.query_student.query_student;
import com.lorrovo.school.Version;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit implements this interface at runtime with a dynamic proxy, building each request from
 * the annotations on the method that is called.
 */
public interface APIService  {
    /**
     * Retrofit leaves a null Field argument out of the form body instead of sending it as an empty
     * value. The reply is read into the lowercase login type from login_data, which is a different
     * class from the Login that setParent returns.
     */
    @FormUrlEncoded
    @POST("login")
    Call<login> login(@Field("phone") String phone, @Field("password") String password);

    /**
     * get_child and get_child_details each take one id and read the reply as a list of Student.
     * They share one model, and each reply fills only the Student fields whose keys it carries.
     */
    @FormUrlEncoded
    @POST("get_child")
    Call<List<Student>> get_child(@Field("id") String id);

    @FormUrlEncoded
    @POST("get_child_details")
    Call<List<Student>> get_child_details(@Field("id") String id);


    /**
     * The Java name Students differs from the path get_student. Callers find it by the method
     * name, and the server sees only the path.
     */
    @FormUrlEncoded
    @POST("get_student")
    Call<List<Student>> Students(@Field("id") String id);

    /**
     * Bus is overloaded. This no-argument form is a GET to get_parents_bus, and the two-argument
     * form below is a form POST to get_bus. Both return lists of Report, so choosing an overload
     * chooses the endpoint.
     */
    @GET("get_parents_bus")
    Call<List<Report>> Bus();

    /**
     * The values go out under the field names area and school, not under the parameter names
     * areaId and schoolId.
     */
    @FormUrlEncoded
    @POST("get_bus")
    Call<List<Report>> Bus(@Field("area") String areaId,@Field("school") String schoolId);


    /**
     * These GETs take no arguments, so the request carries nothing beyond the path.
     */
    @GET("get_query_student")
    Call<query_student> get_query_student();

    @GET("get_query_bus_parent")
    Call<BusQuery> get_query_bus_parent();


    @FormUrlEncoded
    @POST("get_notification")
    Call<notification> get_notification(@Field("id") String id);


    @GET("app_version")
    Call<Version> version();



    /**
     * Eleven String parameters map one-to-one onto form fields in this order. Because they share
     * one type, swapping two arguments still compiles and sends the values under the wrong keys.
     */
    @FormUrlEncoded
    @POST("register_parent")
    Call<Login> setParent(@Field("parent_phone") String parent_phone,
                          @Field("parent_another_phone") String parent_another_phone,
                          @Field("parent_name") String parent_name,
                          @Field("parent_location") String parent_location,
                          @Field("parent_password") String parent_password,
                          @Field("parent_area") String parent_area,
                          @Field("parent_email") String parent_email,
                          @Field("parent_National_Identity") String parent_National_Identity,
                          @Field("parent_social_media") String parent_social_media,
                          @Field("parent_map") String parent_map,
                          @Field("address") String address);

    /**
     * setStudent and updatestudent both post to addusers with the same 27 fields in the same
     * order. The only difference in the request is the id field, which updatestudent sends first.
     */
    @FormUrlEncoded
    @POST("addusers")
    Call<AddStudent> setStudent(@Field("school_name") String school_name,
                                @Field("level") String level,
                                @Field("busid") String busid,
                                @Field("user_role") String user_role,
                                @Field("admin_id") String admin_id,
                                @Field("user_name") String user_name,
                                @Field("user_phone") String user_phone,
                                @Field("user_image") String user_image,
                                @Field("parent_id") String parent_id,
                                @Field("National_Identity") String National_Identity,
                                @Field("address") String address,
                                @Field("map") String map,
                                @Field("father_phone") String father_phone,
                                @Field("mather_phone") String mather_phone,
                                @Field("father_job") String father_job,
                                @Field("mather_job") String mather_job,
                                @Field("age") String age,
                                @Field("education_style") String education_style,
                                @Field("route_id") String route_id,
                                @Field("note") String note,
                                @Field("mother_name") String mother_name,
                                @Field("father_phone2") String father_phone2,
                                @Field("mather_phone2") String mather_phone2,
                                @Field("area") String area,
                                @Field("student_area_id") String student_area_id,
                                @Field("school_id") String school_id,
                                @Field("gender") String gender);

    /**
     * If the field list here changes without the same change in setStudent, the two requests to
     * addusers differ in more than id.
     */
    @FormUrlEncoded
    @POST("addusers")
    Call<AddStudent> updatestudent(
                                @Field("id") String id,
                                @Field("school_name") String school_name,
                                @Field("level") String level,
                                @Field("busid") String busid,
                                @Field("user_role") String user_role,
                                @Field("admin_id") String admin_id,
                                @Field("user_name") String user_name,
                                @Field("user_phone") String user_phone,
                                @Field("user_image") String user_image,
                                @Field("parent_id") String parent_id,
                                @Field("National_Identity") String National_Identity,
                                @Field("address") String address,
                                @Field("map") String map,
                                @Field("father_phone") String father_phone,
                                @Field("mather_phone") String mather_phone,
                                @Field("father_job") String father_job,
                                @Field("mather_job") String mather_job,
                                @Field("age") String age,
                                @Field("education_style") String education_style,
                                @Field("route_id") String route_id,
                                @Field("note") String note,
                                @Field("mother_name") String mother_name,
                                @Field("father_phone2") String father_phone2,
                                @Field("mather_phone2") String mather_phone2,
                                @Field("area") String area,
                                @Field("student_area_id") String student_area_id,
                                @Field("school_id") String school_id,
                                @Field("gender") String gender);

    /**
     * The method name carries v2, but the request goes to the set_bus path. The bus description
     * and a student_id are sent in one request.
     */
    @FormUrlEncoded
    @POST("set_bus")
    Call<res_data> set_bus_v2(@Field("bus_type") String bus_type,
                              @Field("bus_size") String bus_size,
                              @Field("bus_area") String bus_area,
                              @Field("bus_school") String bus_school,
                              @Field("bus_admin") String bus_admin,
                              @Field("student_id") String student_id);

    /**
     * bus_id comes before student_id. Both are Strings, so the compiler does not catch a reversed
     * call.
     */
    @FormUrlEncoded
    @POST("update_student_bus")
    Call<BaseResponse> update_student_bus(@Field("bus_id") String bus_id,
                                          @Field("student_id") String student_id);

    @FormUrlEncoded
    @POST("new_bus_page")
    Call<NewBus> new_bus_page(@Field("school_id") String school_id,@Field("schooltype") String schooltype,@Field("area_id") String area_id);

    @FormUrlEncoded
    @POST("get_supervisor")
    Call<Supervisor> get_supervisor(@Field("admin_id") String admin_id,@Field("route_id") String route_id);

    /**
     * remove_child has two forms. This one POSTs id and ch_id as form fields, and the next one
     * GETs remove_child/{user_id} with the id in the URL. Both return BaseResponse.
     */
    @FormUrlEncoded
    @POST("remove_child")
    Call<BaseResponse> remove_child(@Field("id") String id,
                                    @Field("ch_id") String ch_id);

    /**
     * Retrofit URL-encodes the id into the path segment, so a slash in it cannot split the path. A
     * null id makes building the request throw IllegalArgumentException.
     */
    @GET("remove_child/{user_id}")
    Call<BaseResponse> remove_child(@Path("user_id")String id);

    /**
     * The request sends code together with phone and the new password. forget_pass below sends the
     * phone alone.
     */
    @FormUrlEncoded
    @POST("change_password")
    Call<BaseResponse> change_password(@Field("phone") String phone,
                                       @Field("code") String code,
                                       @Field("password") String password);


    @FormUrlEncoded
    @POST("forget_pass")
    Call<BaseResponse> forget_pass(@Field("phone") String phone);



}
