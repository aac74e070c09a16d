/*
 * Shows the buses for an area and school received as extras and lets the user attach a student to
 * a bus. onCreate reads "area", "school" and "student_id", shows the first two, and calls
 * fetchBuses. A successful fetch goes through spinBus into a LineAdapter list. Pressing the add
 * button reads a bus id from LoginActivity's shared preferences under "studebt_school_id" and
 * sends it with the student id through update_student_bus. On HTTP success the screen moves to
 * ParentsStudentsActivity and closes. The three extras are set once in onCreate and used by both
 * network calls.
 */
package com.lorrovo.school.View;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.school.Adapters.LineAdapter;
import com.lorrovo.school.Models.APIService;
import com.lorrovo.school.Models.ApiUtils;
import com.lorrovo.school.Models.BaseResponse;
import com.lorrovo.school.Models.Report;
import com.lorrovo.school.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusSeatsActivity2 extends AppCompatActivity {

    /**
     * Assigned from the Intent in onCreate before fetchBuses sends them as query values.
     */
    String  area , school;
    Button btn_add;
    private RecyclerView report_recycle;
    private APIService mAPIService;

    private ArrayList<Report> reportArrayList;
    TextView Area, School;
    String student_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_seats2);
        report_recycle = findViewById(R.id.bus_area);
        mAPIService = ApiUtils.getAPIService();
        Area = findViewById(R.id.area_name);
        School = findViewById(R.id.shcool_name);
        area = getIntent().getStringExtra("area");
         school = getIntent().getStringExtra("school");
         student_id = getIntent().getStringExtra("student_id");

        btn_add = findViewById(R.id.btn_add);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bus id comes from shared preferences, not from a row in the list shown, so
                // the stored value under this key is what gets sent. If nothing is stored, null is
                // passed through.
                String bus_id = LoginActivity.sharedPreferences.getString("studebt_school_id",null);
                update_student_bus(bus_id);
            }
        });


        Area.setText(area);
        School.setText(school);
        fetchBuses();
    }

    private void fetchBuses() {
        // This is the same list endpoint as the other bus screen, narrowed by the area and school
        // values.
        mAPIService.Bus(area , school).enqueue(new Callback<List<Report>>() {

            @Override
            public void onResponse(Call<List<Report>> call, Response<List<Report>> response) {
                Log.i("Responsestring", String.valueOf(response.body()));
                // Non-2xx responses are only logged here, so the list stays empty with no toast.
                if (response.isSuccessful()) {
                    Log.i("onSuccess", response.body().toString());
                    spinBus(response);
                }
            }

            @Override
            public void onFailure(Call<List<Report>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void update_student_bus(String bus_id) {
        mAPIService.update_student_bus(bus_id, student_id).enqueue(new Callback<BaseResponse>() {

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Only an HTTP success navigates; a non-success response leaves the user on this
                // screen with no message.
                if (response.isSuccessful()) {
                    Log.i("onSuccess", response.body().toString());
                    Intent intent = new Intent(BusSeatsActivity2.this , ParentsStudentsActivity.class);
                    startActivity(intent);
                    // Closing here keeps back navigation from the student list from returning to
                    // this selection screen.
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies each returned Report field by field into a new list in body order, using the
     * JSONArray length as the loop bound. A JSONException is only printed, and no adapter is set.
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

    private void setuprecyclerview(List<Report> reportArrayList) {
        // Rows here use LineAdapter rather than the ReportAdapter of the unfiltered screen.
        LineAdapter lineAdapter =new LineAdapter(this,reportArrayList);
        report_recycle.setLayoutManager(new LinearLayoutManager(this));
        report_recycle.setAdapter(lineAdapter);
    }

}
