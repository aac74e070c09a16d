/*
 * Shows one row per User, with the full name and two buttons. The location button opens
 * MapsActivity with that user's coordinates, and the history button opens DatesActivity with the
 * user id. The list is replaced through updateAdapter or setUsers, and each of them calls
 * notifyDataSetChanged so RecyclerView rebinds the rows.
 */
package com.lorrovo.school.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.school.Locations.MapsActivity;
import com.lorrovo.school.R;
import com.lorrovo.school.View.DatesActivity;
import com.lorrovo.school.map_models.User;

import java.util.ArrayList;
import java.util.List;

public class AllUserAdapter extends RecyclerView.Adapter<AllUserAdapter.UserHolder> {


    /**
     * Used to build intents and start activities from row clicks. Starting an activity from a
     * non-Activity context without FLAG_ACTIVITY_NEW_TASK fails, so this is expected to be an
     * Activity.
     */
    private Context context;

    /**
     * Starts empty, so getItemCount is zero until updateAdapter or setUsers is called.
     */
    private List<User> users = new ArrayList<>();


    public AllUserAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public AllUserAdapter.UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_row, parent, false);
        return new AllUserAdapter.UserHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AllUserAdapter.UserHolder holder, int position) {

       // The listeners below capture this row's user and are set again on every bind, so a
       // recycled holder always acts on the user it currently shows.
       final User item = users.get(position);
        holder.username.setText(item.getFullname());


        holder.location_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MapsActivity.class);
                // The coordinates go under the keys lat and lng, and MapsActivity must read them
                // with the same names and types.
                intent.putExtra("lat", item.getLatitude());
                intent.putExtra("lng", item.getLongitude());
                context.startActivity(intent);
            }
        });

        holder.history_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, DatesActivity.class);
                // Passes the user id under the key userId, along with the longitude under lng.
                intent.putExtra("userId", item.getUserId());
                intent.putExtra("lng", item.getLongitude());
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Replaces the contents in place. After setUsers the held list is the caller's own, so this
     * clear also empties the caller's list. A null items throws.
     */
    public void updateAdapter(List<User> items) {

        users.clear();

        users.addAll(items);

        notifyDataSetChanged();
    }

    public void setUsers(List<User> users) {
        // Keeps the caller's list by reference rather than copying it, so later edits to that list
        // appear only after another notify call.
        this.users = users;
        notifyDataSetChanged();
    }


    public class UserHolder extends RecyclerView.ViewHolder {
        TextView username;
        Button location_btn;
        Button history_btn;

        public UserHolder(View view) {
            super(view);
            username = view.findViewById(R.id.username);
            location_btn = view.findViewById(R.id.location_btn);
            history_btn = view.findViewById(R.id.history_btn);

        }

    }
}
