/*
 * Lets a user request a new bus for a student. onCreate reads the area, school, school type and
 * student from the launching intent, then fetches bus data for that school, type and area. The
 * response fills the bus-type spinner and the premium-count text, and is kept in newBus. Picking a
 * type recomputes both prices from newBus. The button posts the typed seat count and the chosen
 * type name, and on success opens the parents-students screen and closes this one. newBus is null
 * until the fetch succeeds, so any earlier price calculation falls into setprice's catch.
 */
package com.lorrovo.school.View.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrovo.school.Models.APIService;
import com.lorrovo.school.Models.ApiUtils;
import com.lorrovo.school.Models.new_bus.BusType;
import com.lorrovo.school.Models.new_bus.NewBus;
import com.lorrovo.school.Models.res_data;
import com.lorrovo.school.R;
import com.lorrovo.school.View.LoginActivity;
import com.lorrovo.school.View.ParentsStudentsActivity;
import com.google.android.material.textfield.TextInputEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewBusActivity extends AppCompatActivity implements View.OnClickListener {
    private APIService mAPIService;
    private Spinner spinner_school, spinner_bus_type;
    private ArrayAdapter<String> array_adapter_school;
    private ArrayAdapter<String> array_adapter_bus_type;
    EditText editText_number, editText_Area;
    TextView price1, price2;

    Button btnRigester;
    /**
     * These come from intent extras and may be null when the launcher omits them. They are passed
     * to the API as they are.
     */
    String str_student_id, area_id;
    String str_area, str_school, school_id;

    NewBus newBus;
    String TAG="busdetails";
    /**
     * SchoolType is sent to the server with the fetch. SchoolType_name is only displayed.
     */
    String SchoolType, SchoolType_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_bus);
        mAPIService = ApiUtils.getAPIService();
        str_area = getIntent().getStringExtra("area");
        area_id = getIntent().getStringExtra("area_id");
        str_school = getIntent().getStringExtra("school");
        school_id = getIntent().getStringExtra("school_id");
        str_student_id = getIntent().getStringExtra("student_id");
        SchoolType = getIntent().getStringExtra("SchoolType");
        SchoolType_name = getIntent().getStringExtra("SchoolType_name");
        spinner_school = findViewById(R.id.spinner_school);
        spinner_bus_type = findViewById(R.id.bus_type);
        editText_Area = findViewById(R.id.editText_Area);
        btnRigester = findViewById(R.id.btnRigester);
        editText_number = findViewById(R.id.editText_number);

        // Both adapters start empty. Only the bus-type adapter gets items, from the fetch
        // response.
        array_adapter_school = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item);
        array_adapter_school.setDropDownViewResource(R.layout.dropdown);


        array_adapter_bus_type = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item);
        array_adapter_bus_type.setDropDownViewResource(R.layout.dropdown);

        spinner_school.setAdapter(array_adapter_school);
        spinner_bus_type.setAdapter(array_adapter_bus_type);
        get_bus_details();
        btnRigester.setOnClickListener(this);
        price1=findViewById(R.id.price1);
        price2=findViewById(R.id.price2);
        TextInputEditText editText_school=findViewById(R.id.editText_school);
        editText_school.setText(str_school);
        TextInputEditText editText_type=findViewById(R.id.editText_type);
        editText_type.setText(SchoolType_name);
        editText_Area.setText(str_area);

        // Positions match getBusType() indices because the adapter is filled from that list in the
        // same order.
        spinner_bus_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Toast.makeText(NewBusActivity.this, "" + i, Toast.LENGTH_LONG).show();
                // If the spinner reports a selection before the fetch has set newBus, setprice
                // shows the unknown text instead of failing.
                setprice(i,newBus);
                Log.i(TAG, "onItemSelected: "+i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * price2 is the per-bus price and price1 is that price times the first contracted-details
     * value. For example, a value of "6" and a price of "100" show 600 and 100. The price is
     * looked up in the busdetails map by the type id at position i, not by i itself. A null
     * newBus, an empty list, a missing key or non-numeric text all end in the catch, which shows
     * the unknown string in both views.
     */
    public void setprice(int i, NewBus newBus) {
                try {
                    int num=Integer.valueOf(newBus.getContractedDetails().get(0).getValue());
                    int price=Integer.valueOf(newBus.getBus().getBusdetails().get(newBus.getBusType().get(i).getBuBusTypeId()).getPriceBus());
                    price1.setText(String.valueOf(num*price));
                    price2.setText(String.valueOf(price));
                }catch (Exception e){
                    price1.setText(getString(R.string.unknown));
                    price2.setText(getString(R.string.unknown));


                }

    }

    /**
     * Runs once per onCreate. On a non-success HTTP status the handler returns early, so the
     * spinner stays empty and onClick sends nothing.
     */
    private void get_bus_details() {
        mAPIService.new_bus_page(school_id, SchoolType ,area_id).enqueue(new Callback<NewBus>() {
            @Override
            public void onResponse(Call<NewBus> call, Response<NewBus> response) {
                if (!response.isSuccessful()) return;
                    newBus= response.body();
                String numberofmunths=getString(R.string.numberofmunths);
                Log.i(TAG, "onResponse: "+numberofmunths);
                    Log.i(TAG, "numveronResponse: "+response.body().getNumberofPremium());
                    // the resource text carries "6" as the number of premiums; swap in the server's value
                    String num=numberofmunths.replace("6",response.body().getNumberofPremium());
                Log.i(TAG, "onResponse: "+num);
                // The view is looked up here, not in onCreate, and only ever set from this
                // response.
                TextView textView=findViewById(R.id.numberofmunths);
                textView.setText(num);
                // Shows prices for position 0 straight away, the position the spinner selects
                // first once items are added.
                setprice(0,newBus);

                          // Adding items in list order keeps spinner positions equal to
                          // getBusType() indices, which setprice relies on.
                          for (BusType busType : response.body().getBusType()) {
                                array_adapter_bus_type.add(busType.getBuBusTypeName());
                            }
                 // This loop only logs each busdetails entry's key and price. It changes no state.
                 if (response.body().getBus().getBusdetails().size() > 0) {
                   response.body().getBus().getBusdetails().forEach((s, bus_details) -> {
                       Log.i(TAG, "onResponse: "+s+bus_details.getPriceBus());
                   });

                        }

            }

            @Override
            public void onFailure(Call<NewBus> call, Throwable t) {
                Log.i(TAG, "onFailure: "+t.getMessage());
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Nothing to send until the bus types have loaded.
        if (spinner_bus_type.getSelectedItem() == null) return;
        add_bus(editText_number.getText().toString(), spinner_bus_type.getSelectedItem().toString());
    }

    /**
     * Sends the type's display name, not its id. The logged-in "id" from shared preferences goes as
     * the bus admin, and the student id from the intent extras as the student.
     */
    private void add_bus(String number_loss_seat, String bus_type_name) {
        // This is null when no "id" is stored in the preferences, and it is then sent as null.
        String admin_id = LoginActivity.sharedPreferences.getString("id", null);
        mAPIService.set_bus_v2(bus_type_name, number_loss_seat, area_id, school_id, admin_id, str_student_id).enqueue(new Callback<res_data>() {
            @Override
            public void onResponse(Call<res_data> call, Response<res_data> response) {
                    // Success needs both a 2xx HTTP code and a body status of "1". Anything else
                    // stays on this screen.
                    if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                        Intent intent = new Intent(NewBusActivity.this, ParentsStudentsActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // The server's msg is shown for a 2xx reply with another status. Otherwise
                        // the HTTP status message is shown.
                        Toast.makeText(NewBusActivity.this, response.isSuccessful() ? response.body().getMsg() : response.message(), Toast.LENGTH_LONG).show();
                    }
            }

            @Override
            public void onFailure(Call<res_data> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
