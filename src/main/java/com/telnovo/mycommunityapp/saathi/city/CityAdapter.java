/*
 * Feeds a list of City records into a RecyclerView as one city_row_list row per entry, showing the
 * name, the description and an image that Glide loads from the city's image path.
 */
package com.telnovo.mycommunityapp.saathi.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.city.City;

import java.util.List;

/**
 * Holds the caller's list by reference, and both binding and getItemCount read it directly, so
 * RecyclerView must be told about any change to that list.
 */
public class CityAdapter extends RecyclerView.Adapter<CityViewHolder> {


    private List<City> cities;
    private Context context;
    private String locale;

    public CityAdapter(List<City> list, Context context) {
        this.cities = list;
        this.context = context;
        this.locale = locale;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_row_list, parent, false);
        return new CityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        City model = this.cities.get(position);
        holder.cityName.setText(model.getName());
        holder.cityShortName.setText(model.getDescription());
        // Glide loads the image asynchronously and ties the request to the context given to the
        // constructor.
        Glide.with(context)
                .load(model.getImagePath())
                .into(holder.attachmentImage);
    }

    @Override
    public int getItemCount() {
        return this.cities.size();
    }
}
