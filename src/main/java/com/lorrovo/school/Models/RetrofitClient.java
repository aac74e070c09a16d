package com.lorrovo.school.Models;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit per base URL, with the Gson converter and the RxJava2 call adapter. Callbacks come
 * on the main looper, as they do on a device. The system property "school.server" (scheme, host
 * and port, e.g. http://127.0.0.1:8080) points every base URL at another server, paths kept.
 */
public class RetrofitClient {
    private static final Map<String, Retrofit> clients = new HashMap<>();

    public static synchronized Retrofit getClient(String baseUrl) {
        String server = System.getProperty("school.server");
        if (server != null) {
            baseUrl = server + HttpUrl.get(baseUrl).encodedPath();
        }
        Retrofit retrofit = clients.get(baseUrl);
        if (retrofit == null) {
            Handler mainThread = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .callbackExecutor(mainThread::post)
                    .build();
            clients.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}
