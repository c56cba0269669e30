/*
 * Adapter over a list of events for the Realtime Database screens. Each bind fills the
 * NoteViewHolder's title, description and attachment image from one event.
 */
package com.telnovo.mycommunityapp.event;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.telnovo.mycommunityapp.R;

import java.util.List;

/**
 * Shows one NoteViewHolder row per event of the Realtime Database list: image, name and
 * description.
 */
public class EventAdapter extends RecyclerView.Adapter<NoteViewHolder> {

    /**
     * Held by reference, so each bind shows whatever the list holds at that moment.
     */
    private List<Event> events;
    /**
     * Context for Glide, which ties the image loads to this activity.
     */
    private Activity activity;

    public EventAdapter(List<Event> events, Activity activity) {
        this.events = events;
        this.activity = activity;
    }

    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.event_note_row_list, viewGroup, false);
        return new NoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NoteViewHolder holder, int position) {
        Event event = events.get(position);
        holder.noteTitle.setText(event.getName());
        holder.noteDesc.setText(event.getDescription());
        // imageId holds the picture's download URL, which Glide fetches into the row's image view.
        Glide.with(activity).load(event.getImageId()).into(holder.attachmentImage);
    }

    @Override
    public int getItemCount() {
        return events.size();
    }
}
