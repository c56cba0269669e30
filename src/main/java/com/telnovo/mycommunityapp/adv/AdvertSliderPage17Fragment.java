/*
 * Shows one advert image on a slider page and opens ZoomImageActivity for it when tapped.
 * onCreateView takes the URL from the "page17" argument, loads it with Glide into Image1 and saves
 * it in imageUrl. That saved field is what onClick later sends.
 */
package com.telnovo.mycommunityapp.adv;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.util.ZoomImageActivity;
import com.telnovo.mycommunityapp.media.ImageModel;

/**
 * Shows one slider image and opens ZoomImageActivity with that image when it is tapped.
 */
public class AdvertSliderPage17Fragment extends Fragment implements View.OnClickListener {

    /**
     * Shared between onCreateView, which sets it, and onClick, which reads it; after the view is
     * built it is non-null and non-empty.
     */
    String imageUrl;@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_slider_one_layout, container, false);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.Image1);
        ImageView img1 = (ImageView) rootView.findViewById(R.id.Image1);
        img1.setOnClickListener(this);

        // An arguments Bundle must be set before the view is created, since this call has no null
        // check.
        imageUrl =getArguments().getString("page17");
        // Example: getString returns null when "page17" is absent, and "" has length 0; both go to
        // the else branch.
        if(imageUrl!= null && imageUrl.length() > 0) {
            Glide.with(getActivity())
                    .load(imageUrl)
                    .into((ImageView) rootView.findViewById(R.id.Image1));

        } else {
            // Storing the fallback in the field makes a tap zoom the same image that was loaded.
            imageUrl = "https://firebasestorage.googleapis.com/v0/b/sample-project.appspot.com/o/ADVERTISEMENT_ADMIN%2FCapture.PNG?alt=media&token=YOUR_DOWNLOAD_TOKEN";

            Glide.with(getActivity())
                    .load(imageUrl)
                    .into((ImageView) rootView.findViewById(R.id.Image1));
        }


        return rootView;
    }

    @Override
    public void onClick(View v) {

        ImageModel imageModel = new ImageModel();
        imageModel.setUrl(imageUrl);
        Intent cardIntent=new Intent(getContext(),ZoomImageActivity.class);
        // The URL is sent twice: inside the ImageModel extra and as a separate "url" string.
        cardIntent.putExtra("imageModel",imageModel);
        cardIntent.putExtra("url",imageUrl);
        getContext().startActivity(cardIntent);
    }
}
