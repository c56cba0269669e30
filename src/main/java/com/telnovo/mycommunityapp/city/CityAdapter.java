/*
 * Binds City records to rows inflated from city_row_list: name, pin code, user count and an image
 * that Glide loads from the city's image path. The row views come from CityViewHolder, whose
 * fields ButterKnife fills.
 */
package com.telnovo.mycommunityapp.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import com.telnovo.mycommunityapp.R;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityViewHolder> {

  private List<City> cities;
  private String label;
  private Context context;

  public CityAdapter(List<City> cities, Context context) {
    super();
    this.cities = cities;
    this.context = context;
    this.label = label;
  }

  @Override
  public CityViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.city_row_list, viewGroup, false);
    return new CityViewHolder(view);
  }

  @Override
  public void onBindViewHolder(CityViewHolder viewHolder, int position) {
    City city = cities.get(position);
    viewHolder.cityName.setText(city.getName());
    viewHolder.cityPinCode.setText(city.getPinCode());
    // String.valueOf turns the count into text. An int passed straight to setText would be read as
    // a string resource id.
    viewHolder.usrCount.setText(String.valueOf(city.getUsrCount()));
    // Glide loads from the stored path asynchronously, and the placeholder logo shows until the
    // image is ready.
    RequestBuilder requestBuilder = Glide.with(context)
            .load(city.getImagePath());
    requestBuilder.placeholder(R.mipmap.logowhite);
    requestBuilder.into(viewHolder.attachmentImage);
  }


  @Override
  public int getItemCount() {
    return cities.size();
  }
}
