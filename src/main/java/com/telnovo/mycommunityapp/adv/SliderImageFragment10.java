/*
 * Shows one slider page image whose URL comes in the fragment arguments, and opens
 * ZoomImageActivity when it is tapped. SliderPagerAdapter creates it for position 10; onCreateView
 * loads the URL with Glide into Image1 and keeps it in imageUrl for onClick.
 */
package com.telnovo.mycommunityapp.adv;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.util.ZoomImageActivity;
import com.telnovo.mycommunityapp.media.ImageModel;

public class SliderImageFragment10 extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreateView to the URL actually loaded, so a tap zooms the same image.
     */
    String imageUrl;

    // Inflates the slider page and loads its image, falling back to a default one.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v= inflater.inflate(R.layout.fragment_slider_one_layout,container,false);
        ImageView imageView=v.findViewById(R.id.Image1);


        ((ImageView)v.findViewById(R.id.Image1)).setOnClickListener(this);

        // SliderPagerAdapter always sets arguments; the "page10" key exists only when its list has
        // more than ten entries, otherwise this is null.
        imageUrl=getArguments().getString("page10");

        if(imageUrl!=null && imageUrl.length()>0) {
            com.bumptech.glide.Glide.with(getActivity()).load(imageUrl).into((ImageView) v.findViewById(R.id.Image1));
        }
        else
        {
            // Null or empty URLs fall back to this fixed image, and imageUrl keeps it so a tap
            // zooms the fallback too.
            imageUrl="https://firebasestorage.googleapis.com/v0/b/demo-app.example/o/ADVERTISEMENT_ADMIN%2FCapture.PNG?alt=media&token=YOUR_DOWNLOAD_TOKEN";
            com.bumptech.glide.Glide.with(getActivity()).load(imageUrl).into((ImageView) v.findViewById(R.id.Image1));
        }

        return v;
    }

    @Override
    public void onClick(View v) {

        ImageModel imageModel=new ImageModel();

        // The URL goes to ZoomImageActivity both inside ImageModel and as the "url" extra.
        imageModel.setImageUrl(imageUrl);

        Intent intent=new Intent(getContext(), ZoomImageActivity.class);
        intent.putExtra("imageModel",imageModel);



        intent.putExtra("url",imageUrl);

        getContext().startActivity(intent);
    }
}
