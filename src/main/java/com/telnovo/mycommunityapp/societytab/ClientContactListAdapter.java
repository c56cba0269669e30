/*
 * Renders contact rows in a RecyclerView and filters them by search text. It keeps two lists:
 * allContacts, the full list given to the constructor, and displayedContacts, what the rows show.
 * ContactFilter always searches allContacts and publishes a new displayedContacts. Each bound row
 * shows either the contact's description as scrollable text or its image. It also wires taps for
 * zooming the image, a login prompt for reviews and a chat intent to the contact's mobile number.
 */
package com.telnovo.mycommunityapp.societytab;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import com.google.firebase.auth.FirebaseAuth;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.contact.ContactModel;
import com.telnovo.mycommunityapp.media.ImageModel;
import com.telnovo.mycommunityapp.util.ZoomImageActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ClientContactListAdapter extends
        RecyclerView.Adapter<ClientContactListAdapter.ClientMenuViewHolder> implements Filterable {
    RecyclerView recyclerView;
    /**
     * Starts as the same list as allContacts and is replaced, not mutated, by each published
     * filter result.
     */
    private List<ContactModel> displayedContacts;
    private List<ContactModel> allContacts;
    private Context context;
    private Filter filter;
    private String label;

    private FirebaseAuth auth;

    public ClientContactListAdapter(final List<ContactModel> models,
                                   final Context context) {
        displayedContacts = models;
        allContacts = models;
        this.context = context;
        this.label = label;

    }

    @Override
    public Filter getFilter() {

        // Created once and reused, so repeated getFilter calls share one filter.
        if (filter == null) {
            filter = new ContactFilter();
        }
        return filter;
    }

    /**
     * Fields are filled by the generated binding class when ButterKnife.bind runs in the
     * constructor.
     */
    public class ClientMenuViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        RatingBar serviceRating;

        TextView users;

        TextView serviceName;

        ImageView serviceAttachmentImage;

        ImageView menuAttachmentImage;

        TextView call;

        TextView review;

        TextView chat;

        TextView slogan;

        TextView view_review;

        TextView viewMenu;

        public ClientMenuViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(final View view) {

        }


    }

    @Override
    public void onBindViewHolder(final ClientMenuViewHolder holder,
                                 final int position) {
        final ContactModel serviceForModel = displayedContacts.get(position);
        holder.serviceName.setText(serviceForModel.getName());
        holder.slogan.setText(serviceForModel.getSlogan());

        // Both branches set both visibilities because holders are recycled. A row that last showed
        // text must show the image again, and the reverse.
        if (!TextUtils.isEmpty(serviceForModel.getDescription())) {
            holder.viewMenu.setVisibility(View.VISIBLE);
            holder.viewMenu.setText(serviceForModel.getDescription());
            holder.viewMenu.setMovementMethod(new ScrollingMovementMethod());
            holder.menuAttachmentImage.setVisibility(View.GONE);
        } else {
            holder.viewMenu.setVisibility(View.GONE);
            holder.menuAttachmentImage.setVisibility(View.VISIBLE);
            holder.menuAttachmentImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // Glide shows the placeholder while the image loads.
            final RequestBuilder request = Glide.with(context).load(serviceForModel.getImageUrl());
            request.placeholder(R.mipmap.logowhite);
            request.into(holder.menuAttachmentImage);

        }
        final RequestBuilder request = Glide.with(context).load("");
        request.placeholder(R.mipmap.logowhite);
        request.into(holder.serviceAttachmentImage);


        holder.view_review.setOnClickListener(v -> {

        });


        holder.call.setOnClickListener(v -> {
        });


        holder.menuAttachmentImage.setOnClickListener(v -> {
        });


        // Opens ZoomImageActivity with the contact's image URL and name.
        holder.serviceAttachmentImage.setOnClickListener(v -> {
            final ImageModel imageModel2 = new ImageModel();
            imageModel2.setImageUrl(serviceForModel.getImageUrl());
            imageModel2.setName(serviceForModel.getName());
            final Intent intent = new Intent(context, ZoomImageActivity.class);

            intent.putExtra("imageModel", imageModel2);
            context.startActivity(intent);
        });

        holder.review.setOnClickListener(v -> {
            // Fetched on every tap, so the check uses the sign-in state at that moment.
            auth = FirebaseAuth.getInstance();
            // Shows the toast only when auth.getCurrentUser() returns null. Otherwise the tap has no effect.
            if (auth.getCurrentUser() == null) {
                Toast.makeText(context, "Please login to write review", Toast.LENGTH_SHORT).show();

            }
        });

        holder.chat.setOnClickListener(v -> {
            final PackageManager packageManager = context.getPackageManager();
            final Intent i = new Intent(Intent.ACTION_VIEW);

            try {
                // The mobile number is appended after a fixed +91 prefix. encode declares
                // UnsupportedEncodingException, which the catch below reports with the same toast
                // as a missing app.
                final String url = "https://api.whatsapp.com/send?phone=+91"
                        + serviceForModel.getMobileNumber() + "&text="
                        + URLEncoder.encode("", "UTF-8");

                // Uses com.whatsapp when it is installed, otherwise com.whatsapp.w4b. If neither
                // can handle the URI, resolveActivity returns null and the not-installed toast is shown.
                if (isPackageInstalled("com.whatsapp"))
                    i.setPackage("com.whatsapp");
                else
                    i.setPackage("com.whatsapp.w4b");


                i.setData(Uri.parse(url));
                // resolveActivity returns null when no installed activity handles the intent.
                if (i.resolveActivity(packageManager) != null) {
                    context.startActivity(i);
                } else {
                    Toast.makeText(context, "Whats app not installed", Toast.LENGTH_SHORT).show();
                }
            } catch (final Exception e) {
                Toast.makeText(context, "Whats app not installed", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        });

    }

    /**
     * Holds only the most recently inflated row.
     */
    View rowView;

    @Override
    public ClientMenuViewHolder onCreateViewHolder(final ViewGroup parent,
                                                   final int viewType) {
        rowView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.client_contact_row_list, parent, false);


        // Every row hides this section.
        final LinearLayout linearLayout = (LinearLayout) rowView.findViewById(R.id.linear_layout_content_online);
        linearLayout.setVisibility(View.GONE);
        final ClientMenuViewHolder holder = new ClientMenuViewHolder(rowView);
        return holder;
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so after a search only matches are shown.
        return displayedContacts.size();
    }

    private class ContactFilter extends android.widget.Filter {

        // filter method
        @Override
        protected FilterResults performFiltering(final CharSequence constraint) {

            System.out.println("constraint" + constraint);

            // Runs off the UI thread, as Filter does. It keeps contacts whose name, description or
            // slogan contains the trimmed constraint, ignoring case and skipping empty fields.
            final FilterResults result = new FilterResults();
            // The local name hides the field and points at allContacts, so each search starts from
            // the full list. Narrowing "ra" to "ram" and back to "ra" therefore restores the
            // earlier matches.
            List<ContactModel> displayedContacts = allContacts;
            // check whether the text is empty or not
            if (constraint != null && constraint.length() != 0) {
                final ArrayList<ContactModel> fRecords = new ArrayList<ContactModel>();

                System.out.println("noteList" + displayedContacts);
                System.out.println("noteList" + displayedContacts.size());



                for (final ContactModel s : displayedContacts) {

                   // Example: constraint " ram " is trimmed and uppercased to "RAM". A contact
                   // named "Ramesh" becomes "RAMESH", which contains it, so it is kept even if its
                   // description and slogan are empty.
                   if((!TextUtils.isEmpty(s.getName()) && s.getName()
                                   .toUpperCase().contains(constraint.toString().toUpperCase().trim()))
                           || (!TextUtils.isEmpty(s.getDescription()) && s.getDescription()
                           .toUpperCase().contains(constraint.toString().toUpperCase().trim()))
                           || !TextUtils.isEmpty(s.getSlogan()) && s.getSlogan()
                           .toUpperCase().contains(constraint.toString().toUpperCase().trim())
                   ) {

                       fRecords.add(s);
                   }


                }

                System.out.println("fRecords" + fRecords);
                result.values = fRecords;
                result.count = fRecords.size();

            } else {

                // A null or empty constraint shows every contact again.
                result.values = displayedContacts;
                result.count = displayedContacts.size();
                System.out.println("noteList" + displayedContacts.size());
            }

            return result;
        }

        @Override
        protected void publishResults(final CharSequence constraint,
                                      final FilterResults results) {

            // Runs on the UI thread. The cast needs an ArrayList, which both branches supply
            // because the fragment passes an ArrayList as allContacts.
            displayedContacts = (ArrayList<ContactModel>) results.values;

            notifyDataSetChanged();

        }
    }

    /**
     * Reports whether the named package is installed: getPackageInfo throws NameNotFoundException
     * for an unknown package, which is turned into false.
     */
    private boolean isPackageInstalled(final String packagename) {
        final PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (final PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
