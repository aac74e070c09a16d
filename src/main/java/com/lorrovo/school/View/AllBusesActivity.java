/*
 * Screen that lists buses. It builds on BaseActivity's drawer layout and sets its toolbar title,
 * then requests a list of Report objects from the API and shows them through buses_adapter in a
 * vertical RecyclerView. The call is asynchronous, so the list stays empty until the response
 * arrives.
 */
package com.lorrovo.school.View;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.school.Adapters.buses_adapter;
import com.lorrovo.school.Models.APIService;
import com.lorrovo.school.Models.ApiUtils;
import com.lorrovo.school.Models.Report;
import com.lorrovo.school.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllBusesActivity extends BaseActivity {
    private AllBusesActivity activity = this;
    private APIService mAPIService;
    private RecyclerView bus_recycler;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout-taking onCreate from BaseActivity inflates this layout and wires up the
        // toolbar, drawer and title view. It must run before findViewById and setToolbarTitle,
        // because both need those views.
        super.onCreate(savedInstanceState, R.layout.activity_all_buses);
        bus_recycler = findViewById(R.id.bus_recycler);
        mAPIService = ApiUtils.getAPIService();

        setToolbarTitle("الاتوبيسات");
        fetchbusDetails("1");
    }



    /**
     * Retrofit on Android runs onResponse and onFailure on the main thread, so the adapter can be
     * attached to the RecyclerView directly inside the callback.
     */
    private void fetchbusDetails(String user_id) {
        mAPIService.Bus().enqueue(new Callback<List<Report>>() {
            @Override
            public void onResponse(Call<List<Report>> call, Response<List<Report>> response) {
                // Retrofit's body() is null for non-2xx responses, which leave the list empty.
                if (response.body() == null) return;
                buses_adapter adapter = new buses_adapter(activity, response.body());
                bus_recycler.setLayoutManager(new LinearLayoutManager(activity));
                bus_recycler.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<List<Report>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
