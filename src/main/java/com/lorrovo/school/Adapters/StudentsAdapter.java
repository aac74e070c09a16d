/*
 * Displays a list of Student records, with each row showing the name and phone number and no click
 * handling. The list comes from the constructor and is held by reference.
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

import com.lorrovo.school.Models.Student;
import com.lorrovo.school.R;

import java.util.List;

public class StudentsAdapter extends RecyclerView.Adapter<StudentsAdapter.MyViewHolder> {
    private List<Student> mData;
    private Context mContext;
    Intent intent2 ;
    String Cat_id,ret_id;

    public StudentsAdapter(Context mContext,     List<Student> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }



    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.student_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final Student student = mData.get(position);
        // The name comes from getUnserName and the phone from getUserPhone. A null from either
        // leaves that TextView empty.
        holder.Name.setText(student.getUnserName());
        holder.Phone.setText(student.getUserPhone());

    }

    @Override
    public int getItemCount() {
        // Returns the size of the held list, so a null list passed to the constructor throws here.
        return mData.size();
    }



    public static class MyViewHolder extends RecyclerView.ViewHolder{

        TextView Name;
        TextView Phone;


        public MyViewHolder(View itemView) {
            super(itemView);
            // The view ids Name_val and PhoneNum_val must exist in student_item.
            Name = itemView.findViewById(R.id.Name_val);
            Phone = itemView.findViewById(R.id.PhoneNum_val);
        }
    }

}
