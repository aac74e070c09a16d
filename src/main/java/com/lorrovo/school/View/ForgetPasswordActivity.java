/*
 * Lets a user request a password reset by phone number. The send button trims the field's text and
 * passes it to send_code. send_code rejects an empty value locally and otherwise sends the
 * forget_pass request. On a status of "1" the same phone number goes to ChangePasswordActivity,
 * and this screen closes.
 */
package com.lorrovo.school.View;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrovo.school.Models.APIService;
import com.lorrovo.school.Models.ApiUtils;
import com.lorrovo.school.Models.BaseResponse;
import com.lorrovo.school.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordActivity extends AppCompatActivity {
    private APIService mAPIService;
    private Button send_btn;
    private EditText txtPhone;
    private static final String TAG = "ForgetPasswordActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // The service is fetched once here and reused by every send_code call from the button.
        mAPIService = ApiUtils.getAPIService();
        send_btn = findViewById(R.id.send_btn);
        txtPhone = findViewById(R.id.txtPhone);
        send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming first means input made only of spaces becomes empty and fails the check
                // in send_code.
                send_code(txtPhone.getText().toString().trim());

            }
        });
    }

    private void send_code(String phone) {
        // An empty phone makes no network call at all: the error shows on the field and focus
        // moves there so the user can type at once.
        if (phone.isEmpty()) {
            txtPhone.setError("please enter your phone");

            txtPhone.requestFocus();
            return;

        }


        // The request runs asynchronously; Retrofit on Android delivers onResponse or onFailure on
        // the main thread, so the views can be touched directly.
        mAPIService.forget_pass(phone).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Log.d(TAG, "onResponse: "+response.message());
                // Status is compared as the string "1". Any other value shows the server message
                // in the errormsg view instead, and an HTTP error its reason phrase.
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    Intent i = new Intent(ForgetPasswordActivity.this, ChangePasswordActivity.class);
                    // The next screen receives the number under the "phone" extra key, exactly as
                    // it was typed after trimming.
                    i.putExtra("phone", phone);
                    ForgetPasswordActivity.this.startActivity(i);
                    // Finishing removes this screen from the back stack, so pressing back from
                    // ChangePasswordActivity skips it.
                    finish();

                } else {

                        TextView txt = findViewById(R.id.errormsg);
                        txt.setText(response.isSuccessful() ? response.body().getMsg() : response.message());

                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A network failure or an unparsable body shows only this toast; the errormsg view
                // keeps whatever text it had before.
                Toast.makeText(ForgetPasswordActivity.this, "saddsadas14213563", Toast.LENGTH_LONG).show();


            }
        });

    }

}
