/*
 * Shows the students for the id passed in the "Id" intent extra. onCreate reads the extra and
 * calls fetchStudentDetails, whose Students request returns a list. spinStudent copies each entry
 * into a new Student, and setuprecyclerview binds the copies to a vertical list through
 * StudentsAdapter. The button opens ParentsStudentsActivity without passing any extra. A failed
 * call shows a toast, and an unsuccessful reply shows nothing.
 */
package com.lorrovo.school.View;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.school.Adapters.StudentsAdapter;
import com.lorrovo.school.Models.APIService;
import com.lorrovo.school.Models.ApiUtils;
import com.lorrovo.school.Models.Student;
import com.lorrovo.school.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentsSeatsActivity extends AppCompatActivity {

    private RecyclerView Students_recycle;
    private APIService mAPIService;
    private ArrayList<Student> studentArrayList;
    Intent intent;
    private Button ShowStudents_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_students_seats);

        Students_recycle = findViewById(R.id.Students_recycle);
        mAPIService = ApiUtils.getAPIService();

        intent = getIntent();
        ShowStudents_btn = findViewById(R.id.ShowStudents_btn);

        // getStringExtra gives null when "Id" is absent, and that value is passed to the request
        // unchanged.
        fetchStudentDetails(intent.getStringExtra("Id"));

        ShowStudents_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing from this screen is passed to the opened activity, and this activity
                // stays on the back stack.
                Intent intent = new Intent(getApplicationContext(),ParentsStudentsActivity.class);
                startActivity(intent);
            }
        });
    }

    private void fetchStudentDetails(String id){
        // The request runs in the background, and Retrofit calls back on the main thread, so
        // spinStudent can update the RecyclerView directly.
        mAPIService.Students(id).enqueue(new Callback<List<Student>>() {
            @Override
            public void onResponse(Call<List<Student>> call, Response<List<Student>> response) {

                Log.i("Responsestring",String.valueOf(response.body()));

                if(response.isSuccessful()) {
                    Log.i("onSuccess", response.body().toString());
                    spinStudent(response);

                }
            }

            @Override
            public void onFailure(Call<List<Student>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a fresh studentArrayList on each call and hands it to setuprecyclerview; an empty
     * body list gives an empty list view.
     */
    private void spinStudent(Response<List<Student>> response){
        JSONArray array = null;

        try {
            // The JSONArray constructor that takes an array needs KitKat or later. The array is
            // used only for its length, which equals the body's size, so three students give three
            // loop passes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                array = new JSONArray(response.body().toArray());
            }
            studentArrayList = new ArrayList<>();

            for (int i=0; i< array.length(); i++){

                // Copies the fields below one by one into a new Student, so the adapter holds
                // objects separate from the response's list. Any Student field not copied here
                // reaches the adapter unset.
                Student student = new Student();
                student.setAddress(response.body().get(i).getAddress());
                student.setAge(response.body().get(i).getAge());
                student.setBuBusParentId(response.body().get(i).getBuBusParentId());
                student.setBuBusStudentParentId(response.body().get(i).getBuBusStudentParentId());
                student.setBuUserParentId(response.body().get(i).getBuUserParentId());
                student.setEducationStyle(response.body().get(i).getEducationStyle());
                student.setFatherJob(response.body().get(i).getFatherJob());
                student.setFatherPhone(response.body().get(i).getFatherPhone());
                student.setFatherPhone2(response.body().get(i).getFatherPhone2());
                student.setLevel(response.body().get(i).getLevel());
                student.setMap(response.body().get(i).getMap());
                student.setMatherJob(response.body().get(i).getMatherJob());
                student.setMatherName(response.body().get(i).getMatherName());
                student.setMatherPhone(response.body().get(i).getMatherPhone());
                student.setMatherPhone2(response.body().get(i).getMatherPhone2());
                student.setNationalIdentity(response.body().get(i).getNationalIdentity());
                student.setNote(response.body().get(i).getNote());
                student.setParentId(response.body().get(i).getParentId());
                student.setRouteId(response.body().get(i).getRouteId());
                student.setStudentId(response.body().get(i).getStudentId());
                student.setUnserName(response.body().get(i).getUnserName());
                student.setUserId(response.body().get(i).getUserId());
                student.setUserImage(response.body().get(i).getUserImage());
                student.setUserPhone(response.body().get(i).getUserPhone());
                student.setUserRole(response.body().get(i).getUserRole());


                studentArrayList.add(student);
            }

            setuprecyclerview(studentArrayList);


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Creates a new adapter and layout manager on each call, replacing whatever the list showed
     * before.
     */
    private void setuprecyclerview(List<Student> studentList){
        StudentsAdapter studentsAdapter = new StudentsAdapter(this,studentList);
//───────────── - ˗ˏˋ LINEAR LAYOUT MANAGER ˎˊ˗ - ─────────────
        Students_recycle.setLayoutManager( new LinearLayoutManager(this));
//───────────── - ˗ˏˋ ATTACH ADAPTER TO RECYCHER VIEW ˎˊ˗ - ─────────────
        Students_recycle.setAdapter(studentsAdapter);

    }
}
