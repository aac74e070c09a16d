/*
 * Renders chat messages in menu_item rows. Each row shows the message text and an initial taken
 * from the sender name, colored by a resource name stored in the message. That name is resolved to
 * a color resource id, which becomes the message background and tints the background of the
 * initial.
 */
package com.lorrovo.school.Adapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.school.Models.chat.Chat_message;
import com.lorrovo.school.R;

import java.util.List;

public class chat_adapter extends RecyclerView.Adapter<chat_adapter.MyViewHolder> {
    String TAG = "chat";

    private List<Chat_message> mData;
    private Context mContext;

    public chat_adapter(Context mContext, List<Chat_message> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }



    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.menu_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final Chat_message chat_message = mData.get(position);
        holder.message.setText(chat_message.getMessage());
        // Takes the first character of the sender name, so a name starting with "a" shows A. An
        // empty name throws StringIndexOutOfBoundsException.
        String frmChr = String.valueOf(chat_message.getFromName().charAt(0));
        holder.charimg.setText(frmChr.toUpperCase());
        Log.i(TAG, "onBindViewHolder: "+chat_message.getColor());
        // getIdentifier looks up a color resource by name, so "red" finds R.color.red if it
        // exists. It returns 0 when no such color exists, and ContextCompat.getColor then throws
        // for that id.
        int id = mContext.getResources().getIdentifier(chat_message.getColor(), "color", mContext.getPackageName());

        holder.message.setBackgroundResource(id);

        // mutate gives this view its own drawable state, so recoloring one initial does not change
        // other views that share the same background.
        Drawable shape = holder.charimg.getBackground().mutate();


        // Each drawable type exposes its color differently, so the branch picks the matching
        // setter. Any other drawable type keeps its color.
        if (shape instanceof ShapeDrawable) {

            Log.i("ShapeDrawable", "onBindViewHolder: ");
            ((ShapeDrawable) shape).getPaint().setColor( ContextCompat.getColor(mContext,id) );

        } else if (shape instanceof GradientDrawable) {

            Log.i("GradientDrawable", "onBindViewHolder: ");
            ((GradientDrawable) shape).setColor(ContextCompat.getColor(mContext,id) );

        } else if (shape instanceof ColorDrawable) {

            Log.i("ColorDrawable", "onBindViewHolder: ");
            ((ColorDrawable) shape).setColor( ContextCompat.getColor(mContext,id) );

        }

    }
    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        TextView message;
        TextView charimg;
        public MyViewHolder(View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.message);
            charimg = itemView.findViewById(R.id.charimg);
        }
    }
}
