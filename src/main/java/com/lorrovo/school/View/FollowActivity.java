/*
 * Shows tracking account details for one route. onCreate reads the logged-in id from
 * LoginActivity's shared preferences, defaulting to "0", and the "route_id" extra. get_supervisor
 * then requests the supervisor for that pair. A response with status "1" fills the username and
 * password views and shows the details section; any other response shows the message section. The
 * follow link opens a fixed tracking page in a browser and closes this screen.
 */
package com.lorrovo.school.View;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrovo.school.Models.APIService;
import com.lorrovo.school.Models.ApiUtils;
import com.lorrovo.school.Models.Supervisor;
import com.lorrovo.school.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowActivity extends BaseActivity {

    TextView followlink, username , password;
    LinearLayout message ,details;
    private APIService mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState , R.layout.activity_follow);
        setToolbarTitle("التتبع");
        followlink= findViewById(R.id.followlink);
         username = findViewById(R.id.usernameaccount);
         password = findViewById(R.id.passwordaccount);
         message = findViewById(R.id.message);
         details = findViewById(R.id.details);
         mAPIService = ApiUtils.getAPIService();

         // "0" is used when no id is stored under "id".
         String admin_id = LoginActivity.sharedPreferences.getString("id", "0");
         String route_id = getIntent().getStringExtra("route_id");
         Log.i("admin_id" , admin_id);
        Log.i("route_id" , route_id);

        get_supervisor(route_id , admin_id);

        followlink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW hands the link to whatever app handles it, and finish() removes this
                // screen from the back stack.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://tracking-site.example/map1/logout.php"));
                startActivity(intent);
                finish();
            }
        });
    }

    private void get_supervisor(String route_id, String admin_id) {
        // The service receives admin_id first and route_id second, the reverse of this method's
        // parameter order.
        mAPIService.get_supervisor(admin_id , route_id).enqueue(new Callback<Supervisor>() {
            @Override
            public void onResponse(Call<Supervisor> call, Response<Supervisor> response) {
                // For each HTTP response exactly one of details or message is made visible. A
                // network failure shows only a toast and changes neither section.
                if (response.isSuccessful() && response.body().getStatus().equals("1")){
                    username.setText(response.body().getUsername());
                    password.setText(response.body().getPassword());

                    details.setVisibility(View.VISIBLE);

                } else {
                    message.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<Supervisor> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
