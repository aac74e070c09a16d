/*
 * Shows a single marker at the latitude and longitude passed as string extras "lat" and "lng".
 * onCreate parses them, and onMapReady places the marker and centres the camera on it.
 */
package com.lorrovo.school.Locations;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.lorrovo.school.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    Intent intent;
    private Double latitude, longtitude;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps2);
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The ready callback comes on the main thread after onCreate returns, so the coordinates
        // are parsed before they are used.
        mapFragment.getMapAsync(this);


        intent = getIntent();
        // Both extras must be numeric strings. When one is absent or not a number, no marker is
        // drawn.
        try {
            latitude = Double.parseDouble(intent.getStringExtra("lat"));
            longtitude  = Double.parseDouble(intent.getStringExtra("lng"));
        } catch (NullPointerException | NumberFormatException e) {
            // Clearing latitude alone is enough, because onMapReady checks only it. When "lng"
            // fails to parse, the catch clears latitude as well.
            latitude = null;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        if (latitude == null) return;
        LatLng position = new LatLng(latitude, longtitude);
        // The title is both coordinates as text. For example, 24.7 and 46.6 give "24.7, 46.6".
        mMap.addMarker(new MarkerOptions().position(position).title(latitude + ", " + longtitude));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(position));
    }
}
