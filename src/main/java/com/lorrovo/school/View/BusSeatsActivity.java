/*
 * Lists the buses returned by the unfiltered Bus() call and offers three navigation buttons.
 * onCreate binds the RecyclerView and the API service and starts the asynchronous fetch, then
 * wires the buttons to ParentsStudentsActivity, RegisterStudentActivity and AllUsersActivity. A
 * successful response goes to spinBus, which copies each Report into a new list and installs a
 * ReportAdapter over it. A failed call only shows a toast. The list is loaded once per onCreate.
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

import com.lorrovo.school.Adapters.ReportAdapter;
import com.lorrovo.school.Models.APIService;
import com.lorrovo.school.Models.ApiUtils;
import com.lorrovo.school.Models.Report;
import com.lorrovo.school.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusSeatsActivity extends AppCompatActivity {
    private FloatingActionButton add_child;
    private Button ShowStudents_btn, map_btn;
    private APIService mAPIService;
    private RecyclerView report_recycle;
    /**
     * Rebuilt from scratch on each successful fetch; it holds the copies that back the adapter.
     */
    private ArrayList<Report> reportArrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_seats);
        report_recycle = findViewById(R.id.report_recycle);
        mAPIService = ApiUtils.getAPIService();
        // Starting the fetch before the buttons are bound is harmless, because the callback
        // arrives later and touches only report_recycle, which is already bound.
        fetchBuses();
        ShowStudents_btn = findViewById(R.id.ShowStudents_btn);
        map_btn = findViewById(R.id.map_btn);

        ShowStudents_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ParentsStudentsActivity.class);
                startActivity(intent);
            }
        });
        add_child = findViewById(R.id.add_child);
        add_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), RegisterStudentActivity.class);
                startActivity(intent);
            }
        });
        map_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), AllUsersActivity.class);
                startActivity(intent);
            }
        });
    }
    private void fetchBuses() {
        // enqueue runs the request off the main thread and delivers onResponse or onFailure on the
        // main thread, so both callbacks can touch views directly.
        mAPIService.Bus().enqueue(new Callback<List<Report>>() {

            @Override
            public void onResponse(Call<List<Report>> call, Response<List<Report>> response) {
                Log.i("Responsestring", String.valueOf(response.body()));
                // A non-2xx HTTP response still arrives in onResponse, not onFailure; it is only
                // logged, so the list stays empty and no toast appears.
                if (response.isSuccessful()) {
                    Log.i("onSuccess", response.body().toString());
                    spinBus(response);
                }
            }

            @Override
            public void onFailure(Call<List<Report>> call, Throwable t) {
                // onFailure covers network errors and failures to convert the body into
                // List<Report>.
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The JSONArray is built only to supply the loop bound, which equals the body size. Each field
     * is then read back from response.body() by index into a fresh Report, so the adapter's items
     * are separate objects from Retrofit's list. For example, a body of 3 reports gives
     * array.length() of 3 and three copies in the same order. A JSONException is only printed, and
     * no adapter is set.
     */
    private void spinBus(Response<List<Report>> response) {
        JSONArray array = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                array = new JSONArray(response.body().toArray());

            }
            reportArrayList =new ArrayList<>();
            for (int i = 0; i <array.length(); i++) {
                Report report=new Report();
                report.setAreaId(response.body().get(i).getAreaId());
                report.setAreaName(response.body().get(i).getAreaName());
                report.setBuBusArea(response.body().get(i).getBuBusArea());
                report.setBuBusId(response.body().get(i).getBuBusId());
                report.setBuBusSchool(response.body().get(i).getBuBusSchool());
                report.setBuBusSize(response.body().get(i).getBuBusSize());
                report.setBuBusType(response.body().get(i).getBuBusType());
                report.setBusNumber(response.body().get(i).getBusNumber());
                report.setSchoolId(response.body().get(i).getSchoolId());
                report.setSchoolName(response.body().get(i).getSchoolName());
                reportArrayList.add(report);

            }
            setuprecyclerview(reportArrayList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call installs a new LinearLayoutManager and adapter, replacing any previous ones rather
     * than updating them.
     */
    private void setuprecyclerview(List<Report> reportArrayList) {
        ReportAdapter reportAdapter =new ReportAdapter(this,reportArrayList);
        report_recycle.setLayoutManager(new LinearLayoutManager(this));
        report_recycle.setAdapter(reportAdapter);
    }

}
