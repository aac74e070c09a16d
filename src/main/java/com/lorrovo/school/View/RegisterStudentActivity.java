/*
 * Screen for registering a new child or editing an existing one, with the child's details, school
 * choices and a home location picked on a map. onCreate reads the intent extras: in edit mode
 * GetDetails loads the stored record first and then calls get_query, otherwise get_query runs
 * directly. get_query fills the spinners and their parallel id lists from the server, and the
 * main-area listener rebuilds the sub-area spinner for whichever area is chosen. The map sets
 * mapLocation, either through current_loc or a tap in onMapClick. SetParents checks the form,
 * turns spinner positions into ids through data_query_student and the id lists, sends an add or
 * update request and, on success, opens bus_optionActivity. data_query_student, details, the id
 * lists and mapLocation are the state these steps share, so their order matters.
 */
package com.lorrovo.school.View;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.lorrovo.school.Models.APIService;
import com.lorrovo.school.Models.ApiUtils;
import com.lorrovo.school.Models.Report;
import com.lorrovo.school.Models.Student;
import com.lorrovo.school.Models.add_student.AddStudent;
import com.lorrovo.school.Models.query_student.Area;
import com.lorrovo.school.Models.query_student.Child;
import com.lorrovo.school.Models.query_student.EducationStyle;
import com.lorrovo.school.Models.query_student.Level;
import com.lorrovo.school.Models.query_student.Route;
import com.lorrovo.school.Models.query_student.School;
import com.lorrovo.school.Models.query_student.query_student;
import com.lorrovo.school.R;
import com.lorrovo.school.View.ui.bus_optionActivity;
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
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Of the interfaces listed, only the view click, map-ready and map-click callbacks hold logic. The
 * Google API client and location listener callbacks are empty, and the instance is registered as a
 * location listener only inside current_loc.
 */
public class RegisterStudentActivity extends BaseActivity implements View.OnClickListener, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, GoogleMap.OnMapClickListener {



    private static final String TAG = "ttt002";
    /**
     * Replaced in onCreate by the "Id" extra, which is null when the extra is absent. A null Id is
     * what marks a new child, both in SetParents and in onMapReady.
     */
    String Id = "0";
    /**
     * Holds the "activity" extra, and only the value "Edit" switches the screen to edit mode.
     */
    String Type;
    private EditText txtName;
    private EditText txt_phone;
    private EditText txt_phone2;
    private EditText txtName_Mom;
    private EditText txt_MOphone;
    private EditText txt_MOphone2;
    private EditText txt_ِAddress;
    private EditText txt_FaWork;
    private EditText txt_MoWork;
    private EditText txt_NationalId;
    private EditText txt_Age;
    private EditText txt_Faphone2;
    private EditText Notes;
    private Spinner spinner_SchoolType;
    private Spinner spinner_Stages;
    private EditText txt_Area;
    private Spinner spinner_school;
    private Spinner spinner_mainArea;
    private Spinner gender;
    private Spinner spinner_subArea;
    private Button btnRigester;
    private APIService mAPIService;
    private TextView addmsg;
    /**
     * Today's date, refreshed on each click, used as the date picker's starting day.
     */
    private int mYear, mMonth, mDay;
    private Button btnloc;
    private GoogleMap mMap;
    /**
     * The lists of levels, routes, styles, schools and areas from the last successful get_query.
     * SetParents and the main-area listener index into it by spinner position, so it must be set
     * before either runs.
     */
    query_student data_query_student;
    LocationManager locmanager;
    /**
     * Scrolled back to the top when the server answers a save with status "0".
     */
    ScrollView ScrollView;
    public List<String> route_id = new ArrayList<String>();
    public List<String> school_name = new ArrayList<String>();
    public List<String> school_Route = new ArrayList<String>();
    public List<String> Level_id = new ArrayList<String>();
    /**
     * The three gender rows. The selected row's index is sent as gender_id, and a stored gender is
     * read back as that same index.
     */
    public List<String> genders = new ArrayList<String>();

    /**
     * Each id list is filled in the same step as its adapter, so index i holds the id for row i of
     * its spinner. Adding to one without the other breaks the lookups in SetParents.
     */
    ArrayList<String> route_ids = new  ArrayList<String>();
    ArrayList<String> education_style_ids = new  ArrayList<String>();
    ArrayList<String> school_ids = new  ArrayList<String>();
    ArrayList<String> level_ids = new  ArrayList<String>();
    ArrayList<String> bus_ids = new  ArrayList<String>();

