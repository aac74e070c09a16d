/*
 * Lists the logged-in parent's children. onCreate passes the layout to BaseActivity and reads the
 * "id" stored at login from MY_PREFS_NAME. It then hands that id to fetchStudentDetails, which
 * sends the get_child request. A successful response goes to spinStudent, which copies each
 * returned Student into a new list, and setuprecyclerview shows the list with the parentStudents
 * adapter. The add_child button opens RegisterStudentActivity; the list is fetched only from
 * onCreate.
 */
package com.lorrovo.school.View;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.school.Adapters.parentStudents;
import com.lorrovo.school.Models.APIService;
import com.lorrovo.school.Models.ApiUtils;
import com.lorrovo.school.Models.Student;
import com.lorrovo.school.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentsStudentsActivity extends BaseActivity {

    private ArrayList<Student> studentArrayList;
    private RecyclerView Students_recycle;
    private FloatingActionButton add_child;
    private APIService mAPIService;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The two-argument onCreate in BaseActivity receives the layout id for this screen instead
        // of a direct setContentView call.
        super.onCreate(savedInstanceState, R.layout.stparent);
        setToolbarTitle("اطفالك");
        Students_recycle = findViewById(R.id.Students_recycle);


        mAPIService = ApiUtils.getAPIService();
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        // The value is null when nothing was stored under "id"; it is passed to get_child
        // unchanged.
        String id = prefs.getString("id", null);
        Log.e("dddddddddddd"+id, "onCreate: Alex "+id );
        fetchStudentDetails(id);
        add_child = findViewById(R.id.add_child);
        add_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), RegisterStudentActivity.class);
                startActivity(intent);
            }
        });

    }


    private void fetchStudentDetails(String id) {
        // The call is asynchronous; the RecyclerView stays empty until onResponse delivers a
        // successful list.
        mAPIService.get_child(id).enqueue(new Callback<List<Student>>() {
            @Override
            public void onResponse(Call<List<Student>> call, Response<List<Student>> response) {

                // the body is null for error responses, so it is logged without dereferencing
                Log.i("Responsestring", String.valueOf(response.body()));
                // A non-2xx response only logs; no list is built and no message is shown.
                if (response.isSuccessful()) {

                    Log.i("onSuccess", response.body().toString());

                    spinStudent(response);
                }
            }

            @Override
            public void onFailure(Call<List<Student>> call, Throwable t) {
                // Network or parsing failures show a generic toast, and the list stays empty.
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();

            }

        });

    }

    /**
     * Builds a fresh list by copying the listed getters of each returned Student into a new
     * Student, in server order, then hands it to setuprecyclerview. Fields without a setter call
     * here keep their default values in the copies.
     */
    private void spinStudent(Response<List<Student>> response) {


        JSONArray json = null;
        try {
            // The JSONArray constructor that takes an array exists from API 19 (KITKAT). The array
            // is used only for its length, which equals the body's size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //convert the response to json array
                json = new JSONArray(response.body().toArray());
            }

            //define the student array list
            studentArrayList = new ArrayList<>();
            //loop through all objects of the JSON array list
            for (int i = 0; i < json.length(); i++) {
                // For a body of 3 students, json.length() is 3, so the loop builds copies for
                // indexes 0, 1 and 2. A few fields are set twice from the same getter, which
                // leaves the same value.
                Student student = new Student();
                student.setAddress(response.body().get(i). getAddress());
                student.setAge(response.body().get(i). getAge());
                student.setBuBusParentId(response.body().get(i). getBuBusParentId());
                student.setBuBusStudentParentId(response.body().get(i). getBuBusStudentParentId());
                student.setBuUserParentId(response.body().get(i). getBuUserParentId());
                student.setEducationStyle(response.body().get(i). getEducationStyle());
                student.setFatherJob(response.body().get(i). getFatherJob());
                student.setFatherPhone(response.body().get(i). getFatherPhone());
                student.setFatherPhone2(response.body().get(i). getFatherPhone2());
                student.setLevel(response.body().get(i). getLevel());
                student.setMap(response.body().get(i). getMap());
                student.setMatherJob(response.body().get(i). getMatherJob());
                student.setMatherName(response.body().get(i). getMatherName());
                student.setMatherPhone(response.body().get(i). getMatherPhone());
                student.setMatherPhone2(response.body().get(i). getMatherPhone2());
                student.setNationalIdentity(response.body().get(i). getNationalIdentity());
                student.setNote(response.body().get(i). getNote());
                student.setParentId(response.body().get(i). getParentId());
                student.setRouteId(response.body().get(i). getRouteId());
                student.setStudentId(response.body().get(i). getStudentId());
                student.setUnserName(response.body().get(i). getUnserName());
                student.setUserId(response.body().get(i). getUserId());
                student.setUserImage(response.body().get(i). getUserImage());
                student.setUserPhone(response.body().get(i). getUserPhone());
                student.setUserRole(response.body().get(i). getUserRole());
                student.setSchoolName(response.body().get(i). getSchoolName());
                student.setSchoolAreaName(response.body().get(i). getSchoolAreaName());
                student.setBusNumber(response.body().get(i). getBusNumber());
                student.setMeanAreaName(response.body().get(i). getMeanAreaName());
                student.setAreaName(response.body().get(i). getAreaName());
                student.setBuBusType(response.body().get(i). getBuBusType());
                student.setNumberofstudent(response.body().get(i). getNumberofstudent());
                student.setBusnumber(response.body().get(i). getBusnumber());
                student.setAreaName(response.body().get(i). getAreaName());
                student.setAreaId(response.body().get(i). getAreaId());
                student.setSchoolName(response.body().get(i). getSchoolName());
                student.setSchoolId(response.body().get(i). getSchoolId());
                student.setBuEducationStyleId(response.body().get(i). getBuEducationStyleId());
                student.setBuEducationStyleName(response.body().get(i). getBuEducationStyleName());
                student.setUserId(response.body().get(i). getUserId());
                studentArrayList.add(student);

            }


            // The adapter is created only after the loop has copied every element.
            setuprecyclerview(studentArrayList);//for assign data to recyclerView.

        } catch (JSONException e) {
            // A JSONException from the JSONArray constructor skips the adapter setup, so nothing
            // is shown.
            e.printStackTrace();
        }


    }

    /**
     * Each call makes a new adapter and layout manager, replacing any previous ones on the
     * RecyclerView.
     */
    private void setuprecyclerview(List<Student> studentList){
            parentStudents studentsAdapter = new parentStudents(this, studentList);
            Students_recycle.setLayoutManager(new LinearLayoutManager(this));
            Students_recycle.setAdapter(studentsAdapter);
        }

    /**
     * A public wrapper around finish() for callers outside this class.
     */
    public void finishActivity() {
        finish();

    }
}
