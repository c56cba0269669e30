/*
 * Shows user profile records in a RecyclerView and narrows them by a typed query. The adapter
 * keeps two lists. One is the list passed to the constructor, which every search reads as its
 * source. The other is the list currently on screen, and both start as the same object. getFilter
 * hands out a single SearchFilter. Android's Filter runs performFiltering off the main thread to
 * build the matching records, then publishResults on the main thread swaps the displayed list and
 * redraws it. Binding, item count and filtering all read the displayed list, so a row position
 * always refers to the current filter result.
 */
package com.telnovo.mycommunityapp.saathi.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder> implements Filterable {
    /**
     * List currently displayed; publishResults replaces it with each filter result.
     */
    private List<UserRegistrationModel> items;
    private Context context;
    /**
     * Source for every search; nothing in this class replaces it after construction.
     */
    private List<UserRegistrationModel> unfilteredItems;
    private Filter filter;
    private String filterText;

    /**
     * Both fields point at the same list object, so until a filter publishes, changes made to the
     * caller's list appear in both.
     */
    public SearchAdapter(List<UserRegistrationModel> items, Context context) {
        this.items = items;
        this.unfilteredItems=items;
        this.context = context;
        filterText=filterText;
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused, so every caller shares one Filter and its request
        // queue.
        if (filter == null) {
            filter = new SearchFilter();
        }
        return filter;
    }

    @Override
    public void onBindViewHolder(SearchViewHolder viewHolder, int position) {
        UserRegistrationModel seviceRegistrationModel = items.get(position);
        viewHolder.profileId.setText(seviceRegistrationModel.getProfileId());
        viewHolder.profileName.setText(seviceRegistrationModel.getProfileName());
        // Joins location, city and pin code with commas, for example "A", "B", "123" gives
        // "A,B,123"; string concatenation turns a null part into the text "null".
        viewHolder.profileLocation.setText(seviceRegistrationModel.getLocation()+","+seviceRegistrationModel.getCity()+","+seviceRegistrationModel.getPinCode());
        viewHolder.profileAge.setText(seviceRegistrationModel.getAge());
        // Glide loads the image asynchronously from whatever getImageId returns and places it in
        // this row's image view when ready.
        Glide.with(context).load(seviceRegistrationModel.getImageId()).into(viewHolder.attachmentImage);

    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_row_list, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private class SearchFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            System.out.println("constraint"+constraint);
            FilterResults filterResults = new FilterResults();
            // This local hides the outer displayed list, so each query searches all records rather
            // than the previous result.
            List<UserRegistrationModel> items = unfilteredItems;
            // If there's nothing to filter on, return the original data for your list
            if (constraint == null || constraint.length() == 0) {
                filterResults.values = items;
                filterResults.count = items.size();
                System.out.println("noteList"+items.size());

            } else {
                ArrayList<UserRegistrationModel> fRecords = new ArrayList<>();

                for (UserRegistrationModel s : items) {
                    // Does a case-insensitive substring match on profile id, name, city or
                    // location, skipping null or empty fields. && binds tighter than ||, so each
                    // emptiness check pairs with its own contains. For example, " pu " trims to
                    // "PU" and city "Pune" becomes "PUNE", which matches; a query of only spaces
                    // trims to "", which matches every record with any non-empty field.
                    if(!TextUtils.isEmpty(s.getProfileId()) && (s.getProfileId().toUpperCase().contains(constraint.toString().toUpperCase().trim()))
                            ||
                            !TextUtils.isEmpty(s.getProfileName()) && (s.getProfileName().toUpperCase().contains(constraint.toString().toUpperCase().trim()))
                            ||
                            !TextUtils.isEmpty(s.getCity()) && (s.getCity().toUpperCase().contains(constraint.toString().toUpperCase().trim()))
                            ||
                            !TextUtils.isEmpty(s.getLocation()) && (s.getLocation().toUpperCase().contains(constraint.toString().toUpperCase().trim()))
                            ){
                        fRecords.add(s);
                    }
                }
                System.out.println("fRecords"+fRecords);
                filterResults.values = fRecords;
                filterResults.count = fRecords.size();
            }
            return filterResults;
        }




        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread; the new list replaces the displayed one and
            // notifyDataSetChanged redraws every row.
            items = (ArrayList<UserRegistrationModel>) results.values;
            notifyDataSetChanged();
        }


    }
}
