/*
 * Shows Report rows with bus number, type and size, and lets one row be selected at a time. A tap
 * stores that report's bus id through LoginActivity.editor and records the position in row_index.
 * It then rebinds every row, which paints the chosen row with white text on a colored background
 * and all other rows black on white.
 */
package com.lorrovo.school.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.school.Models.Report;
import com.lorrovo.school.R;
import com.lorrovo.school.View.LoginActivity;

import java.util.List;

public class LineAdapter extends RecyclerView.Adapter<LineAdapter.MyViewHolder> {
    private List<Report> mData;
    private Context mContext;

    /**
     * Position of the selected row. The value -1 means none is selected, so every row first draws
     * unselected.
     */
    private int row_index =-1;


    public LineAdapter(Context mContext, List<Report> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }



    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.line_row,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        final Report report = mData.get(position);

        holder.bus_number.setText(report.getBusNumber());
        holder.bus_type.setText(report.getBuBusType());
        holder.bus_size.setText(report.getBuBusSize());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Stores the bus id under the key studebt_school_id, and apply writes it
                // asynchronously. A later tap on another row overwrites the value.
                LoginActivity.editor.putString("studebt_school_id", report.getBuBusId()).apply();
                row_index=position;
                // A full refresh is needed because the previously selected row must also be
                // redrawn in its normal colors.
                notifyDataSetChanged();



            }
        });

        // Both branches set every color, because a recycled holder may still carry the other
        // state's colors.
        if (row_index==position){
            holder.bus_number.setTextColor(Color.WHITE);
            holder.bus_type.setTextColor(Color.WHITE);
            holder.bus_size.setTextColor(Color.WHITE);
            holder.main_parent.setBackgroundColor(Color.parseColor("#8E670A"));

        }
        else
        {
            holder.bus_number.setTextColor(Color.BLACK);
            holder.bus_type.setTextColor(Color.BLACK);
            holder.bus_size.setTextColor(Color.BLACK);
            holder.main_parent.setBackgroundColor(Color.WHITE);

        }



    }

    @Override
    public int getItemCount() {
        return mData.size();
    }



    public static class MyViewHolder extends RecyclerView.ViewHolder{

        TextView bus_number;
        TextView bus_type;
        TextView bus_size;
        LinearLayout main_parent;
        public MyViewHolder(View itemView) {
            super(itemView);
            main_parent = itemView.findViewById(R.id.mainParent);
            bus_type = itemView.findViewById(R.id.bus_type);
            bus_number = itemView.findViewById(R.id.bus_number);
            bus_size = itemView.findViewById(R.id.bus_size);
        }
    }

}
