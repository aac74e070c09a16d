/*
 * Shows a map with one green marker for each location the server returns for a user id and date
 * passed in the launching intent. onCreate reads both extras and asks for the map asynchronously.
 * onMapReady stores the map and then calls FetchLocations, so markers are added only once the map
 * exists. The request runs on an IO thread and its result is handled on the main thread. The
 * subscription is kept in a CompositeDisposable that onDestroy clears.
 */
package com.lorrovo.school.Locations;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.lorrovo.school.API.APIService;
import com.lorrovo.school.API.ApiUtils;
import com.lorrovo.school.R;
import com.lorrovo.school.map_models.User;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HistoryLocationsActivity extends FragmentActivity implements OnMapReadyCallback  {

    private APIService mAPIService;
    private static final String TAG = "HistoryActivity";
    private GoogleMap mMap;
    Intent intent;
    private Marker marker;
    private String userId;
    private String date;


    /**
     * Holds every location received so far. onSuccess appends the new points and then draws
     * markers for the whole list.
     */
    private List<User> users = new ArrayList<>();
    private CompositeDisposable disposable = new CompositeDisposable();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_locations);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        // FetchLocations sends userId and date, so both are read here in onCreate. An absent extra
        // leaves its field null.
        intent = getIntent();
        date   = intent.getStringExtra("date");
        userId   = intent.getStringExtra("userId");


        mAPIService = ApiUtils.getAPIService();


    }

    /**
     * Requests the points for userId on date. Both can be null when the intent lacked them, and
     * they are passed to the API as they are.
     */
    public void FetchLocations(){



        disposable.add(
                mAPIService.getAllLocations(userId, date)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<List<User>>() {


                            @Override
                            public void onSuccess(List<User> locations) {

                                // Each returned User is one recorded point carrying a latitude, a
                                // longitude and a full name.
                                users.addAll(locations);
                                for (int i = 0; i < users.size(); i++) {
                                    // Coordinates arrive as strings. A location whose latitude or
                                    // longitude is missing or unparsable gets no marker.
                                    double lat, lng;
                                    try {
                                        lat = Double.valueOf(users.get(i).getLatitude());
                                        lng = Double.valueOf(users.get(i).getLongitude());
                                    } catch (NullPointerException | NumberFormatException e) {
                                        continue;
                                    }
                                    LatLng position = new LatLng(lat, lng);

                                    MarkerOptions markerOptions = new MarkerOptions();
                                    markerOptions.position(position);
                                    markerOptions.title(users.get(i).getFullname());
                                    // Green marks history points, while AllLocationsActivity uses
                                    // yellow for current users.
                                    markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));

                                    marker = mMap.addMarker(markerOptions);
                                    // The camera steps through each point at the current zoom and
                                    // ends on the last one in the returned order.
                                    mMap.moveCamera(CameraUpdateFactory.newLatLng(position));
                                }
                                Log.d(TAG, "Zed onSuccess: "+locations);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed request is only logged, and the map stays empty.
                                Log.e(TAG, "Zed onError: " + e.getMessage());

                            }
                        })
        );


    }






    @Override
    protected void onDestroy() {
        // Disposing the subscription keeps a late reply from adding markers after the Activity is
        // destroyed.
        disposable.clear();
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;

        FetchLocations();
    }
}
