/*
 * Shows the other members of the "Users" node in one ListView, and after a tap reuses that same
 * list for the conversation with the chosen member. Two shared lists drive the view: users holds
 * the records and rows holds the texts the ArrayAdapter shows. They stay index-aligned only until
 * a conversation opens, after which rows holds messages. receiver marks the mode (null while
 * choosing), and both the tap handler and the send button check it. onDestroy detaches the live
 * "Chats" listener that opening a conversation adds.
 */
package com.telnovo.mycommunityapp.saathi.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.IgnoreExtraProperties;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat between Saathi members. Lists the chat users of the "Users" node (written at profile
 * sign-up) other than the signed-in one; a tap opens the conversation with that user, read from
 * and written to the "Chats" node.
 */
public class ChatActivity extends AppCompatActivity {

    /** A "Users" record (its other properties are not shown here). */
    @IgnoreExtraProperties
    public static class ChatUser {
        /**
         * Filled by field name from each "Users" child; id is compared with the signed-in uid to
         * leave that member out of the list.
         */
        public String id;
        public String username;
    }

    /** A "Chats" record. */
    public static class ChatMessage {
        /**
         * sender and receiver hold uids; a message belongs to a conversation when the pair matches
         * the two members in either order.
         */
        public String sender;
        public String receiver;
        public String message;
    }

    /**
     * While the member list is shown, rows.get(i) is the username of users.get(i), which is how a
     * tapped position finds its record.
     */
    private final List<ChatUser> users = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String myId;
    /**
     * The member the conversation is with. It is null until a row is tapped and is never reset
     * here, so the screen stays in conversation mode.
     */
    private ChatUser receiver;
    private Toolbar toolbar;
    /**
     * Kept so that onDestroy can remove the listener; Firebase keeps a value listener attached
     * until it is removed.
     */
    private ValueEventListener chatsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saathi_chat_activity);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Chat");

        myId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        ListView listView = findViewById(R.id.chat_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps count only while choosing. Once a conversation is open the rows are
                // messages, and their positions no longer match users.
                if (receiver == null) {
                    openConversation(users.get(position));
                }
            }
        });

        final EditText messageInput = findViewById(R.id.txt_message);
        Button sendButton = findViewById(R.id.button);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = messageInput.getText().toString().trim();
                // Nothing is sent before a member is chosen, or when the trimmed text is empty,
                // for example a message of only spaces.
                if (receiver == null || TextUtils.isEmpty(text)) {
                    return;
                }
                ChatMessage message = new ChatMessage();
                message.sender = myId;
                message.receiver = receiver.id;
                message.message = text;
                DatabaseReference chats = FirebaseDatabase.getInstance().getReference("Chats");
                // push() makes a new unique, time-ordered key, so each message becomes its own
                // child. The open listener then delivers it back into rows.
                chats.child(chats.push().getKey()).setValue(message);
                messageInput.setText("");
            }
        });

        loadUsers();
    }

    @Override
    protected void onDestroy() {
        if (chatsListener != null) {
            FirebaseDatabase.getInstance().getReference("Chats").removeEventListener(chatsListener);
            chatsListener = null;
        }
        super.onDestroy();
    }

    private void loadUsers() {
        // Read once, not kept live, so members who join later appear only when the activity is
        // created again.
        FirebaseDatabase.getInstance().getReference("Users").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                users.clear();
                rows.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    ChatUser user = snapshot.getValue(ChatUser.class);
                    if (user != null && !TextUtils.equals(user.id, myId)) {
                        users.add(user);
                        rows.add(user.username);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    private void openConversation(final ChatUser user) {
        receiver = user;
        setTitle(user.username);
        // Listens to the whole "Chats" node and filters here. Every change delivers all messages,
        // and rows is rebuilt from scratch with only those between the two members, in the node's
        // key order.
        chatsListener = FirebaseDatabase.getInstance().getReference("Chats").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                rows.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    ChatMessage message = snapshot.getValue(ChatMessage.class);
                    if (TextUtils.equals(message.sender, myId) && TextUtils.equals(message.receiver, user.id)) {
                        rows.add("Me: " + message.message);
                    } else if (TextUtils.equals(message.sender, user.id) && TextUtils.equals(message.receiver, myId)) {
                        rows.add(user.username + ": " + message.message);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }
}
