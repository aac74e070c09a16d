/*
 * Shows notifications with a date, a time and the text. The date and time come from splitting each
 * record's created-date string at spaces. The list is the one passed to the constructor, held by
 * reference.
 */
package com.lorrovo.school.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.school.Models.notification.notification_details;
import com.lorrovo.school.R;

import java.util.List;

public class notification_adapter extends RecyclerView.Adapter<notification_adapter.MyViewHolder>{
    private List<notification_details> mData;
    private Context mContext;

    public notification_adapter(Context mContext, List<notification_details> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }



    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the stored context rather than the parent's.
        View view = LayoutInflater.from(mContext).inflate(R.layout.notification_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final notification_details notification_details = mData.get(position);

        // The first piece goes to the date view and the second to the time view, so "X Y" shows "X
        // " and " Y". A string with no space throws ArrayIndexOutOfBoundsException. Two spaces in
        // a row give an empty time, and pieces after the second are dropped.
        String[] words=notification_details.getCreatedDate().split(" ");
        holder.date.setText(words[0]+" ");
        holder.time.setText(" "+words[1]);
        holder.notify.setText(notification_details.getNotification());


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        TextView date;
        TextView time;
        TextView notify;

        public MyViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.notify_date);
            time = itemView.findViewById(R.id.notify_time);
            notify = itemView.findViewById(R.id.notify_txt);

        }
    }
}
