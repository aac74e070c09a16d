/*
 * Declares three Retrofit form-encoded POST calls. Each returns an RxJava Single that emits one
 * parsed response, and each sends an id field.
 */
package com.lorrovo.school.API;

import com.lorrovo.school.map_models.Data;
import com.lorrovo.school.map_models.Date;
import com.lorrovo.school.map_models.User;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIService {

   @FormUrlEncoded
   @POST("supervisor_view.php")
   Single<Data> getAllUsers(@Field("id") String id);
   @FormUrlEncoded
   @POST("history.php")
   Single<List<Date>> getAllDates(@Field("id") String id);
   /**
    * Also sends the date string as a second form field.
    */
   @FormUrlEncoded
   @POST("historyuser.php")
   Single<List<User>> getAllLocations(@Field("id") String id, @Field("date") String date);

}
