/*
 * Checks the chat screen's message list without any server. It starts with three messages. Each
 * row's bubble and round badge share one colour chosen by sender, R.color.from or R.color.to, and
 * the badge holds one letter. Sending a typed message appends a fourth row and clears the input.
 */
package com.lorrovo.school;

import static com.lorrovo.school.ServerTestBase.row;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrovo.school.View.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /** Asserts a row's text, badge letter, and bubble and badge colour. */
    private static void assertBubble(View row, String text, String badge, int colour) {
        TextView message = row.findViewById(R.id.message);
        assertEquals(text, message.getText().toString());
        assertEquals(badge, ((TextView) row.findViewById(R.id.charimg)).getText().toString());
        // The bubble background must be a plain ColorDrawable and the badge a GradientDrawable, so
        // changing either drawable's type fails these casts, not just the colour checks.
        assertEquals(row.getContext().getColor(colour), ((ColorDrawable) message.getBackground()).getColor());
        GradientDrawable badgeShape = (GradientDrawable) row.findViewById(R.id.charimg).getBackground();
        assertEquals(row.getContext().getColor(colour), badgeShape.getColor().getDefaultColor());
    }

    @Test
    public void showsMessagesColouredBySenderAndSendsOne() {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        RecyclerView rv = chat.findViewById(R.id.message_recycle);
        // The three starting messages come from the activity itself, since no server is involved
        // here.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertBubble(row(rv, 0), "hello", "S", R.color.from);
        assertBubble(row(rv, 1), "how are you?", "K", R.color.to);
        assertBubble(row(rv, 2), "i am fine ", "S", R.color.from);

        ((EditText) chat.findViewById(R.id.msg)).setText("on our way");
        chat.findViewById(R.id.add_msg).performClick();
        assertEquals(4, rv.getAdapter().getItemCount());
        // A sent message takes the "from" colour but the badge "T", unlike the "S" of the starting
        // messages on that side.
        assertBubble(row(rv, 3), "on our way", "T", R.color.from);
        // The input must be emptied after sending, so a second tap does not resend the same text.
        assertEquals("", ((EditText) chat.findViewById(R.id.msg)).getText().toString());
    }
}
