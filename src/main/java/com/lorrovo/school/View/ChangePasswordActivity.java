/*
 * Resets the password for the phone number passed in the "phone" extra, using a code the user
 * types. changePass validates the three fields in order, stopping at the first problem with an
 * error on that field, and then sends phone, code and new password through change_password. A
 * response with status "1" opens LoginActivity and closes this screen. Any other outcome writes a
 * message into the errormsg view.
 */
package com.lorrovo.school.View;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrovo.school.Models.APIService;
import com.lorrovo.school.Models.ApiUtils;
import com.lorrovo.school.Models.BaseResponse;
import com.lorrovo.school.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity {
    private EditText password1, password2, code;
    private Button change_btn;
    private APIService mAPIService;
    private String phone;
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        code = findViewById(R.id.txtCode);
        password1 = findViewById(R.id.txtPwd);
        password2 = findViewById(R.id.txtPwd2);
        change_btn = findViewById(R.id.change_btn);
        mAPIService = ApiUtils.getAPIService();
        intent = getIntent();
        phone = intent.getStringExtra("phone");
        change_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePass(phone);
            }
        });
    }

    /**
     * All inputs are trimmed first, so "abc " and "abc" count as matching passwords. The checks
     * run code, then password, then confirmation, and only the first failure is shown. For
     * example, code "1234", password "abc" and confirmation "abd" pass the first two checks and
     * stop at the third.
     */
    private void changePass(String phone1) {

        String entered_code = code.getText().toString().trim();
        String pass1 = password1.getText().toString().trim();
        String pass2 = password2.getText().toString().trim();

        if (TextUtils.isEmpty(entered_code)) {
            code.setError("Please enter code");
            code.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(pass1)) {
            password1.setError("Please enter your password");
            password1.requestFocus();
            return;
        }
        if (!(pass2.equals(pass1)) || TextUtils.isEmpty(pass2)) {
            password2.setError("Please enter correct password");
            password2.requestFocus();
            return;
        }

        mAPIService.change_password(phone1,entered_code, pass1).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Success needs both an HTTP success and a body status of exactly "1".
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    TextView errormsg = findViewById(R.id.errormsg);
                    // With HTTP success but another status, the server's msg is shown; with an
                    // HTTP error, the status line's message is shown.
                    errormsg.setText(response.isSuccessful() ? response.body().getMsg() : response.message());

                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                TextView errormsg = findViewById(R.id.errormsg);
                // Network and conversion failures show the throwable's message.
                errormsg.setText(t.getMessage());
            }

        });

    }
}
