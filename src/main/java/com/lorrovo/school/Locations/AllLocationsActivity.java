/*
 * Shows a map with one yellow marker for each user the server returns for the signed-in id.
 * onCreate asks for the map asynchronously, and onMapReady stores it before calling FetchUsers, so
 * mMap is set before any marker is added. FetchUsers runs the request on an IO thread and handles
 * the result on the main thread, where map calls must happen. The subscription is held in a
 * CompositeDisposable that onDestroy clears, so a late reply is not handled after the Activity is
 * gone.
 */
package com.lorrovo.school.Locations;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.school.API.APIService;
import com.lorrovo.school.API.ApiUtils;
import com.lorrovo.school.R;
import com.lorrovo.school.map_models.Data;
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

public class AllLocationsActivity extends FragmentActivity implements OnMapReadyCallback {



    private APIService mAPIService;
    private static final String TAG = "AllLocationsActivity";
    RecyclerView recyclerView;
    private GoogleMap mMap;
    private Marker marker;
    /**
     * Holds every user received so far. onSuccess appends the new users and then places markers
     * for the whole list.
     */
    private List<User> users = new ArrayList<>();
    /**
     * Collects the request subscriptions so that onDestroy can dispose them all at once.
     */
    private CompositeDisposable disposable = new CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_locations);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mAPIService = ApiUtils.getAPIService();
        // The map's ready callback comes later on the main thread, after mAPIService has been set,
        // because FetchUsers needs both.
        mapFragment.getMapAsync(this);
    }


    public void FetchUsers(){
        // Reads the user id from the app's private "MY_PREFS_NAME" preferences. It falls back to
        // an empty string when none is saved.
        SharedPreferences sharedPreferences = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        String userId = sharedPreferences.getString("id","");

        disposable.add(
                mAPIService.getAllUsers(userId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<Data>() {


                            @Override
                            public void onSuccess(Data data) {

                                // data.getUser() is expected to be a list, and its users are
                                // appended to the ones already held.
                                users.addAll(data.getUser());
                                for (int i = 0; i < users.size(); i++) {
                                    // Coordinates arrive as strings. A user whose latitude or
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
                                    markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW));

                                    marker = mMap.addMarker(markerOptions);
                                    // The camera moves to each marker in turn at the current zoom.
                                    // It therefore ends centred on the last marker placed.
                                    mMap.moveCamera(CameraUpdateFactory.newLatLng(position));
                                }
                                Log.d(TAG, "Zed onSuccess: "+data.getUser());
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed request is only logged, and the map stays without
                                // markers.
                                Log.e(TAG, "Zed onError: " + e.getMessage());

                            }
                        })
        );


    }





    @Override
    protected void onDestroy() {
        // Disposing here stops onSuccess from touching the map after the Activity is destroyed.
        disposable.clear();
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        FetchUsers();

    }
}
