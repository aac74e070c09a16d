/*
 * Loads the date entries for the user id passed in the "userId" extra and lists them. FetchDates
 * subscribes to getAllDates with RxJava, running the request on the io scheduler and delivering
 * the result on the main thread. On success the results replace the contents of the dates field,
 * and a new DateAdapter given the same userId is installed. The subscription is held in a
 * CompositeDisposable that onDestroy clears, so a result arriving after destruction is dropped
 * instead of touching views.
 */
package com.lorrovo.school.View;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.school.API.APIService;
import com.lorrovo.school.API.ApiUtils;
import com.lorrovo.school.Adapters.DateAdapter;
import com.lorrovo.school.R;
import com.lorrovo.school.map_models.Date;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DatesActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    Intent intent;
    private String userId;
    private APIService mAPIService;
    private List<Date> dates = new ArrayList<>();
    /**
     * Collects the subscriptions so onDestroy can dispose of them in one call.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private static final String TAG = "DatesActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dates);
        recyclerView = findViewById(R.id.recycler_Dates);
        mAPIService = ApiUtils.getAPIService();
        intent = getIntent();

        userId = intent.getStringExtra("userId");
        FetchDates();
    }


    public void FetchDates() {
        // subscribeWith returns the observer itself, which is a Disposable, so it can be added to
        // the composite.
        disposable.add(mAPIService.getAllDates(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<List<Date>>() {
                    @Override
                    public void onSuccess(List<Date> result) {
                        // Clearing before addAll makes a repeated fetch replace the list instead
                        // of appending duplicates.
                        dates.clear();
                        dates.addAll(result);
                        setuprecyclerview(dates);
                        Log.d(TAG, "Tarek onSuccess: " + result);


                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Tarek onError: " + e.getMessage());
                        // On error the list and any existing adapter are left unchanged.
                        Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // clear() disposes each held subscription, and it runs before super.onDestroy() so no
        // callback reaches views being torn down.
        disposable.clear();
        super.onDestroy();
    }

    private void setuprecyclerview(List<Date> dateList) {
        DateAdapter dateAdapter = new DateAdapter(DatesActivity.this,userId);
        // The list is handed over through updateAdapter rather than the constructor, and the
        // adapter also receives userId.
        dateAdapter.updateAdapter(dateList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(dateAdapter);
    }
}
