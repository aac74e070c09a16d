package com.lorrovo.school;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists the passenger names of a bus, handed on by BusInfoActivity in the "names" extra.
 */
public class NamesPassengersActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_names_passengers);
        String[] names = getIntent().getStringArrayExtra("names");
        ListView names_list = findViewById(R.id.names_list);
        names_list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
