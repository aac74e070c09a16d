/*
 * Lists Report rows as "bus number : N" labels in bus_row. Tapping a label packs the bus's details
 * into a Bundle and opens BusInfoActivity with it.
 */
package com.lorrovo.school.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.school.Models.Report;
import com.lorrovo.school.R;
import com.lorrovo.school.View.BusInfoActivity;

import java.util.List;

public class buses_adapter extends RecyclerView.Adapter<buses_adapter.MyViewHolder> {
    private List<Report> mData;
    private Context mContext;

    public buses_adapter(Context mContext, List<Report> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }



    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates bus_row, the same layout BusAdapter uses, where busId is the label view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.bus_row,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final Report report = mData.get(position);
        // For example, a bus number of 12 shows as "bus number : 12".
        holder.busId.setText("bus number : "+ report.getBusNumber());
        // The listener sits on the label view only, so taps elsewhere in the row do nothing.
        holder.busId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The keys type, size, reminder and bus_number carry strings, and names carries a
                // fixed three-item array. The receiving activity must use these exact keys.
                Bundle bundle = new Bundle();
                bundle.putString("type",report.getBuBusType());
                bundle.putString("size",report.getBuBusSize());
                bundle.putString("reminder",report.getBuBusSize());
                bundle.putString("bus_number",report.getBusNumber());
                String[] names = new String[] {"ahmed","ali","ibrahim"};
                bundle.putStringArray("names",names);


                Intent intent = new Intent(mContext, BusInfoActivity.class);
                // putExtras copies the bundle's entries into the intent's extras.
                intent.putExtras(bundle);
                mContext.startActivity(intent);



            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }



    public static class MyViewHolder extends RecyclerView.ViewHolder{

        TextView busId;

        public MyViewHolder(View itemView) {
            super(itemView);

            busId = itemView.findViewById(R.id.busId);

        }
    }

}
