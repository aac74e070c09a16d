/*
 * Backs a RecyclerView with a list of BusQuery items and inflates bus_row for each one. The row
 * count follows the held list, which updateAdapter refills in place and setBusQueries swaps by
 * reference.
 */
package com.lorrovo.school.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.school.Models.busQuery.BusQuery;
import com.lorrovo.school.R;

import java.util.ArrayList;
import java.util.List;

public class BusAdapter extends RecyclerView.Adapter<BusAdapter.UserHolder> {

    /**
     * Starts empty, so no rows appear until one of the two update methods runs.
     */
    private List<BusQuery> busQueries = new ArrayList<>();

    @NonNull
    @Override
    public BusAdapter.UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bus_row, parent, false);
        return new BusAdapter.UserHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BusAdapter.UserHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return busQueries.size();
    }

    /**
     * Replaces the contents in place. After setBusQueries this also clears the caller's list, and a
     * null items throws.
     */
    public void updateAdapter(List<BusQuery> items) {

        busQueries.clear();

        busQueries.addAll(items);

        notifyDataSetChanged();
    }

    public void setBusQueries(List<BusQuery> busQueries) {
        // Holds the caller's list itself, not a copy, and later edits to it need a notify call to
        // show.
        this.busQueries = busQueries;
        notifyDataSetChanged();
    }


    public class UserHolder extends RecyclerView.ViewHolder {
        TextView busId;

        public UserHolder(View view) {
            super(view);
            // Looks up the busId view once per holder, so binds do not search the view tree.
            busId = view.findViewById(R.id.busId);

        }

    }
}
