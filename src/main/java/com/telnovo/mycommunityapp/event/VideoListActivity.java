/*
 * Lists event videos and opens the tapped one in another app. A live Realtime Database query
 * refills the shared videos list on every change and then sets a new adapter. The adapter and the
 * tap listener both read that list by position, so a row's position is always its list index. An
 * empty result shows a message instead of rows.
 */
package com.telnovo.mycommunityapp.event;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;
import com.telnovo.mycommunityapp.saathi.media.ProductPhotoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the videos stored for the "eventId" extra, the video counterpart of
 * EventPhotosListActivity: RTDB SOCIETY_EVENT_VIDEO, matched on "productId" like the photos, with
 * the video URL in imageUrl and its title in photoDesc. A tap plays the video in a viewer app.
 */
public class VideoListActivity extends AppCompatActivity {

    /**
     * Shared by the database listener, the adapter and the tap listener. Only the listener changes
     * it, and it clears the list before refilling it.
     */
    final List<ProductPhotoModel> videos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Event Videos");
        final TextView messageView = findViewById(R.id.message123);
        final RecyclerView recyclerView = findViewById(R.id.note_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passed by the caller; the query below compares it for equality with each record's
        // productId.
        String eventId = getIntent().getStringExtra("eventId");

        // addValueEventListener stays registered, so onDataChange runs on the first load and again
        // after every change to the matching records.
        FirebaseDatabase.getInstance().getReference().child("SOCIETY_EVENT_VIDEO").orderByChild("productId").equalTo(eventId)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Cleared first so that each snapshot replaces the list instead of
                        // appending duplicates.
                        videos.clear();
                        for (DataSnapshot ds : dataSnapshot.getChildren()) {
                            videos.add(ds.getValue(ProductPhotoModel.class));
                        }
                        // Emptied when videos exist, so a message left from an earlier empty
                        // result disappears.
                        messageView.setText(videos.isEmpty() ? "No videos uploaded" : "");
                        // A new adapter for each snapshot makes the whole list redraw from the
                        // refilled data.
                        recyclerView.setAdapter(new VideoAdapter());
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // A failed or denied read only logs; the screen keeps whatever it showed
                        // before.
                        Log.e("dd", "Failed to read videos", databaseError.toException());
                    }
                });

        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getApplicationContext(), new RecyclerTapListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The row position indexes the shared list in the adapter's order. The URL goes to
                // any app that handles video content.
                intent.setDataAndType(Uri.parse(videos.get(position).getImageUrl()), "video/*");
                startActivity(intent);
            }
        }));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /** One text row per video: its title, or its URL when it has none. */
    class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // built-in one-line row.
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ProductPhotoModel video = videos.get(position);
            // Falls back to the URL only when photoDesc is null; an empty description still shows
            // an empty row.
            String title = video.getPhotoDesc() != null ? video.getPhotoDesc() : video.getImageUrl();
            ((TextView) holder.itemView).setText(title);
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }
    }
}
