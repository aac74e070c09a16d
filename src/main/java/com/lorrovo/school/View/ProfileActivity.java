/*
 * Shows the stored profile in four EditText fields. It reads name, phone, ssn and pass from
 * MY_PREFS_NAME, which LoginActivity fills at login. ssn and pass hold the fixed masked strings
 * written there, not real values.
 */
package com.lorrovo.school.View;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

import com.lorrovo.school.R;

public class ProfileActivity extends BaseActivity {
    EditText nameVal;
    EditText PhoneVal;
    EditText IdVal;
    EditText PasswordVal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_profile);
        setToolbarTitle("الصفحه الشخصيه");
        nameVal = findViewById(R.id.nameVal);
        PhoneVal = findViewById(R.id.PhoneVal);
        IdVal = findViewById(R.id.IdVal);
        PasswordVal = findViewById(R.id.PasswordVal);

        // Any key that was never written returns null, and setText(null) leaves that field empty.
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        String name = prefs.getString("name", null);
        String phone = prefs.getString("phone", null);
        String ssn = prefs.getString("ssn", null);
        String pass = prefs.getString("pass", null);


        nameVal.setText(name);
        PhoneVal.setText(phone);
        IdVal.setText(ssn);
        PasswordVal.setText(pass);


    }
}
