/*
 * Registers a parent account from a form and a location picked on a map. A Google map fragment
 * calls onMapReady, which hooks map taps and runs current_loc. Both current_loc and onMapClick
 * redraw a single marker and write its coordinates to mapLocation. The sign-up button shows
 * pDialog and calls SetParents, which validates the trimmed fields in a fixed order and posts
 * them, with mapLocation, through APIService.setParent. On server status "1" the returned user is
 * saved into LoginActivity's static preference editor and RegisterStudentActivity opens; otherwise
 * an error appears in the errortext view.
 */
package com.lorrovo.school.View;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.lorrovo.school.Models.APIService;
import com.lorrovo.school.Models.ApiUtils;
import com.lorrovo.school.Models.login.Login;
import com.lorrovo.school.Models.login_data.login;
import com.lorrovo.school.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own map-ready, map-click and location listener. The GoogleApiClient
 * callbacks and three of the LocationListener callbacks have empty bodies, and onLocationChanged
 * only logs, so the marker and mapLocation change only through current_loc or a map tap.
 */
public class RegisterationActivity extends AppCompatActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener,
        GoogleMap.OnMapClickListener
        {

    /**
     * Bound in onCreate and read as trimmed text in SetParents. txt_map is a typed field that is
     * sent alongside the marker position, not in place of it.
     */
    private EditText txtName, txtEmail, txtPwd, txtconfirmPwd,txt_phone,txt_phone2,txt_ِAddress,
            txt_Area,txt_NationalId,txt_FaceLink,txt_map;
    private Button signUp,btnloc;
    private GoogleMap mMap;
    /**
     * Log tag shared by the location and map-tap log lines.
     */
    private static final String TAG = "ttt001";
    public static LocationListener mLocationListener = null;
    /**
     * Holds "latitude,longitude" of the latest marker, set by current_loc or by a map tap. It
     * stays null until one of them runs and is sent unchanged with the registration.
     */
    private String mapLocation;

    ScrollView scrollView;
    static String Lat = "6", lon = "6";
    private APIService mAPIService;
    private ProgressDialog pDialog;
    private RegisterationActivity registerationActivity;
    TextView etxt;
    private ArrayAdapter<String> gender_adapter;
    private Spinner gender;
    public List<String> genders = new ArrayList<>();
    /**
     * Set in onCreate and again on each current_loc call. When there is no cached fix, current_loc
     * swaps it for the application context's service before requesting updates.
     */
    LocationManager locmanager;
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored before current_loc runs, because current_loc returns without drawing while mMap
        // is still null; that is the case for any earlier press of the location button.
        mMap=googleMap;
        mMap.setOnMapClickListener(this);
        // Draws the first marker as soon as the map exists, provided permission is held and a
        // cached fix is found.
        current_loc();
    }
    /**
     * Tries cached fixes in this order: network provider, GPS provider, then a provider named by
     * the location-service constant. If none of them has a fix, it registers for GPS updates and
     * reads the GPS cache once more. With no permission, no fix or no map loaded yet it returns
     * and leaves the map and mapLocation unchanged.
     */
    void current_loc() {
        locmanager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;



        // Continues when either the fine or the coarse permission is held. With neither, it only
        // logs and returns, so the location button has no effect until one is granted.
        if(ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED){
            Log.i(TAG, "onClick: no permission");
            return;
        }

       // getLastKnownLocation returns a cached fix or null and does not wait for a new one.
       location = locmanager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location == null) {
            location = locmanager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Log.i(TAG, "current_loc: null");
        }

        if (location == null) {
            location = locmanager.getLastKnownLocation(Context.LOCATION_SERVICE);
        }

        // no cached fix: ask for GPS updates and try once more
        if (location == null) {
            locmanager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            // Requests GPS fixes no more often than every 5000 ms and 5 m apart, with this
            // activity as the listener. Because onLocationChanged only logs, a later fix reaches
            // the map only when current_loc runs again, for example from the location button.
            locmanager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 5, this);
            location = locmanager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }



        if (location == null || mMap == null) {
            return;
        }

        // Clearing first keeps a single marker on the map, and that marker's position is the one
        // written to mapLocation.
        mMap.clear();
        LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
        Marker marker = mMap.addMarker(new MarkerOptions().position(position));
        // Centres the camera on the fix at zoom 17; onMapClick uses the same zoom.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(position)
                .zoom(17)
                .build();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        // Joins latitude and longitude with a comma and no space. A fix at latitude 30.5 and
        // longitude 31.25 gives "30.5,31.25".
        mapLocation = String.valueOf(marker.getPosition().latitude)+","+String.valueOf(marker.getPosition().longitude);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registeration);
        scrollView=findViewById(R.id.scrollView);
        registerationActivity=this;
        SupportMapFragment supportMapFragment=(SupportMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.map);
        // getMapAsync calls onMapReady later, once the map is loaded; until then mMap stays null.
        supportMapFragment.getMapAsync(this);

        locmanager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

        // Checked only once, when the screen is created. The dialog cannot be closed with back or
        // an outside tap. Yes opens the system location settings and No just closes it; neither
        // path checks the provider again.
        if (!locmanager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setMessage("GPS Is Disabled")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            final Intent callGPSSettingIntent = new Intent(
                                    android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(callGPSSettingIntent);
                        }
                    });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int id) {
                    dialog.cancel();
                }
            });
            final AlertDialog alert = builder.create();
            alert.show();
        }

        etxt=findViewById(R.id.errortext);
        WebView webView=findViewById(R.id.webview);
        // JavaScript is enabled for the embedded maps page. This WebView is separate from the map
        // fragment, and nothing from it reaches mapLocation.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.google.com/maps/");

        txtName = findViewById(R.id.txtName);
        txtEmail = findViewById(R.id.txtEmail);
        txt_phone = findViewById(R.id.txt_phone);
        txt_phone2 = findViewById(R.id.txt_phone2);
        txt_ِAddress = findViewById(R.id.txt_ِAddress);
        txt_Area = findViewById(R.id.txt_Area);
        txt_map = findViewById(R.id.txt_map);
        txt_NationalId = findViewById(R.id.txt_ssn);
        txt_FaceLink = findViewById(R.id.txt_FaceLink);
        txtPwd = findViewById(R.id.txtPwd);
        txtconfirmPwd = findViewById(R.id.txtConfirmPwd);
        signUp = findViewById(R.id.btnSignup);
        btnloc =findViewById(R.id.btnloc);

        // Lets the user rerun current_loc after granting permission or turning on GPS. A new fix
        // replaces any marker that was set by a tap.
        btnloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                current_loc();
            }
        });

        gender = findViewById(R.id.gender);

        // One service instance is shared by SetParents and login.
        mAPIService = ApiUtils.getAPIService();

        signUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // A new dialog is made on each tap and stored in pDialog, which SetParents and
                    // its callbacks dismiss. It is cancelable, but cancelling only hides it; the
                    // enqueued request still completes and its callbacks still run.
                    pDialog = new ProgressDialog(RegisterationActivity.this);
                    pDialog.setMessage("Please Wait we Are check your data...");
                    pDialog.setIndeterminate(false);
                    pDialog.setCancelable(true);
                    pDialog.show();
                    SetParents();
                }
            });

        // Three fixed spinner entries. SetParents does not read the spinner's selection, so it is
        // not part of the registration request.
        genders.add("\u0627\u0644\u0646\u0648\u0639");
        genders.add("\u0630\u0643\u0631");
        genders.add("\u0627\u0646\u062b\u0649");

        // Dropdown rows use the app's dropdown layout, while the closed spinner uses the
        // platform's simple item layout.
        gender_adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, genders);
        gender_adapter.setDropDownViewResource(R.layout.dropdown);
        gender.setAdapter(gender_adapter);
    }
    /**
     * Reads the fields as trimmed strings and checks them in this order: confirmation matches
     * password, name, email present, email format, password, area, phone. The first failure puts
     * the error on that field, focuses it, dismisses pDialog and returns without sending anything.
     * The second phone, address, national id, FaceLink and typed map text are not checked and are
     * sent even when empty. pDialog must already have been shown by the sign-up button.
     */
    private void SetParents()
    {
        final String name = txtName.getText().toString().trim();
        final String phone = txt_phone.getText().toString().trim();
        final String phone2 = txt_phone2.getText().toString().trim();
        final String email = txtEmail.getText().toString().trim();
        final String pass = txtPwd.getText().toString().trim();
        final String repass = txtconfirmPwd.getText().toString().trim();
        final String area = txt_Area.getText().toString().trim();
        final String faceLink = txt_FaceLink.getText().toString().trim();
        final String nationalID = txt_NationalId.getText().toString().trim();
        final String address = txt_ِAddress.getText().toString().trim();
        final String map = txt_map.getText().toString().trim();

        // Runs before the other checks, so a form with both password fields empty is reported on
        // the confirmation field. The comparison is exact and case-sensitive after trimming.
        if (TextUtils.isEmpty(repass)||!repass.equals(pass))
        {
            txtconfirmPwd.setError("Your password and confirmation password do not match");
            txtconfirmPwd.requestFocus();
            pDialog.dismiss();
            return;
        }

        if (TextUtils.isEmpty(name)) {
            txtName.setError("Please enter username");
            txtName.requestFocus();
            pDialog.dismiss();
            return;
        }
        if (TextUtils.isEmpty(email)) {
            txtEmail.setError("Please enter your email");
            txtEmail.requestFocus();
            pDialog.dismiss();
            return;
        }
        // The whole trimmed text must match Android's email pattern; matching only part of it is
        // not enough.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            txtEmail.setError("Enter a valid email");
            txtEmail.requestFocus();
            pDialog.dismiss();
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            txtPwd.setError("Enter a password");
            txtPwd.requestFocus();
            pDialog.dismiss();
            return;
        }

        if (TextUtils.isEmpty(area)) {
            txt_Area.setError("Enter a Valid Area");
            txt_Area.requestFocus();
            pDialog.dismiss();
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            txt_phone.setError("Enter a Valid Phone");
            txt_phone.requestFocus();
            pDialog.dismiss();
            return;
        }


        // Arguments must follow setParent's parameter order. mapLocation is the map marker and may
        // be null, while map is the typed text field.
        mAPIService.setParent(phone,phone2,  name, address,  pass, area, email,nationalID,faceLink,mapLocation,map).enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {

                // Logs the body's status for a successful HTTP reply and the HTTP code otherwise,
                // for example "500".
                Log.i("registerstatus", response.isSuccessful() ? response.body().getStatus() : ""+response.code());

                if(response.isSuccessful()) {

                    // Status "1" means the account was registered. The first user in the returned
                    // data is saved as JSON under "user", together with its parent name, phone and
                    // admin id. "ssn" and "pass" are stored as a fixed asterisk string, not the
                    // entered values. This relies on LoginActivity's static loginActivity, gson
                    // and editor already being set.
                    if (response.body().getStatus().equals("1")) {
                        LoginActivity.loginActivity.str_user = LoginActivity.gson.toJson(response.body().getData().getUser().get(0));
                        LoginActivity.editor.putString("user", LoginActivity.loginActivity.str_user);
                        LoginActivity.editor.putString("name", response.body().getData().getUser().get(0).getParent().getParentName());
                        LoginActivity.editor.putString("phone", response.body().getData().getUser().get(0).getParent().getParentPhone());
                        LoginActivity.editor.putString("ssn","***************************");
                        LoginActivity.editor.putString("pass", "***************************");
                        LoginActivity.editor.putString("id", response.body().getData().getUser().get(0).getAdminId());
                        LoginActivity.editor.apply();
                        pDialog.dismiss();
                        // The saved user JSON is passed as the "user" extra. finish removes this
                        // screen from the back stack, so pressing back does not return to the
                        // form.
                        Intent intent = new Intent(RegisterationActivity.this, RegisterStudentActivity.class);
                        intent.putExtra("user", LoginActivity.loginActivity.str_user);
                        startActivity(intent);
                        finish();
                    } else {
                        // Any other status shows the body's toString in a toast and the server's
                        // msg in the errortext view, then scrolls the form to the top.
                        Toast.makeText(getApplicationContext(), response.body().toString(), Toast.LENGTH_SHORT).show();
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                        etxt.setText(response.body().getMsg().toString());
                        pDialog.dismiss();
                    }
                }else{
                    // An error status has no body to read a message from.
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                    etxt.setText("Error");
                    pDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                etxt.setText("Error");

                pDialog.dismiss();
            }
        });

    }

            /**
             * Logs in with a phone and password and continues only if the status is "1" and the
             * first user's role id is "5". It then saves the user JSON and admin id the same way
             * registration does and opens RegisterStudentActivity. Any other reply leaves the
             * screen unchanged. It dismisses the pDialog created by the sign-up button.
             */
            public void login(String phone, String pass) {
        mAPIService.login(phone, pass).enqueue(new Callback<login>() {
            @Override
            public void onResponse(Call<login> call, Response<login> response) {

                if (response.body().getStatus().equals("1")&&response.body().getData().getUser().get(0).getRoleId().equals("5")) {
                    LoginActivity.loginActivity.str_user = LoginActivity.gson.toJson(response.body().getData().getUser().get(0));
                    LoginActivity.editor.putString("user",LoginActivity.loginActivity.str_user);
                    Log.i("TAG0001", "onResponse:id"+response.body().getData().getUser().get(0).getAdminId());
                    LoginActivity.editor.putString("id",response.body().getData().getUser().get(0).getAdminId());
                    LoginActivity.editor.apply();

                    pDialog.dismiss();
                    Intent intent = new Intent(RegisterationActivity.this, RegisterStudentActivity.class);
                    intent.putExtra("user",LoginActivity.loginActivity.str_user);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<login> call, Throwable t) {

                pDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // current_loc asks the application's LocationManager for the GPS updates.
        ((LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.i(TAG, "onLocationChanged: "+location.getLongitude());
        Log.i(TAG, "onLocationChanged: "+location.getLatitude());
    }


            /**
             * Required by LocationListener and left empty.
             */
            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {

            }

            @Override
            public void onProviderEnabled(String s) {

            }

            @Override
            public void onProviderDisabled(String s) {

            }

            /**
             * GoogleApiClient callbacks with empty bodies; this activity does not build a client.
             */
            @Override
            public void onConnected(@Nullable Bundle bundle) {

            }

            @Override
            public void onConnectionSuspended(int i) {

            }

            @Override
            public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

            }


            @Override
            public void onMapClick(LatLng latLng) {
                mMap.clear();
                Marker marker = mMap.addMarker(new MarkerOptions().position(latLng));
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(latLng)
                        .zoom(17)
                        .build();
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                mapLocation = String.valueOf(marker.getPosition().latitude)+","+String.valueOf(marker.getPosition().longitude);
                Log.i(TAG, "Clicked: \nLatitude:" +marker.getPosition().latitude+" Longitude:"+marker.getPosition().longitude);
            }

        }
