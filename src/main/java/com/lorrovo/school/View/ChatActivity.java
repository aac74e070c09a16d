/*
 * Runs a local chat view whose messages live only in the chat_messages list. The list starts with
 * three sample entries and grows as the user sends. The adapter wraps that same list instance, so
 * send_msg appends to it, calls notifyDataSetChanged to redraw, and scrolls to the new last item.
 * The sender fields are fixed strings, so each message typed here carries from_id "1", user_name
 * "test_name" and sender "from".
 */
package com.lorrovo.school.View;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.school.Adapters.chat_adapter;
import com.lorrovo.school.Models.APIService;
import com.lorrovo.school.Models.ApiUtils;
import com.lorrovo.school.Models.chat.Chat_message;
import com.lorrovo.school.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity {
    /**
     * These are fixed identity values: title becomes the toolbar title, and the other three are
     * stamped on each message sent from this screen.
     */
    String title = "chat name" , user_name = "test_name" , sender = "from" , from_id = "1";
    private APIService mAPIService;
    List<Chat_message> chat_messages;
    String TAG = "sending";
    chat_adapter myadapter;
    private RecyclerView chat_message_recycle;
    Button add_msg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_chat);
        chat_messages = new ArrayList<>();
        chat_message_recycle = findViewById(R.id.message_recycle);
        mAPIService = ApiUtils.getAPIService();
        setToolbarTitle(title);
        // The adapter holds the same list instance, so later additions to chat_messages appear
        // once it is notified.
        myadapter = new chat_adapter(this,chat_messages);
        chat_message_recycle.setLayoutManager(new LinearLayoutManager(this));
        chat_message_recycle.setAdapter(myadapter);
        // The samples are added before the first layout pass, so they appear without a notify
        // call.
        testmessage();
        FloatingActionButton add_msg = findViewById(R.id.add_msg);
        add_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "onClick: ");

                // The text is sent exactly as typed, including empty text, and the field is then
                // cleared.
                send_msg(((EditText) findViewById(R.id.msg)).getText().toString());
                ((EditText) findViewById(R.id.msg)).setText("");
            }
        });
    }






    /**
     * The message is stamped with the device's local time in the pattern dd-MM-yyyy HH:mm:ss. The
     * sample messages use a year-first layout instead.
     */
    public void send_msg (String message)
    {
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
        LocalDateTime now = LocalDateTime.now();
        String date = dtf.format(now);
        chat_messages.add(new Chat_message(message,from_id,user_name,date,sender));
        myadapter.notifyDataSetChanged();
        // size()-1 is always a valid index here, because an item was just appended.
        chat_message_recycle.smoothScrollToPosition(chat_messages.size()-1);

    }

    private void testmessage(){
        chat_messages.add(new Chat_message("hello","1","samir","2020-04-03 12:15:45","from"));
        chat_messages.add(new Chat_message("how are you?","2","karim","2020-04-03 12:15:45","to"));
        chat_messages.add(new Chat_message("i am fine ","1","samir","2020-04-03 12:15:45","from"));
    }
}
