/*
 * Fills a RecyclerView with one row per Student from the list the hosting Activity passes in. Each
 * row shows the name, school and area, line number, bus type and a seats figure. The Edit, Add and
 * Follow buttons start another screen carrying the student's ids and then finish the host
 * Activity. Delete asks for confirmation first. It then removes the row from the list the adapter
 * shares with its caller and sends a removal request to the server. That request carries the
 * parent id stored at login.
 */
package com.lorrovo.school.Adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.school.Models.APIService;
import com.lorrovo.school.Models.ApiUtils;
import com.lorrovo.school.Models.BaseResponse;
import com.lorrovo.school.Models.Student;
import com.lorrovo.school.R;
import com.lorrovo.school.View.FollowActivity;
import com.lorrovo.school.View.LoginActivity;
import com.lorrovo.school.View.RegisterStudentActivity;
import com.lorrovo.school.View.ui.bus_optionActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class parentStudents extends RecyclerView.Adapter<parentStudents.MyViewHolder> {
    private Activity mContext;
    private List<Student> mData;
    private APIService mAPIService;
    String ret_id,Cat_id;
    Intent intent2;
    /**
     * Keeps the Activity, which is used to start screens, finish itself and host dialogs. Keeps
     * the caller's list by reference, so removals made here change the caller's list too. The API
     * service is fetched once per adapter.
     */
    public parentStudents(Activity mContext, List<Student> mData) {
        this.mContext = mContext;
        this.mData = mData;
        mAPIService = ApiUtils.getAPIService();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // The row is inflated against the parent but not attached (attachToRoot false), because
        // RecyclerView attaches it itself.
        LayoutInflater mInflater = LayoutInflater.from(mContext.getApplicationContext());
        View view = mInflater.inflate(R.layout.parent_student, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Student student = mData.get(position);
        holder.Name.setText(student.getUnserName());
        Log.i("00TAG00", "onBindViewHolder: report" +student.getBusNumber());

        // Counts arrive as strings, and an empty string is parsed as "0". For example, a
        // numberofstudent of "12" and a busnumber of "30" give 30 - 12 = 18 available seats. A
        // null field throws from equals, and non-numeric text throws NumberFormatException.
        int numOfStudent=Integer.valueOf(!student.getNumberofstudent().equals("") ? student.getNumberofstudent() :"0");
        // getBusnumber is read as the total seats. It is a different field from getBusNumber,
        // which is shown as the line number.
        int totalseats=Integer.valueOf(!student.getBusnumber().equals("") ? student.getBusnumber() :"0");
        String avalibleSeat=String.valueOf(totalseats-numOfStudent);


        // The school name and area name are joined with a single space, so an empty school name
        // leaves a leading space.
        holder.school_name.setText((!student.getSchoolName().equals("") ? student.getSchoolName() :"")+" "+
                (!student.getSchoolAreaName().equals("") ? student.getSchoolAreaName() :""));
        holder.line_num.setText(!student.getBusNumber().equals("") ? student.getBusNumber() :"");
        holder.area_name.setText((!student.getMeanAreaName().equals("") ? student.getMeanAreaName() :"")+" " +
                (!student.getAreaName().equals("") ? student.getAreaName() :""));
        holder.bus_type.setText((!student.getBuBusType().equals("") ? student.getBuBusType() :""));
        // Shows the total seats, then the available seats. With the numbers above this is "30/18".
        holder.num_seats.setText((!student.getBusnumber().equals("") ? student.getBusnumber() :"")+"/"+avalibleSeat);


        // A bus parent id of "0" shows the add button. Any other value shows the edit button. The
        // other one is hidden, since a recycled row may still show it.
        if(student.getBuBusParentId().equals("0")){
            holder.Edit_add_btn.setVisibility(View.VISIBLE);
            holder.Edit_btn.setVisibility(View.GONE);
            Log.i("TAG000", "onBindViewHolder: "+"0");
        }else {
            Log.i("TAG001", "onBindViewHolder: "+"1");
            holder.Edit_btn.setVisibility(View.VISIBLE);
            holder.Edit_add_btn.setVisibility(View.GONE);
        }


        // Opens RegisterStudentActivity in "Edit" mode for this student's user id. Finishing the
        // host means Back does not return to this list.
        holder.Edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext.getApplicationContext(), RegisterStudentActivity.class);
                intent.putExtra("Id",student.getUserId());
                intent.putExtra("activity","Edit");
                mContext.startActivity(intent);
                mContext.finish();

            }
        });

        // Opens bus_optionActivity with this student's area, school, education style and user id,
        // so that a bus can be chosen for them.
        holder.Edit_add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext.getApplicationContext(), bus_optionActivity.class);
                intent.putExtra("area",student.getAreaName());
                intent.putExtra("area_id",student.getAreaId());
                intent.putExtra("school",student.getSchoolName());
                intent.putExtra("school_id",student.getSchoolId());
                intent.putExtra("SchoolType",student.getBuEducationStyleId());
                intent.putExtra("SchoolType_name",student.getBuEducationStyleName());
                intent.putExtra("student_id",student.getUserId());
                mContext.startActivity(intent);
                mContext.finish();
            }
        });
        // Opens FollowActivity for the student's route id.
        holder.Follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext.getApplicationContext(), FollowActivity.class);
                intent.putExtra("route_id", student.getRouteId());
                mContext.startActivity(intent);
                mContext.finish();
            }
        });
        // The confirmation uses a custom layout whose yes and no TextViews handle the clicks,
        // rather than the dialog's own buttons.
        holder.Delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                mData.remove(position);
                                Log.e("TAG000child", "onClick: " +student.getUserId());

                                Delete(student.getUserId());
                                notifyDataSetChanged();
                                break;
                        }
                    }

                };

                // The dialog is built from the clicked view's context, which belongs to the
                // Activity, because a dialog needs an Activity window to show in.
                AlertDialog delete_dialog = new AlertDialog.Builder(view.getContext()).create();

                LayoutInflater inflater=LayoutInflater.from(mContext.getApplicationContext());
                View delete_popup= inflater.inflate(R.layout.delete_dialog,null);
                TextView yes=delete_popup.findViewById(R.id.yes);
                TextView no=delete_popup.findViewById(R.id.no);
                // Confirming removes the item at the position captured at bind time and starts the
                // server request. It then redraws every row. The row is gone before the server
                // answers, and a failed request only shows a toast.
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Log.d("ZedAAAAAAAAAA","onClick: Lumaaaaaaa");
                        mData.remove(position);
                        Log.e("TAG000child", "onClick: " +student.getUserId());

                        Delete(student.getUserId());
                        notifyDataSetChanged();
                        delete_dialog.dismiss();
                    }
                });

                // Declining just closes the dialog and leaves the list unchanged.
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Log.d("ZedAAAAAAAAAA","onClick: Lumaaaaaaa");
                        delete_dialog.dismiss();

                    }
                });

                delete_dialog.setView(delete_popup);
                delete_dialog.show();

            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up each row's views once when the holder is created, so binding only sets text,
     * visibility and listeners.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView Phone;
        TextView Name,bus_type,line_num,num_seats,area_name,school_name;
        Button Edit_btn,Follow,Edit_add_btn, Delete_btn;
        public MyViewHolder(View itemView) {
            super(itemView);
            Name = itemView.findViewById(R.id.Name_val);
            bus_type = itemView.findViewById(R.id.bus_type);
            line_num = itemView.findViewById(R.id.line_num);
            num_seats = itemView.findViewById(R.id.num_seats);
            area_name = itemView.findViewById(R.id.area_name);
            school_name = itemView.findViewById(R.id.school_name);
            Edit_btn= itemView.findViewById(R.id.Edit_btn);
            Follow = itemView.findViewById(R.id.follow);
            Edit_add_btn = itemView.findViewById(R.id.Edit_add_btn);
            Delete_btn = itemView.findViewById(R.id.delete_btn);



        }
    }

    /**
     * Sends the removal for one child asynchronously. Retrofit delivers both callbacks on the main
     * thread.
     */
    private void Delete(String child_id){
       // The parent id comes from LoginActivity's static preferences, with "-1" used when no id
       // was saved.
       String parent_id= LoginActivity.sharedPreferences.getString("id", "-1");

        mAPIService.remove_child(parent_id,child_id).enqueue(new Callback<BaseResponse>() {

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // onResponse also runs for HTTP error statuses. Here those are only logged, and
                // just onFailure shows a message to the user.
                Log.i("Responsestring", String.valueOf(response.body()));

                //Response Success or Fail
                if (response.isSuccessful()) {
                    Log.i("onSuccess", response.body().toString());

                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // onFailure runs when no usable response arrives, for example a network error or a
                // body that cannot be read.
                Toast.makeText(mContext.getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
