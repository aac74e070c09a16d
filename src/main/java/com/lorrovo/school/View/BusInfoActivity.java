/*
 * Shows one bus's details taken entirely from the launching Intent and offers two onward screens.
 * onCreate reads "bus_number" for the toolbar title and "type", "size" and "reminder" for three
 * text views. It then wires the names view to open NamesPassengersActivity, forwarding the "names"
 * string array, and wires the chat view to open ChatActivity and close this screen. Nothing is
 * fetched here, so every shown value depends on what the caller put in the extras.
 */
package com.lorrovo.school.View;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrovo.school.NamesPassengersActivity;
import com.lorrovo.school.R;

public class BusInfoActivity extends BaseActivity {

    private static final String TAG = "BusInfoActivity";
    TextView names_txt, available_num, num_passengers, bus_type;
    LinearLayout chat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id goes to the BaseActivity overload instead of a setContentView call here,
        // and the views are looked up only after it.
        super.onCreate(savedInstanceState, R.layout.activity_bus_info);
        String title = getIntent().getStringExtra("bus_number");
        setToolbarTitle(title);

        bus_type = findViewById(R.id.bus_type);
        num_passengers = findViewById(R.id.num_passengers);
        names_txt = findViewById(R.id.names_txt);
        chat = findViewById(R.id.chat);
        available_num = findViewById(R.id.available_num);
        Log.i(TAG, "onCreate: " +  getIntent().getStringExtra("type"));
        bus_type.setText(getIntent().getStringExtra("type"));
        num_passengers.setText(getIntent().getStringExtra("size"));
        // getStringExtra returns null for a missing key, and setText(null) leaves the view empty
        // rather than failing.
        available_num.setText(getIntent().getStringExtra("reminder"));



        names_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BusInfoActivity.this , NamesPassengersActivity.class);
                // The array is forwarded as received; if the caller sent no "names" array, the
                // extra carries null.
                intent.putExtra("names", getIntent().getStringArrayExtra("names"));
                startActivity(intent);
            }
        });

        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BusInfoActivity.this , ChatActivity.class);
                startActivity(intent);
                // finish() removes this screen from the back stack, so pressing back in the chat
                // does not return here.
                finish();
            }
        });
    }
}
