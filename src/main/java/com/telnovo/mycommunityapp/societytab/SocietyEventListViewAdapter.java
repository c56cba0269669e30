/*
 * Shows events in a RecyclerView, one inflated row per event, and lets a text query narrow the
 * list by event description. The adapter holds two references: allEvents, the list given to the
 * constructor, and events, the list currently shown. EventFilter always searches allEvents,
 * replaces events with its result and redraws. Each bound row wires taps that open the event image
 * zoomed, the event's photo and video lists, its WhatsApp group link through a view intent, and a
 * WhatsApp chat with the event's mobile number.
 */
package com.telnovo.mycommunityapp.societytab;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.event.Event;
import com.telnovo.mycommunityapp.event.EventPhotosListActivity;
import com.telnovo.mycommunityapp.event.VideoListActivity;
import com.telnovo.mycommunityapp.util.ZoomImageActivity;
import com.telnovo.mycommunityapp.media.ImageModel;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SocietyEventListViewAdapter extends RecyclerView.Adapter<SocietyEventListViewAdapter.ClientMenuViewHolder> implements Filterable {
    View rowView;
    /**
     * Starts as the constructor's list and is replaced by each filter result; positions and the
     * item count refer to this list.
     */
    private List<Event> events;
    private Context context;
    RecyclerView recyclerView;
    private String label;
    private Filter filter;
    /**
     * The same list object the caller passed in, so changes the caller makes to it appear in later
     * filtering; filtering only reads it.
     */
    private List<Event> allEvents;
    public SocietyEventListViewAdapter(List<Event> events, Context context) {
        this.events = events;
        allEvents=events;
        this.context = context;
        this.label = label;
    }
    @Override
    public Filter getFilter() {
        // Created on first request and reused, so every caller shares one EventFilter.
        if (filter == null) {
            filter = new EventFilter();
        }
        return filter;
    }
    @Override
    public void onBindViewHolder(ClientMenuViewHolder holder, int position) {
        // position indexes the current filtered list, not allEvents.
        final Event event = events.get(position);
        holder.serviceName.setText(event.getName());
        holder.slogan.setText(event.getEventDate());
        holder.groupDescription.setText(event.getDescription());



        RequestBuilder requestBuilder = Glide.with(context).load(event.getImageId());
        // logowhite is shown in the image view while Glide loads the event image.
        requestBuilder.placeholder(R.mipmap.logowhite);
        requestBuilder.into(holder.menuAttachmentImage);
        holder.menuAttachmentImage.setOnClickListener(view -> {
            // A null or empty image id makes the tap do nothing. Otherwise the zoom screen gets
            // both an ImageModel and the raw url as extras.
            if(!TextUtils.isEmpty(event.getImageId())) {
                ImageModel bean2=new ImageModel();
                bean2.setImageUrl(event.getImageId());
                bean2.setName(event.getName());
                Intent i=new Intent(context, ZoomImageActivity.class);
                i.putExtra("imageModel", bean2);
                i.putExtra("url", event.getImageId());
                context.startActivity(i);
            }

        });
        holder.photo.setOnClickListener(view -> {
            // Opens the photo list for this event, keyed by society id and event id; the video
            // button below passes the same two extras to VideoListActivity.
            Intent i=new Intent(context, EventPhotosListActivity.class);
            i.putExtra("societyId", event.getSocietyId());
            i.putExtra("eventId", event.getId());
            context.startActivity(i);
        });
        holder.video.setOnClickListener(view -> {
            Intent i=new Intent(context,VideoListActivity.class);
            i.putExtra("societyId", event.getSocietyId());
            i.putExtra("eventId", event.getId());
            context.startActivity(i);
        });
        holder.view_review.setOnClickListener(view -> {

        });
        holder.join.setOnClickListener(view -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            // Any exception from parsing or starting the intent, such as no activity able to
            // handle the link, is reported with the incorrect-link toast.
            try
            {
                browserIntent.setData(Uri.parse(event.getWhatsAppGroupLink()));
                context.startActivity(browserIntent);
            }
            catch (Exception ex)
            {
                Toast.makeText(context, "InCorrect group link", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }
        });
        holder.chat.setOnClickListener(view -> {
            // A missing mobile number stops here with a toast, before any intent is built.
            if (TextUtils.isEmpty(event.getMobile()))
            {
                Toast.makeText(context, "WhatsApp no. not linked", Toast.LENGTH_SHORT).show();
                return;
            }
            PackageManager packageManager = context.getPackageManager();
            Intent i = new Intent(Intent.ACTION_VIEW);

            try {
                // The number gets a fixed +91 prefix and is not encoded, and the message text is
                // empty. For example, mobile 9876543210 gives send?phone=+919876543210&text= at
                // the end.
                String url = "https://api.whatsapp.com/send?phone=" + "+91" + event.getMobile() + "&text=" + URLEncoder.encode("", "UTF-8");


                // Targets regular WhatsApp when it is installed, otherwise the business package
                // whether or not it is installed; the resolve check below makes the final call.
                if (isPackageInstalled("com.whatsapp")) {
                    i.setPackage("com.whatsapp");
                } else {
                    i.setPackage("com.whatsapp.w4b");
                }
                i.setData(Uri.parse(url));
                // With neither app present nothing resolves, so the not-installed toast is shown.
                if (i.resolveActivity(packageManager) != null) {
                    context.startActivity(i);
                } else {
                    Toast.makeText(context, "Whats app not installed", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Also catches UnsupportedEncodingException from URLEncoder.encode and any failure
                // to start the activity, and reports both as not installed.
                Toast.makeText(context, "Whats app not installed", Toast.LENGTH_SHORT).show();

                e.printStackTrace();
            }
        });
    }
    @Override
    public ClientMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; rowView keeps only the
        // most recently inflated row.
        rowView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.client_event_row_list, parent, false);
        return new ClientMenuViewHolder(rowView);
    }
    @Override
    public int getItemCount() {
        // Counts the filtered list, so the count matches the positions used by onBindViewHolder.
        return events.size();
    }
    /**
     * Caches one row's widgets so binding does not look them up again. The fields are
     * package-private so the binding class can assign them directly.
     */
    public class ClientMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // Views are assigned by the generated ClientMenuViewHolder_ViewBinding class.
        ImageView menuAttachmentImage;
        TextView serviceName;
        RatingBar serviceRating;
        TextView users;
        TextView groupDescription;
        TextView join;
        TextView photo;
        TextView video;
        TextView chat;
        TextView slogan;
        TextView view_review;
        public ClientMenuViewHolder(View itemView) {
            super(itemView);
            // Throws if the client_event_row_list layout lacks any bound id.
            ButterKnife.bind(this, itemView);
        }
        @Override
        public void onClick(View v) {

        }
    }
    /**
     * Per android.widget.Filter, performFiltering runs on a worker thread and publishResults runs
     * on the UI thread.
     */
    private class EventFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            System.out.println("constraint" + constraint);

            FilterResults filterResults = new FilterResults();
            // Always starts from the full list, so typing a longer or shorter query never depends
            // on the previous result.
            List<Event> events=allEvents;
            // A null or empty query hands back allEvents itself, which restores the full list.
            if (constraint == null || constraint.length() == 0) {
                filterResults.values = events;
                filterResults.count = events.size();
                System.out.println("noteList" + events.size());
            } else {
                ArrayList<Event> fRecords = new ArrayList<>();
                System.out.println("noteList" + String.valueOf(events));
                System.out.println("noteList" + events.size());
                for (Event aRecord : events) {

                    // Case-insensitive substring match on the description. The query is trimmed,
                    // the description is not, and events with an empty description never match.
                    // For example, " Yoga " becomes "YOGA" and matches "Morning yoga class".
                    if (!TextUtils.isEmpty(aRecord.getDescription()) && aRecord.getDescription().toUpperCase().contains(constraint.toString().toUpperCase().trim())) {
                        fRecords.add(aRecord);
                    }
                }
                System.out.println("fRecords" + fRecords);
                filterResults.values = fRecords;
                filterResults.count = fRecords.size();
            }

            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown list with the result and redraws every row, since item positions
            // may all have moved.
            events = (ArrayList<Event>) results.values;
            SocietyEventListViewAdapter.this.notifyDataSetChanged();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * maps to false.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
