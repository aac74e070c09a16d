/*
 * Shows a Google Map in a fragment activity and, once the map is ready, places one marker titled
 * "Marker in Sydney" at latitude -34, longitude 151 and moves the camera onto it.
 */
package com.lorrovo.school.View.maps;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.lorrovo.school.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class testmap extends FragmentActivity implements OnMapReadyCallback {

    /**
     * Null until onMapReady runs. Nothing else in the class reads it.
     */
    private GoogleMap mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testmap);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // getMapAsync returns at once and calls onMapReady later on the main thread, once the map
        // can be used.
        mapFragment.getMapAsync(this);
    }
@Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        LatLng sydney = new LatLng(-34, 151);
        mMap.addMarker(new MarkerOptions().position(sydney).title("Marker in Sydney"));
        // newLatLng recentres the view without animation and keeps the current zoom level.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(sydney));
    }
}
