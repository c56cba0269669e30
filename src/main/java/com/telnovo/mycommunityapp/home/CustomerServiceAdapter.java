/*
 * Shows a list of services in a RecyclerView, one row per service with its name, type, status, id
 * and an attachment image loaded through Glide, and lets a search box narrow the rows. The adapter
 * keeps two references: allServices always points at the list given to the constructor, while
 * services is what the rows are drawn from and is replaced by the filter result after each search.
 * The filter therefore always searches the full list, so widening a query brings back rows that a
 * narrower one removed.
 */
package com.telnovo.mycommunityapp.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.seller.Service;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceAdapter  extends RecyclerView.Adapter <CustomerViewServiceViewHolder> implements Filterable {
    private List<Service> services,allServices;
    private Filter filter;
    private String query;
    private Context context;
    public CustomerServiceAdapter(List<Service> services, Context context) {
        this.services = services;
        this.allServices = services;
        this.context=context;
        query=query;
    }
    @Override
    public Filter getFilter() {
        // Created on first request and then reused, so every search goes through one
        // ServiceFilter.
        if (filter == null)
            filter = new ServiceFilter();
        return filter;
    }
    @Override
    public  void onBindViewHolder(CustomerViewServiceViewHolder holder , int position) {
        Service service = services.get(position);
        holder.serviceName.setText(service.getServiceName());
        holder.serviceType.setText(service.getServiceType());
        // Status text and colour follow the same code. "P", in any case, gives "Approval Pending"
        // in red. Any other value, including null, gives blue text that reads "Active" for "A" and
        // is empty otherwise.
        holder.serviceStatus.setText(getStatus(service.getStatus()));
        if("P".equalsIgnoreCase(service.getStatus())){
            holder.serviceStatus.setTextColor(Color.RED);
        } else {
            holder.serviceStatus.setTextColor(Color.BLUE);
        }
        RequestBuilder requestBuilder = Glide.with(context).load(service.getAttachmentUrl());
        requestBuilder.placeholder(R.mipmap.logowhite);
        requestBuilder.into(holder.attachmentImage);
        holder.serviceId.setText(service.getServiceId());
    }
    @Override
    public CustomerViewServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_view_service_row_list, parent, false);
        return new CustomerViewServiceViewHolder(view);
    }
    @Override
    public int getItemCount() {
        // Counts the current, possibly filtered list, not allServices.
        return services.size();
    }
    private class ServiceFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence sequence) {
            System.out.println("constraint"+sequence);
            FilterResults results = new FilterResults();
            List<Service> services=allServices;
            // A null or empty query returns the full list unchanged.
            if (sequence != null && sequence.length() != 0) {
                ArrayList<Service>  fRecords = new ArrayList<Service>();
                for (final Service service : services) {
                    // A service matches when its upper-cased, trimmed name contains the
                    // upper-cased, trimmed query, so "plum" matches "Plumbing Repair". Otherwise
                    // its keywords are asked whether they contain the upper-cased query, and the
                    // keywords' own case is left as stored.
                    if (service.getServiceName().toUpperCase().trim().contains(sequence.toString().
                            toUpperCase().trim())||service.getKeywords().contains(sequence.toString().
                            toUpperCase().trim())){
                        fRecords.add(service);
                    }
                }
                System.out.println("fRecords" + fRecords);
                results.values = fRecords;
                results.count = fRecords.size();
            } else {
                results.values = services;
                results.count = services.size();
                System.out.println("noteList"+services.size());
            }
            return results;
        }
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence sequence, FilterResults filterResults) {
            // Replacing services makes getItemCount and onBindViewHolder use the result, and
            // notifyDataSetChanged redraws every row.
            services = (ArrayList<Service>) filterResults.values;
            notifyDataSetChanged();
        }
    }
    private String getStatus(String status){
        if("P".equalsIgnoreCase(status)){
            return "Approval Pending";
        }else if("A".equalsIgnoreCase(status)){
            return "Active";
        }
        return "";
    }
}
