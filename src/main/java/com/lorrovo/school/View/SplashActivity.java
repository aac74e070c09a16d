/*
 * Checks at startup whether this build's version string matches the server's. onCreate calls
 * DisplayVersion, which requests the version through APIService. A different value shows a dialog
 * whose Yes button opens the returned download address and closes the splash; a match opens
 * LoginActivity after a 3-second delay. A failed call only shows a toast and an unsuccessful HTTP
 * reply does nothing, so in both cases the splash stays on screen.
 */
package com.lorrovo.school.View;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrovo.school.Models.APIService;
import com.lorrovo.school.Models.ApiUtils;
import com.lorrovo.school.R;
import com.lorrovo.school.Version;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    Handler handler;
    /**
     * Compared with the server value by exact string equality, so "3.10" and "3.8" both count as
     * different and trigger the update prompt.
     */
    private String num_ver="3.9";
    private APIService mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Created on the main thread, so the delayed runnable below also runs there.
        handler = new Handler();

        DisplayVersion();

    }


    private void DisplayVersion(){

        mAPIService = ApiUtils.getAPIService();

        mAPIService.version().enqueue(new Callback<Version>() {
            @Override
            public void onResponse(Call<Version> call, Response<Version> response) {

                Log.i("Responsestring",String.valueOf(response.body()));

                if(response.isSuccessful()) {

                    Log.i("onSuccess", response.body().toString());
                    // a different server version means this build is outdated
                    if (!response.body().getVersion().equals(num_ver)){
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int click_wich) {
                                // The dialog has only a positive button. Closing it any other way
                                // leaves the splash open with no further navigation.
                                if (click_wich == DialogInterface.BUTTON_POSITIVE) {
                                    Log.i("url", "onClick: "+response.body().getDownload());
                                    // The download value is parsed as a Uri and opened with
                                    // ACTION_VIEW, so the system chooses the app that handles it.
                                    Uri uri = Uri.parse(response.body().getDownload());
                                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        };

                        AlertDialog.Builder builder =  new AlertDialog.Builder(SplashActivity.this);
                        builder.setMessage("\u062d\u0645\u0644 \u0627\u062e\u0631 \u062a\u062d\u062f\u064a\u062b \u0644\u0644\u0628\u0631\u0646\u0627\u0645\u062c")
                                .setPositiveButton("Yes", dialogClickListener)
                                .show();

                    }else {
                        // Waits 3000 ms before opening LoginActivity; finish keeps the splash off
                        // the back stack.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }, 3000);

                    }

                }


            }

            @Override
            public void onFailure(Call<Version> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        });


    }
}
