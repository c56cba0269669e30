/*
 * Shows Service records in a RecyclerView, one row per service with its name, occupation, coloured
 * status label, image and id, and lets a search text narrow the rows. filteredServices stays the
 * full list given to the constructor, while services is the list rows are bound from. A search
 * always scans the full list and swaps its result into services, so widening a search brings rows
 * back.
 */
package com.telnovo.mycommunityapp.seller;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.mycommunityapp.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceViewHolder> implements Filterable {
    private List<Service> services;
    private List<Service> filteredServices;
    private Context context;
    private Filter filter;
    private  String label;

    public ServiceAdapter(List<Service> services, Context context) {
        this.services = services;
        this.filteredServices = services;
        this.context = context;
        this.label = label;
    }

    @Override
    public Filter getFilter() {
        // Created once and then reused, so every getFilter call returns the same ServiceFilter.
        if (filter == null) {
            filter = new ServiceFilter();
        }
        return filter;
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, int position) {
        // Binds from services, the currently shown list, so positions agree with getItemCount
        // after a search.
        Service service = services.get(position);
        holder.serviceName.setText(service.getServiceName());
        holder.serviceType.setText(service.getServiceOccupation());
        holder.serviceStatus.setText(describeStatus(service.getStatus()));
        // A null status fails the "P" test, so it gets blue, and describeStatus gives it an empty
        // label.
        if ("P".equalsIgnoreCase(service.getStatus())) {
            holder.serviceStatus.setTextColor(Color.RED);
        } else {
            holder.serviceStatus.setTextColor(Color.BLUE);
        }

        // Glide ties the request to context and, on a recycled row, replaces the previous load
        // into the same ImageView. The placeholder shows while imageId loads.
        com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(context).load(service.getImageId());
        // Passing the drawable
        requestBuilder.placeholder(R.mipmap.logowhite);
        requestBuilder.into(holder.attachmentImage);

        holder.serviceId.setText(service.getServiceID());


    }

        @Override
        public ServiceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.service_row_list, viewGroup, false);

            ServiceViewHolder serviceViewHolder = new ServiceViewHolder(view);

            return serviceViewHolder;
        }

        @Override
        public int getItemCount() {
            return services.size();
        }


        /**
         * Case-insensitive: "p" gives "Approval Pending", "a" gives "Active", and anything else,
         * including null, gives an empty label.
         */
        private String describeStatus(String status) {
            if ("P".equalsIgnoreCase(status)) {
                return "Approval Pending";
            }
            if ("A".equalsIgnoreCase(status)) {
                return "Active";
            }
            return "";
        }


        private class ServiceFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                System.out.println("constraint" + constraint);
                FilterResults results = new FilterResults();
                // This local name hides the field and points at the full list, so each search
                // starts from every service rather than from the previous result.
                List<Service> services = filteredServices;

                // We implement here the filter logic
                if (constraint == null || constraint.length() == 0) {
                    // No filter implemented we return all the list
                    results.values = services;
                    results.count = services.size();
                    System.out.println("noteList" + services.size());
                } else {
                    // We perform filtering operation
                    List<Service> fRecords = new ArrayList<Service>();

                    // Example: the constraint " tea " becomes "TEA", which matches a service named
                    // "Tea Stall" through its uppercased name.
                    for (Service recordModel : services) {
                        if (recordModel.getServiceName().toUpperCase().trim().contains(constraint.toString().toUpperCase().trim()) || recordModel.getOwnerName().toUpperCase().contains(constraint.toString().toUpperCase().trim()))
                            fRecords.add(recordModel);

                    }
                    System.out.println("fRecords" + fRecords);
                    results.values = fRecords;
                    results.count = fRecords.size();

                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread after filtering. The cast needs the constructor's list
                // to be an ArrayList, because an empty search hands that same list back.
                services = (ArrayList<Service>) results.values;
                notifyDataSetChanged();
            }
        }

    }
