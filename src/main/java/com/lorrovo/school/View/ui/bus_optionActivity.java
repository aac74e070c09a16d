/*
 * Lets the user choose between requesting a new bus and taking a seat on an existing one. It
 * forwards the area, school and student data it was launched with to whichever screen is picked.
 * It does not finish itself, so going back returns here.
 */
package com.lorrovo.school.View.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrovo.school.R;
import com.lorrovo.school.View.BusSeatsActivity2;

public class bus_optionActivity extends AppCompatActivity {
    /**
     * Copied from the launching intent in onCreate. A missing extra stays null and is forwarded as
     * null.
     */
    String area, area_id, school, school_id,SchoolType,SchoolType_name, student_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_option);
        area = getIntent().getStringExtra("area");
        area_id = getIntent().getStringExtra("area_id");
        school = getIntent().getStringExtra("school");
        school_id = getIntent().getStringExtra("school_id");
        SchoolType = getIntent().getStringExtra("SchoolType");
        SchoolType_name = getIntent().getStringExtra("SchoolType_name");
        student_id = getIntent().getStringExtra("student_id");
        Log.i("adsadasdas", "onCreate: "+area);
        Button newbus = findViewById(R.id.newbus);
        Button oldbus = findViewById(R.id.oldbus);

        // The new-bus path passes all seven values, including SchoolType, which NewBusActivity
        // sends with its bus-data fetch.
        newbus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(bus_optionActivity.this, NewBusActivity.class);
                intent.putExtra("area", area);
                intent.putExtra("area_id", area_id);
                intent.putExtra("school", school);
                intent.putExtra("school_id", school_id);
                intent.putExtra("student_id", student_id);
                intent.putExtra("SchoolType", SchoolType);
                intent.putExtra("SchoolType_name", SchoolType_name);
                startActivity(intent);
            }
        });
// The existing-bus path passes only area, school and student data. SchoolType and SchoolType_name
// are not forwarded.
oldbus.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(bus_optionActivity.this, BusSeatsActivity2.class);
        intent.putExtra("area", area);
        intent.putExtra("area_id", area_id);
        intent.putExtra("school", school);
        intent.putExtra("school_id", school_id);
        intent.putExtra("student_id", student_id);
        startActivity(intent);
    }
});
    }
}
