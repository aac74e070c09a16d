/*
 * Displays each Report's bus number, type, size, area and school name, and opens
 * StudentsSeatsActivity for the tapped bus. The list passed to the constructor is held by
 * reference and is the only data source, and the row count is its size.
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

import com.lorrovo.school.Models.Report;
import com.lorrovo.school.R;
import com.lorrovo.school.View.StudentsSeatsActivity;

import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.MyViewHolder> {
    private List<Report> mData;
    private Context mContext;
    Intent intent2 ;
    String Cat_id,ret_id;

    public ReportAdapter(Context mContext, List<Report> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }



    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the constructor's context rather than the parent's.
        View view = LayoutInflater.from(mContext).inflate(R.layout.seatreport_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Final, so the click listener sends this row's bus id even after the holder is reused.
        final Report report = mData.get(position);
        holder.bus_number.setText(report.getBusNumber());
        holder.bus_type.setText(report.getBuBusType());
        holder.bus_size.setText(report.getBuBusSize());
        holder.bus_area.setText(report.getBuBusArea());
        holder.school_name.setText(report.getSchoolName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, StudentsSeatsActivity.class);
                // The bus id travels under the extra key Id, which the target activity must read
                // by that exact name.
                intent.putExtra("Id", report.getBuBusId());
                mContext.startActivity(intent);


            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }



    public static class MyViewHolder extends RecyclerView.ViewHolder{

        TextView bus_number;
        TextView bus_type;
        TextView bus_size;
        TextView bus_area;
        TextView school_name;

        /**
         * The fields map onto layout ids named emp_*: bus number to emp_attend, type to
         * emp_departure, size to emp_discount, area to emp_borrow and school name to emp_extra.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            bus_number = itemView.findViewById(R.id.emp_attend);
            bus_type = itemView.findViewById(R.id.emp_departure);
            bus_size = itemView.findViewById(R.id.emp_discount);
            bus_area = itemView.findViewById(R.id.emp_borrow);
            school_name = itemView.findViewById(R.id.emp_extra);
        }
    }

}
