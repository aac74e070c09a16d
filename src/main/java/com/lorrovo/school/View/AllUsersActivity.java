/*
 * Screen that loads users for the id stored in shared preferences and lists them. It requests them
 * through an RxJava Single on the io scheduler, then on the main thread replaces the list contents
 * and attaches a fresh AllUserAdapter. The CompositeDisposable ties the pending request to this
 * activity, and clearing it in onDestroy keeps a late result from touching destroyed views.
 */
package com.lorrovo.school.View;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.school.API.APIService;
import com.lorrovo.school.API.ApiUtils;
import com.lorrovo.school.Adapters.AllUserAdapter;
import com.lorrovo.school.R;
import com.lorrovo.school.map_models.Data;
import com.lorrovo.school.map_models.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AllUsersActivity extends AppCompatActivity {

    private List<User> users =new ArrayList<>();
    private static final String TAG = "AllUsersActivity";
    private APIService mAPIService;
    private CompositeDisposable disposable = new CompositeDisposable();
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_users);
        recyclerView = findViewById(R.id.recycler_View);
        mAPIService = ApiUtils.getAPIService();

            FetchUsers();
    }


    public void FetchUsers() {
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        // When no id has been saved, the default empty string is sent, so the request still goes
        // out.
        String id = prefs.getString("id", "");

        disposable.add(mAPIService.getAllUsers(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Data>() {
                    @Override
                    public void onSuccess(Data data) {
                        // Clearing before addAll keeps repeated fetches from duplicating entries
                        // in the users list this activity holds.
                        users.clear();
                        users.addAll(data.getUser());

                        setuprecyclerview(users);
                        Log.d(TAG, "Nour onSuccess: "+data.getUser());
                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.e(TAG, "Nour onError: "+e.getMessage() );
                    }
                }));
    }


    @Override
    protected void onDestroy() {
        // clear disposes every pending subscription, so onSuccess cannot run against the views of
        // a destroyed activity.
        disposable.clear();
        super.onDestroy();
    }

    private void setuprecyclerview(List<User> users)
    {
        // A new adapter is built on each success. AllUserAdapter receives the list through
        // updateAdapter, not through its constructor.
        AllUserAdapter userAdapter = new AllUserAdapter(this);
        userAdapter.updateAdapter(users);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(userAdapter);
    }
}
