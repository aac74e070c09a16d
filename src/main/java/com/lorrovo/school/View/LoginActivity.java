/*
 * Logs a parent in by phone and password, or moves straight on when a user from an earlier login
 * is already stored. onCreate requests fine location on API 23 and above and puts this instance, a
 * Gson and the preferences in static fields. It then calls bus if a "user" preference exists and
 * wires the register, forgot-password and login buttons. A successful login whose first user has
 * role "5" stores that user's JSON, name, phone and id in MY_PREFS_NAME, then calls bus. bus opens
 * ParentsStudentsActivity with the JSON and finishes this screen.
 */
package com.lorrovo.school.View;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.lorrovo.school.Models.APIService;
import com.lorrovo.school.Models.ApiUtils;
import com.lorrovo.school.Models.login_data.login;
import com.lorrovo.school.R;
import com.lorrovo.school.databinding.ActivityLoginBinding;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {



    private TextView forgetpass;

    /**
     * Static shared state assigned in onCreate; bus and forget build their Intents from
     * loginActivity, and the login callback writes through editor.
     */
    public static Gson gson;
    public static LoginActivity loginActivity;
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;
    /**
     * Holds either the user JSON read from preferences or the one just serialized after login; bus
     * sends it as the "user" extra.
     */
    public String str_user;
    private APIService mAPIService;
    /**
     * Request code 101 tags the location permission request made in addpermission.
     */
    private static final int Request_User_Location_Code = 101;
    /**
     * Recreated on every login tap and dismissed in both callbacks of that request.
     */
    private ProgressDialog pDialog;
    private Button share;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Runtime permissions exist only from API 23 (M); on older versions the permission is
        // granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            addpermission();
        }



        // This must be set before bus can run below, because bus uses loginActivity as its Intent
        // context.
        loginActivity = LoginActivity.this;

        gson = new Gson();

        sharedPreferences = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        // The value is null when no earlier login has been stored, which keeps the user on this
        // screen.
        str_user = sharedPreferences.getString("user", null);

        if (str_user!=null)

        {

            // bus calls finish, but onCreate still runs to its end, so the binding and listeners
            // below are set up anyway.
            bus();


        }

        // Puts go into this editor and are written to the file only when apply is called after a
        // successful login.
        editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();

        mAPIService = ApiUtils.getAPIService();

        // Inflates the layout again through data binding, replacing the one set earlier; the
        // listeners attach to these bound views.
        final  ActivityLoginBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.btnregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                register(v);
            }
        });

        binding.forgetpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
                LoginActivity.this.startActivity(intent);
            }
        });



        binding.login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelable, so back can dismiss it while the request keeps
                // running.
                pDialog = new ProgressDialog(LoginActivity.this);
                pDialog.setMessage("Please Wait we Are check your data...");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(true);
                pDialog.show();

                // Both fields are trimmed before sending, so spaces at either end never reach the
                // server.
                mAPIService.login(binding.phone.getText().toString().trim(), binding.password.getText().toString().trim())
                        .enqueue(new Callback<login>() {
                            @Override
                            public void onResponse(Call<login> call, Response<login> response) {

                                // Only a status of "1" counts as success. Any other status, or an
                                // HTTP error, shows the phone-and-password error text.
                                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                                    // Only the first user in the returned list is checked. Role
                                    // "5" is stored and moves on; any other role shows a refusal
                                    // message in errortext.
                                    if (response.body().getData().getUser().get(0).getRoleId().equals("5")) {

                                        // The whole user object is serialized to JSON, both for
                                        // the "user" key and for the extra that bus sends.
                                        str_user = gson.toJson(response.body().getData().getUser().get(0));
                                        editor.putString("user", str_user);
                                        editor.putString("name", response.body().getData().getUser().get(0).getParent().getParentName());
                                        editor.putString("phone", response.body().getData().getUser().get(0).getParent().getParentPhone());

                                        // ssn and pass are stored as fixed masked strings, not the
                                        // entered values; ProfileActivity shows these strings.
                                        editor.putString("ssn", "***************************");
                                        editor.putString("pass", "***************************");
                                        Log.i("TAG0001", "onResponse:id" + response.body().getData().getUser().get(0).getAdminId());
                                        editor.putString("id", response.body().getData().getUser().get(0).getAdminId());
                                        // apply updates the in-memory preferences at once and
                                        // writes to disk in the background.
                                        // ParentsStudentsActivity, started next, can therefore
                                        // read "id" right away.
                                        editor.apply();

                                        bus();
                                    } else
                                        binding.errortext.setText("ليس لديك صلاحيه");

                                } else {
                                    binding.errortext.setText("تاكد من رقم التلفون والباسورد");
                                }
                                // The dialog is dismissed here, and in onFailure when the
                                // request fails.
                                pDialog.dismiss();


                            }


                            @Override
                            public void onFailure(Call<login> call, Throwable t) {
                                pDialog.dismiss();
                                // Failure shows a generic toast only; errortext is left unchanged.
                                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                            }
                        });

            }
        });

    }


    /**
     * Returns true when fine location is already granted. Otherwise it starts the request with
     * code 101 and returns false; the request is the same whether or not a rationale is due.
     */
    public boolean addpermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, Request_User_Location_Code);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, Request_User_Location_Code);
            }
            return false;
        } else
            return true;
    }



    /**
     * Opens RegisterationActivity without finishing, so back returns to the login form.
     */
    public void register(View view) {

        Log.e("TAG", "register: " );
        Intent intent = new Intent(LoginActivity.this, RegisterationActivity.class);
        LoginActivity.this.startActivity(intent);


    }

    /**
     * Sends str_user as the "user" extra and finishes, so back from the student list leaves the
     * app rather than returning here.
     */
    public void bus() {
        Intent i = new Intent(loginActivity, ParentsStudentsActivity.class);
        i.putExtra("user", str_user);
        startActivity(i);
        finish();
    }
    /**
     * Does exactly what bus does: same target, same extra, and then finish.
     */
    public void forget() {
        Intent i = new Intent(loginActivity, ParentsStudentsActivity.class);
       i.putExtra("user", str_user);
        startActivity(i);
        finish();
    }
}
