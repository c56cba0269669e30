/*
 * Shows one slider image, whose URL comes from the "page1" argument, using Glide. When that
 * argument is missing or empty, it falls back to a fixed storage URL. Tapping the image opens
 * ZoomImageActivity with whichever URL was loaded.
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

public class SliderImageOneFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds the URL actually loaded, either from the argument or the fallback, so onClick zooms
     * the same image.
     */
    String imageUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slider_one_layout, container, false);
        final ImageView img = (ImageView) view.findViewById(R.id.Image1);

        final ImageView button1 = (ImageView) view.findViewById(R.id.Image1);
        button1.setOnClickListener(this);

        // Arguments are required: getString is called on this bundle directly.
        Bundle bundle = getArguments();

        imageUrl = bundle.getString("page1");
        if (imageUrl != null && imageUrl.length() > 0) {

            Glide.with(getActivity()).load(imageUrl).into((ImageView) view.findViewById(R.id.Image1));
        } else {
            // An absent or empty "page1" value both take this branch.
            imageUrl = "https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/ADVERTISEMENT_ADMIN%2FCapture.PNG?alt=media&token=YOUR_DOWNLOAD_TOKEN";

            Glide.with(getActivity()).load(imageUrl).into((ImageView) view.findViewById(R.id.Image1));

        }

        return view;
    }

    @Override
    public void onClick(View v) {
        // The same URL is sent twice: inside an ImageModel under "imageModel" and as a plain "url"
        // extra.
        ImageModel imageModel2 = new ImageModel();

        imageModel2.setImageUrl(imageUrl);

        Intent intent = new Intent(getContext(), ZoomImageActivity.class);

        intent.putExtra("imageModel", imageModel2);
        intent.putExtra("url", imageUrl);
        // getContext() is used here, so the tap has to arrive while the fragment is attached.
        getContext().startActivity(intent);
    }

}
