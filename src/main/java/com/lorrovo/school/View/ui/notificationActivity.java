/*
 * Lists the logged-in user's notifications. onCreate sets the layout through BaseActivity and sets
 * the toolbar title, then fetches notifications for the "id" stored in the login preferences. When
 * a successful reply arrives, a vertical RecyclerView is filled with its data.
 */
package com.lorrovo.school.View.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.school.Adapters.notification_adapter;
import com.lorrovo.school.Models.APIService;
import com.lorrovo.school.Models.ApiUtils;
import com.lorrovo.school.Models.notification.notification;
import com.lorrovo.school.R;
import com.lorrovo.school.View.BaseActivity;
import com.lorrovo.school.View.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class notificationActivity extends BaseActivity {

    private APIService mAPIService;
    private RecyclerView notification_recycle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.content_notification);
        notification_recycle = findViewById(R.id.notification_recycle);
        mAPIService = ApiUtils.getAPIService();
        setToolbarTitle("الاشعارات");
        // The id is null when no "id" is stored, and it is then sent as null.
        fetchnotificationDetails(LoginActivity.sharedPreferences.getString("id",null));
    }

    private void fetchnotificationDetails(String id) {
        mAPIService.get_notification(id).enqueue(new Callback<notification>() {
            @Override
            public void onResponse(Call<notification> call, Response<notification> response) {
                // A non-success HTTP status leaves the list empty and shows no message. Only a
                // network or parsing failure reaches the toast in onFailure.
                if (response.isSuccessful()) {
                    notification_adapter adapter = new notification_adapter(notificationActivity.this, response.body().getData());

                    // The layout manager and adapter are attached only once data arrives, so until
                    // then the RecyclerView has neither.
                    notification_recycle.setLayoutManager(new LinearLayoutManager(notificationActivity.this));
                    notification_recycle.setAdapter(adapter);

                }
            }

            @Override
            public void onFailure(Call<notification> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();

            }
        });
    }
}
