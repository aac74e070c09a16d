/*
 * Inflates the activity_register_student layout and does nothing more: no views bound, no
 * listeners, no data loaded.
 */
package com.lorrovo.school.View;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrovo.school.R;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_student);
    }
}
