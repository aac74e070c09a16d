/*
 * Lists the dates for one user. Tapping a row opens HistoryLocationsActivity with the adapter's
 * userId and that row's date string. Dates arrive through updateAdapter or setDates, and each is
 * followed by notifyDataSetChanged.
 */
package com.lorrovo.school.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.school.Locations.HistoryLocationsActivity;
import com.lorrovo.school.R;
import com.lorrovo.school.map_models.Date;

import java.util.ArrayList;
import java.util.List;

public class DateAdapter extends RecyclerView.Adapter<DateAdapter.UserHolder> {


    private Context context;
    /**
     * Fixed at construction and sent with every row's click, so all rows refer to the same user.
     */
    private String userId;
    private List<Date> dates = new ArrayList<>();


    public DateAdapter(Context context,String userId) {
        this.context = context;
        this.userId=userId;
    }

    @NonNull
    @Override
    public DateAdapter.UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_row, parent, false);
        return new DateAdapter.UserHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DateAdapter.UserHolder holder, int position) {

        // Final, so the click listener sends the date bound to this row.
        final Date date = dates.get(position);
        holder.date.setText(date.getDate());

        // The whole row is clickable, not a child view. The listener is replaced on each bind, so
        // a recycled holder sends its new date.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HistoryLocationsActivity.class);
                intent.putExtra("userId", userId);
                // The date is sent as the same string the row displays.
                intent.putExtra("date", date.getDate());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    /**
     * Replaces the contents in place. If setDates ran before, the held list is the caller's, so
     * the caller's list is cleared too. A null items throws.
     */
    public void updateAdapter(List<Date> items) {

        dates.clear();

        dates.addAll(items);

        notifyDataSetChanged();
    }

    public void setDates(List<Date> dates) {
        this.dates = dates;
        notifyDataSetChanged();
    }


    public class UserHolder extends RecyclerView.ViewHolder {
        TextView date;

        public UserHolder(View view) {
            super(view);
            date = view.findViewById(R.id.Date);

        }

    }
}