    /**
     * All created empty in onCreate except gender_adapter, and filled by the asynchronous calls in
     * get_query.
     */
    private ArrayAdapter<String> school_adapter, spinner_subArea_adapter, schoolSystem_adapter, level_adapter, route_adapter,area_adapter,bus_id_adapter,gender_adapter;
    /**
     * Stays null for a new child. In edit mode GetDetails sets it, and get_query and the main-area
     * listener compare its ids to pick the rows to preselect.
     */
    Student details = null;
    /**
     * Rows to preselect once get_query has filled the spinners. They stay 0 unless details matched
     * an id.
     */
    int ed_pos = 0,school_pos=0,area_pos=0,mean_area_pos=0,type_pos=1;
    /**
     * The point picked on this screen. It stays null if no location was ever set. Editing a child
     * loads its stored location.
     */
    private String mapLocation;
    private Spinner bus_id;
    Intent intent;
    private TextView Text_txt;

    @SuppressLint({"LongLogTag", "ShowToast"})
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The BaseActivity overload takes the layout to show.
        super.onCreate(savedInstanceState, R.layout.registerstudent);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady runs later and, for a new child, calls current_loc, so the first marker depends
        // on the map having loaded.
        mapFragment.getMapAsync(this);
        // Pressing the button moves the marker back to the device's last known location, replacing
        // any point that was tapped.
        btnloc = findViewById(R.id.btnloc);
        btnloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClick: 001");
                current_loc();


            }
        });
        // Kept as a field because current_loc reads from it and onDestroy removes updates from it.
        locmanager = (LocationManager) this.getSystemService(LOCATION_SERVICE);

        // getting GPS status
        boolean isGPSEnabled = locmanager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // The GPS check runs only once, here. Choosing Yes opens the system location settings, and
        // nothing re-checks the provider when the user comes back.
        if (!isGPSEnabled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("GPS Is Disabled")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.cancel();
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();
        }
        ScrollView = findViewById(R.id.ScrollView);

        // These adapters start empty and are filled only when the server replies, so until then
        // the spinners have no selected item. SetParents checks for that.
        route_adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item);
        route_adapter.setDropDownViewResource(R.layout.dropdown);
        level_adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item);
        level_adapter.setDropDownViewResource(R.layout.dropdown);
        school_adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item);
        school_adapter.setDropDownViewResource(R.layout.dropdown);
        spinner_subArea_adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item);
        spinner_subArea_adapter.setDropDownViewResource(R.layout.dropdown);
        area_adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item);
        area_adapter.setDropDownViewResource(R.layout.dropdown);
        schoolSystem_adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item);
        schoolSystem_adapter.setDropDownViewResource(R.layout.dropdown);
        bus_id_adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item);
        bus_id_adapter.setDropDownViewResource(R.layout.dropdown);
        // The gender spinner is filled at once, so GetDetails can select a stored gender before
        // get_query has answered.
        genders.add("النوع");
        genders.add("ذكر");
        genders.add("انثى");
        gender_adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item,genders);
        gender_adapter.setDropDownViewResource(R.layout.dropdown);


        txtName = findViewById(R.id.txtName);
        txtName_Mom = findViewById(R.id.txtName_Mom);
        txt_phone = findViewById(R.id.txt_phone);
        txt_Faphone2 = findViewById(R.id.txt_Faphone2);
        addmsg = findViewById(R.id.addmsg);
        txt_phone2 = findViewById(R.id.txt_phone2);
        txt_MOphone = findViewById(R.id.txt_MOphone);
        txt_MOphone2 = findViewById(R.id.txt_MOphone2);
        txt_ِAddress = findViewById(R.id.txt_ِAddress);
        txt_FaWork = findViewById(R.id.txt_FaWork);
        txt_MoWork = findViewById(R.id.txt_MoWork);
        txt_NationalId = findViewById(R.id.txt_NationalId);
        txt_Age = findViewById(R.id.txt_Age);
        Notes = findViewById(R.id.Notes);
        spinner_SchoolType = findViewById(R.id.spinner_SchoolType);
        spinner_Stages = findViewById(R.id.spinner_Stages);
        txt_Area = findViewById(R.id.spinner_Area);
        spinner_school = findViewById(R.id.spinner_school);
        spinner_mainArea = findViewById(R.id.spinner_mainArea);
        spinner_subArea = findViewById(R.id.spinner_subArea);
        bus_id = findViewById(R.id.bus_id);
        gender = findViewById(R.id.gender);
        btnRigester = findViewById(R.id.btnRigester);
        mAPIService = ApiUtils.getAPIService();
        // setting the adapter

        spinner_Stages.setAdapter(level_adapter);
        spinner_school.setAdapter(school_adapter);
        spinner_SchoolType.setAdapter(schoolSystem_adapter);
        spinner_mainArea.setAdapter(area_adapter);
        spinner_subArea.setAdapter(spinner_subArea_adapter);
        bus_id.setAdapter(bus_id_adapter);
        gender.setAdapter(gender_adapter);

        // The same view again. Its clicks go to this activity's onClick, which opens a date
        // picker.
        txt_Age = findViewById(R.id.txt_Age);
        txt_Age.setOnClickListener(this);

        intent = getIntent();
        Type = intent.getStringExtra("activity");
        Id  = intent.getStringExtra("Id");
        // Type is checked for null first because getStringExtra returns null when the extra was
        // not passed.
        if (Type != null && Type.equals("Edit")) {
            Log.e("TypeID", "onCreate: " + Id);
            Log.e("TypeType", "onCreate: " + Type);
            btnRigester.setText("تعديل");

            setToolbarTitle("تعديل بيانات الطفل");

            // get_query runs once GetDetails has its answer, so the spinners preselect the stored values.
            GetDetails(Id);
        }else {
            btnRigester.setText("تسجيل");
            setToolbarTitle("تسجيل بيانات الطفل");
            get_query();
         }


        // All checks and the network call happen in SetParents, so repeated taps can send repeated
        // requests.
        btnRigester.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetParents();
            }
        });
        // Each time a main area is chosen, this listener rebuilds the sub-area rows from that
        // area's children. It is also how the stored sub-area gets preselected once get_query
        // selects the stored main area.
        spinner_mainArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(RegisterStudentActivity.this,""+position, Toast.LENGTH_LONG).show();

                // The old rows and the old preselection are dropped first, so rows from the
                // previous area never mix in.
                spinner_subArea_adapter.clear();
                area_pos =0;
                // The visibility switch happens inside this loop, so an area with no children
                // leaves both views as they were.
                for (int i =0; i<data_query_student.getArea().get(position).getChild().size();i++){
                    // An area whose id is "0" swaps the sub-area spinner for the free-text field,
                    // and none of its children are added as rows.
                    if (data_query_student.getArea().get(position).getAreaId().equals("0")) {
                        txt_Area.setVisibility(View.VISIBLE);
                        spinner_subArea.setVisibility(View.GONE);
                    }
                    else {
                        spinner_subArea.setVisibility(View.VISIBLE);
                        txt_Area.setVisibility(View.GONE);
                        spinner_subArea_adapter.add(data_query_student.getArea().get(position).getChild().get(i).getAreaName());
                        if(details != null) {
                            Log.i(TAG, "onItemSelected: area_pos : ");
                            // In edit mode the child whose id equals the stored area id becomes
                            // the row to select. With no match, row 0 stays selected.
                            if (data_query_student.getArea().get(position).getChild().get(i).getAreaId().equals(details.getAreaId())) {
                                area_pos = i;
                                Log.i(TAG, "onItemSelected: area_pos : " + area_pos);
                            }
                        }
                    }
                }

                // Sub-area row indices line up with getChild() indices because rows are added in
                // child order, and SetParents depends on this.
                spinner_subArea.setSelection(area_pos);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Starts two independent requests, one for the form lists and one for the buses. Their replies
     * can arrive in either order, and a failure of either simply leaves its spinners empty.
     */
    private void get_query(){
        mAPIService.get_query_student().enqueue(new Callback<query_student>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call<query_student> call, Response<query_student> response) {
                // A non-2xx reply (its body is null) or one without areas leaves the spinners empty,
                // as a failure does.
                if (!response.isSuccessful() || response.body().getArea().isEmpty()) {
                    return;
                }
                // Stored before the loop so the main-area listener and SetParents can map
                // positions back to these lists. The early return on an empty area list is what
                // makes getArea().get(0) in the loop valid.
                data_query_student = response.body();
                // Example: 2 levels, 3 routes, 1 style, 4 schools, 2 areas, 3 children under area
                // 0. Passes 0 and 1 take the level branch and fill everything. Pass 2 takes the
                // route branch and adds route 2, school 2 and child 2. Pass 3 reaches the school
                // branch and adds school 3. Pass 4 finds nothing left and clears flag, so the loop
                // ends after i = 4.
                boolean flag = true;
                // Local, unlike the other positions, because it is only needed for the selection
                // at the end of this callback.
                int level_pos = 0;
                // one pass per index, filling every list that still has an item at that index
                for (int i = 0 ; flag ; i++){
                    // While levels remain, every other list is filled at the same index. Level_id
                    // and level_ids receive the same ids.
                    if (response.body().getLevel().size() > i) {
                        // Spinner rows get the level names while the two lists get the ids at the
                        // same index, so row i maps to level_ids.get(i).
                        level_adapter.add(response.body().getLevel().get(i).getBuLevelName());
                        Level_id.add(response.body().getLevel().get(i).getBuLevelId());
                        level_ids.add(response.body().getLevel().get(i).getBuLevelId());
                        if (details != null) {
                            // In edit mode the level whose id matches the stored level becomes the
                            // row to preselect. The last match wins if ids repeat.
                            if (response.body().getLevel().get(i).getBuLevelId().equals(details.getLevel())) {
                                Log.i(TAG, "onResponse: level" + i);
                                level_pos = i;
                            }
                        }
                        // route_id gets ids only in this level branch, while route_ids gets every
                        // route in both branches.
                        if (response.body().getRoute().size() > i) {
                            route_adapter.add(response.body().getRoute().get(i).getBuSchoolName());
                            route_id.add(response.body().getRoute().get(i).getBuRouteId());
                            route_ids.add(response.body().getRoute().get(i).getBuRouteId());
                        }
                        if (response.body().getEducationStyle().size() > i) {
                            schoolSystem_adapter.add(response.body().getEducationStyle().get(i).getBuEducationStyleName());
                            education_style_ids.add(response.body().getEducationStyle().get(i).getBuEducationStyleId());
                            if (details != null){
                                if (response.body().getEducationStyle().get(i).getBuEducationStyleId().equals(details.getBuEducationStyleId()))
                                    ed_pos = i;
                            }
                        }

                        if (response.body().getSchool().size() > i) {
                            school_adapter.add(response.body().getSchool().get(i).getSchoolName());
                            school_ids.add(response.body().getSchool().get(i).getSchoolId());
                            if (details != null){
                                if (response.body().getSchool().get(i).getSchoolId().equals(details.getSchoolId()))
                                    school_pos = i;
                            }
                        }
                        if (response.body().getArea().size() > i) {
                            area_adapter.add(response.body().getArea().get(i).getAreaName());
                            if (details != null){
                                if (response.body().getArea().get(i).getAreaId().equals(details.getMeanAreaId()))
                                    mean_area_pos = i;
                            }
                        }
                        // These rows always come from the first area's children. They only hold
                        // until a main-area selection makes the listener rebuild the list for the
                        // chosen area.
                        if (response.body().getArea().get(0).getChild().size() > i) {
                            spinner_subArea_adapter.add(response.body().getArea().get(0).getChild().get(i).getAreaName());
                            if (details != null){
                                if (response.body().getArea().get(0).getChild().get(i).getAreaId().equals(details.getAreaId())) {
                                    area_pos = i;
                                }
                            }
                        }
                    } else {
                        if (response.body().getRoute().size() > i) {
                            route_adapter.add(response.body().getRoute().get(i).getBuSchoolName());
                            route_ids.add(response.body().getRoute().get(i).getBuRouteId());

                            if (response.body().getEducationStyle().size() > i) {
                                schoolSystem_adapter.add(response.body().getEducationStyle().get(i).getBuEducationStyleName());
                                education_style_ids.add(response.body().getEducationStyle().get(i).getBuEducationStyleId());
                                if (details != null){
                                    if (response.body().getEducationStyle().get(i).getBuEducationStyleId().equals(details.getBuEducationStyleId()))
                                        ed_pos = i;
                                }
                            }

                            if (response.body().getSchool().size() > i) {
                                school_adapter.add(response.body().getSchool().get(i).getSchoolName());
                                school_ids.add(response.body().getSchool().get(i).getSchoolId());
                                if (details != null){
                                    if (response.body().getSchool().get(i).getSchoolId().equals(details.getSchoolId()))
                                        school_pos = i;
                                }
                            }
                            if (response.body().getArea().size() > i) {
                                area_adapter.add(response.body().getArea().get(i).getAreaName());
                                if (details != null){
                                    if (response.body().getArea().get(i).getAreaId().equals(details.getMeanAreaId()))
                                        mean_area_pos = i;
                                }
                            }
                            // Unlike the level branch, this branch adds the child row without
                            // comparing it to details.
                            if (response.body().getArea().get(0).getChild().size() > i) {
                                spinner_subArea_adapter.add(response.body().getArea().get(0).getChild().get(i).getAreaName());
                            }
                        } else {
                            if (response.body().getEducationStyle().size() > i) {
                                schoolSystem_adapter.add(response.body().getEducationStyle().get(i).getBuEducationStyleName());
                                education_style_ids.add(response.body().getEducationStyle().get(i).getBuEducationStyleId());
                                if (details != null){
                                    if (response.body().getEducationStyle().get(i).getBuEducationStyleId().equals(details.getBuEducationStyleId()))
                                        ed_pos = i;
                                }
                                if (response.body().getSchool().size() > i) {
                                    school_adapter.add(response.body().getSchool().get(i).getSchoolName());
                                    school_ids.add(response.body().getSchool().get(i).getSchoolId());
                                    if (details != null){
                                        if (response.body().getSchool().get(i).getSchoolId().equals(details.getSchoolId()))
                                            school_pos = i;
                                    }
                                }
                                if (response.body().getArea().size() > i) {
                                    area_adapter.add(response.body().getArea().get(i).getAreaName());
                                    if (details != null && response.body().getArea().get(i).getAreaId().equals(details.getMeanAreaId()))
                                        mean_area_pos = i;
                                }
                                if (response.body().getArea().get(0).getChild().size() > i) {
                                    spinner_subArea_adapter.add(response.body().getArea().get(0).getChild().get(i).getAreaName());
                                }
                            } else {
                                if (response.body().getSchool().size() > i) {
                                    school_adapter.add(response.body().getSchool().get(i).getSchoolName());
                                    school_ids.add(response.body().getSchool().get(i).getSchoolId());
                                    if (details != null) {
                                        if (response.body().getSchool().get(i).getSchoolId().equals(details.getSchoolId()))
                                            school_pos = i;
                                    }
                                    if (response.body().getArea().size() > i) {
                                        area_adapter.add(response.body().getArea().get(i).getAreaName());
                                        if (details != null && response.body().getArea().get(i).getAreaId().equals(details.getMeanAreaId()))
                                            mean_area_pos = i;
                                    }
                                    if (response.body().getArea().get(0).getChild().size() > i) {
                                        spinner_subArea_adapter.add(response.body().getArea().get(0).getChild().get(i).getAreaName());
                                        if (details != null) {
                                            if (response.body().getArea().get(0).getChild().get(i).getAreaId().equals(details.getAreaId())) {
                                                area_pos = i;
                                            }
                                        }
                                    }
                                } else {
                                    if (response.body().getArea().size() > i) {
                                        area_adapter.add(response.body().getArea().get(i).getAreaName());
                                        if (details != null && response.body().getArea().get(i).getAreaId().equals(details.getMeanAreaId()))
                                            mean_area_pos = i;
                                    } else if (response.body().getArea().get(0).getChild().size() > i) {
                                        spinner_subArea_adapter.add(response.body().getArea().get(0).getChild().get(i).getAreaName());
                                        if (details != null) {
                                            if (response.body().getArea().get(0).getChild().get(i).getAreaId().equals(details.getAreaId()))
                                                area_pos = i;
                                        }
                                    } else {
                                        // Stops the loop after this pass, because the for
                                        // condition reads flag before the next pass.
                                        flag = false;
                                    }
                                }
                            }
                        }
                    }
                }

                // Selecting the stored main area triggers the listener, which rebuilds the
                // sub-area rows and selects the stored sub-area. For a new child all four
                // positions are 0.
                spinner_mainArea.setSelection(mean_area_pos);
                spinner_school.setSelection(school_pos);
                spinner_SchoolType.setSelection(ed_pos);
                spinner_Stages.setSelection(level_pos);
            }

            @Override
            public void onFailure(Call<query_student> call, Throwable t) {

            }
        });
        // The bus list is loaded separately from the form lists, and its rows and bus_ids are
        // appended in server order.
        mAPIService.Bus().enqueue(new Callback<List<Report>>() {
            @Override
            public void onResponse(Call<List<Report>> call, Response<List<Report>> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                for (int i = 0; i < response.body().size(); i++){
                    bus_id_adapter.add(response.body().get(i).getBusNumber());
                    bus_ids.add(response.body().get(i).getBuBusId());
                }
            }

            @Override
            public void onFailure(Call<List<Report>> call, Throwable t) {

            }
        });
    }


    /**
     * Reads and checks the form, turns the spinner choices into ids, and sends either an add
     * request or an update request depending on whether Id is null. On success the bus options
     * screen opens.
     */
    private void SetParents() {
        String UserName = txtName.getText().toString().trim();
        String Phone = txt_phone.getText().toString().trim();
        String phone2 = txt_phone2.getText().toString().trim();
        String MomName = txtName_Mom.getText().toString().trim();
        String Faphone = txt_Faphone2.getText().toString().trim();
        String MoPhone = txt_MOphone.getText().toString().trim();
        String MoPhone2 = txt_MOphone2.getText().toString().trim();
        String NationalId = txt_NationalId.getText().toString().trim();
        String Address = txt_ِAddress.getText().toString().trim();
        String FaWork = txt_FaWork.getText().toString().trim();
        String MoWork = txt_MoWork.getText().toString().trim();
        String Age = txt_Age.getText().toString().trim();
        String Note = Notes.getText().toString().trim();
        String AreaName = txt_Area.getText().toString().trim();


        // Only the name, address and phone are required, checked in that order, and the first one
        // missing stops the save with an error on that field.
        if (TextUtils.isEmpty(UserName)) {
            txtName.setError("Please enter username");
            txtName.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(Address)) {
            txt_ِAddress.setError("Enter a student address");
            txt_ِAddress.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(Phone)) {
            txt_phone.setError("Enter a Valid Phone");
            txt_phone.requestFocus();
            return;
        }

        // USER_ID is the "id" saved in these preferences, and it is an empty string when that key
        // was never written.
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        String USER_ID = prefs.getString("id", "");

        // Without the lists from get_query there are no ids to look up below.
        if (spinner_SchoolType.getSelectedItem() == null || spinner_Stages.getSelectedItem() == null
                || spinner_school.getSelectedItem() == null || spinner_mainArea.getSelectedItem() == null) {
            Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            return;
        }

        // For an ArrayAdapter the item id equals its position, so this indexes education_style_ids
        // by the selected row.
        String Type_id =  education_style_ids.get((int) spinner_SchoolType.getSelectedItemId());
        String TypeName = spinner_SchoolType.getSelectedItem().toString();
        // level_ids is filled in the same order as level_adapter, so the selected row's id indexes
        // it directly.
        String level_id = level_ids.get((int) spinner_Stages.getSelectedItemId());
        String school = spinner_school.getSelectedItem().toString();
        // The school id comes straight from the server list by position. This matches school_ids
        // because both follow the server order.
        String School_id = data_query_student.getSchool().get(spinner_school.getSelectedItemPosition()).getSchoolId();
        int main_area_pos = spinner_mainArea.getSelectedItemPosition();
        int sub_area_pos = spinner_subArea.getSelectedItemPosition();

        // The sub-area position indexes the children of the selected main area, which are the rows
        // the listener added for it.
        String area_Id = data_query_student.getArea().get(main_area_pos).getChild().get(sub_area_pos).getAreaId();
        // Example: the third gender row sends "2" and the first row sends "0".
        String gender_id = String.valueOf(gender.getSelectedItemPosition());
        // For a main area with id "0", the typed text in AreaName is what carries the area,
        // and area_Id is sent as "0".
        if(data_query_student.getArea().get(main_area_pos).getAreaId().equals("0"))
            area_Id = "0";

        Call<AddStudent> calladdstudent;
        // A null Id means a new child and calls setStudent, while any Id, including one from an
        // edit, calls updatestudent with that Id first.
        if(Id == null){
            Log.i(TAG, "SetParents: new");
            // The father phone that is sent is the one stored under "phone" in LoginActivity's
            // shared preferences, not a field on this form.
            String father_phone = LoginActivity.sharedPreferences.getString("phone", "");
                calladdstudent = mAPIService.setStudent(school,
                        level_id,
                        "",
                        "2",
                        "5",
                        UserName,
                        Phone,
                        "",
                        USER_ID,
                        NationalId,
                        Address,
                        mapLocation,
                        father_phone,
                        MoPhone,
                        FaWork,
                        MoWork,
                        Age,
                        Type_id,
                        null,
                        Note,
                        MomName,
                        Faphone,
                        MoPhone2,
                        AreaName,
                        area_Id,
                        School_id,
                        gender_id
                );
        }
        else {
            Log.i(TAG, "SetParents: update");
            String father_phone = LoginActivity.sharedPreferences.getString("phone", "");
                calladdstudent = mAPIService.updatestudent(Id,
                        school,
                        level_id,
                        "",
                        "2",
                        "5",
                        UserName,
                        Phone,
                        "",
                        USER_ID,
                        NationalId,
                        Address,
                        mapLocation,
                        father_phone,
                        MoPhone,
                        FaWork,
                        MoWork,
                        Age,
                        Type_id,
                        null,
                        Note,
                        MomName,
                        Faphone,
                        MoPhone2,
                        AreaName,
                        area_Id,
                        School_id,
                        gender_id
                );
        }

        // A reply that is not 2xx is ignored without a message, and only a transport failure shows
        // a toast.
        calladdstudent.enqueue(new Callback<AddStudent>() {
            @Override
            public void onResponse(Call<AddStudent> call, Response<AddStudent> response) {
                if(response.isSuccessful()) {
                    // Status "0" keeps the user on the form and scrolls up, so the server message
                    // set below is visible. Any other status counts as saved.
                    if(response.body().getStatus().equals("0")){
                        ScrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                    else {
                        // The area in the extras comes from the server's reply, not from the
                        // spinners, while school and style come from the choices made on this
                        // form.
                        Intent bus = new Intent(RegisterStudentActivity.this, bus_optionActivity.class);
                        bus.putExtra("area", response.body().getArea().getAreaName());
                        bus.putExtra("area_id", response.body().getArea().getAreaId());
                        bus.putExtra("school",school);
                        bus.putExtra("school_id",School_id);
                        bus.putExtra("SchoolType",Type_id);
                        bus.putExtra("SchoolType_name",TypeName);
                        bus.putExtra("student_id",response.body().getid());
                        startActivity(bus);
                        // finish removes this screen, so going back from the bus options does not
                        // return to this form.
                        finish();
                    }
                    // Runs for both statuses, so addmsg always shows the server's text after a 2xx
                    // reply.
                    addmsg.setText(response.body().getMsg());
                    Log.i("onSuccess", Html.fromHtml(response.body().getMsg()).toString());
                }
            }

            @Override
            public void onFailure(Call<AddStudent> call, Throwable t) {
                // The toast shows the failure's message text.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                Log.e("error001", "onFailure: "+ t.getMessage() );
            }
        });


    }


    /**
     * Loads the child's stored record and fills the text fields, gender spinner and mapLocation.
     * Only the first element of the list is used, so the list must not be empty.
     */
    private void GetDetails(String UserId){
        Log.e("StudentId", "GetDetails: "+ UserId);
        mAPIService.get_child_details(UserId).enqueue(new Callback<List<Student>>() {
            @Override
            public void onResponse(Call<List<Student>> call, Response<List<Student>> response) {
                if(response.isSuccessful()) {
                    Log.i("onSuccess001", response.body().toString());
                    Log.i("onSuccess001", response.body().get(0).getGender());
                    Log.i("onSuccess001", ""+ Integer.valueOf(response.body().get(0).getGender()));
                    details = response.body().get(0);
                    // Because Id is set in edit mode, onMapReady never replaces this stored point.
                    // No marker is drawn for it here, so it is kept unless the user taps the map
                    // or presses btnloc.
                    mapLocation = details.getMap();
                    // The stored gender is read as a row index into genders, so "1" selects the
                    // second row.
                    gender.setSelection(Integer.valueOf(details.getGender()));
                    txtName.setText(response.body().get(0).getUnserName());
                    txt_phone.setText(response.body().get(0).getUserPhone());
                    txt_phone2.setText(response.body().get(0).getFatherPhone());
                    txtName_Mom.setText(response.body().get(0).getMatherName());
                    txt_Faphone2.setText(response.body().get(0).getFatherPhone2());
                    txt_MOphone.setText(response.body().get(0).getMatherPhone());
                    txt_MOphone2.setText(response.body().get(0).getMatherPhone2());
                    txt_NationalId.setText(response.body().get(0).getNationalIdentity());
                    txt_ِAddress.setText(response.body().get(0).getAddress());
                    txt_FaWork.setText(response.body().get(0).getFatherJob());
                    txt_MoWork.setText(response.body().get(0).getMatherJob());
                    txt_Age.setText(response.body().get(0).getAge());
                    Notes.setText(response.body().get(0).getNote());

                }
                // get_query runs after a 2xx or non-2xx reply and after a failure alike, so the
                // spinners always load. Preselection happens only when details was set.
                get_query();
            }

            @Override
            public void onFailure(Call<List<Student>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                Log.e("Responsestring", t.getMessage().toString());
                get_query();
            }
        });

    }



    /**
     * Only clicks on txt_Age are handled, and any other view passed here does nothing.
     */
    @Override
    public void onClick(View v) {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        if (v == txt_Age) {
         DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // DatePicker months start at 0, hence the +1. Picking 5 March 2015
                            // gives monthOfYear 2 and the text "5-3-2015".
                            txt_Age.setText(dayOfMonth + "-"
                                    + (monthOfYear + 1) + "-" + year);
                        }
                    }, mYear, mMonth, mDay);
            datePickerDialog.show();
        }
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        // Stored so that current_loc and onMapClick can draw on the map. Until this runs,
        // current_loc returns without doing anything.
        mMap = googleMap;
        mMap.setOnMapClickListener(this);
        // An edited child keeps the stored location that GetDetails loads.
        if (Id == null)
            current_loc();



    }

    /**
     * Places the marker at the device's last known location and stores it in mapLocation. It does
     * nothing without fine or coarse location permission, when no fix is available, or before
     * onMapReady has assigned mMap.
     */
    void current_loc(){
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "onClick: no permission");
            return;
        }
        // The network provider is tried first, then GPS, and then a provider named "location".
        Location location = locmanager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location == null) {
            location = locmanager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Log.i(TAG, "current_loc: null");
        }
        if (location == null) {

            location = locmanager.getLastKnownLocation("location");
        }
        if (location == null) {
            // When no provider had a fix, GPS updates are requested every 5000 ms or 5 m with this
            // activity as the listener. onLocationChanged is empty, so a later fix only shows when
            // current_loc runs again, for example from btnloc.
            locmanager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
            locmanager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000L, 5.0f, this);
            location = locmanager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        // With no fix, or no map yet, the map and mapLocation are left unchanged.
        if (location == null || mMap == null) {
            return;
        }
        // Clearing first keeps a single marker on the map.
        mMap.clear();
        LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
        Marker new_marker = mMap.addMarker(new MarkerOptions().position(position));
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(position)
                .zoom(17)                   // Sets the zoom
                .build();                   // Creates a CameraPosition from the builder
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        // Stored as "latitude,longitude" using Java's double formatting. For example, a fix at
        // 12.5 and -3.25 becomes "12.5,-3.25".
        mapLocation = String.valueOf(new_marker.getPosition().latitude )+","+String.valueOf(new_marker.getPosition().longitude);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // current_loc may have asked locmanager for GPS updates.
        locmanager.removeUpdates(this);
    }

    /**
     * These connection callbacks are required by the GoogleApiClient interfaces and do nothing
     * here.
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

    /**
     * The location listener callbacks are empty, so the updates requested in current_loc never
     * change the marker or mapLocation.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onMapClick(LatLng point) {
        // A tap replaces any earlier marker and becomes the point that SetParents sends.
        mMap.clear();
        Marker new_marker = mMap.addMarker(new MarkerOptions().position(point));
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(point)
                .zoom(17)                   // Sets the zoom
                .build();                   // Creates a CameraPosition from the builder
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        // This uses the same "latitude,longitude" format as current_loc, so both ways of choosing
        // a point give mapLocation the same shape.
        mapLocation = String.valueOf(new_marker.getPosition().latitude )+","+String.valueOf(new_marker.getPosition().longitude);
        Log.i(TAG, "Clicked: " + "\nLatitude:" + new_marker.getPosition().latitude + " Longitude:" + new_marker.getPosition().longitude);
    }
}
