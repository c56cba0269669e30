/*
 * Row holder for the horizontal full-view gallery, which loads a photo's full-size image into the
 * row and wires two taps. Tapping the card opens ZoomImageActivity with the image URL. Tapping the
 * call view only requests the CALL_PHONE permission, when it is missing on Android 6.0 and later.
 * The constructor finds the views once, and bind runs again each time a recycled row shows another
 * photo.
 */
package com.telnovo.mycommunityapp.media;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.event.Event;
import com.telnovo.mycommunityapp.util.ZoomImageActivity;

public class FullImageViewHolder  extends RecyclerView.ViewHolder {
    private TextView callButton;
    private ImageView imageView;
    private CardView cardView;
    /**
     * Several row views are looked up, but only the image, the call view and the card root are
     * kept. bind sets listeners on the last two, so their ids must exist in
     * image_full_view_row_list.
     */
    public FullImageViewHolder(View view) {
          super(view);
          TextView eventName = (TextView) view.findViewById(R.id.txt_event_name);
          TextView eventDate = (TextView) view.findViewById(R.id.txt_event_date);
          TextView age = (TextView) view.findViewById(R.id.txt_age);
          imageView = (ImageView) view.findViewById(R.id.service_image_view_attachment);
          ListView list = (ListView) view.findViewById(R.id.mobile_list);
          TextView interest = (TextView) view.findViewById(R.id.txt_interest);
          TextView more = (TextView) view.findViewById(R.id.txt_more);
          TextView photos = (TextView) view.findViewById(R.id.txt_photos);
          TextView profileId = (TextView) view.findViewById(R.id.txt_profileId);
          callButton = (TextView) view.findViewById(R.id.txt_call);
          TextView shareButton = (TextView) view.findViewById(R.id.txt_share);
          cardView = (CardView) view.findViewById(R.id.rootView);
    }

    public void bind(final  EventPhotoModel model, final Context context, final String profileId, final Event event) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String localeCode = sharedPreferences.getString("localeCode", "en");
        // Glide ties the load to the context's lifecycle and replaces any earlier request on this
        // ImageView, so an old load on a recycled row cannot finish into it.
        Glide.with(context)
                .load(model.getFullImageUrl())
                .into(imageView);


        // Listeners are set again on every bind, replacing the previous ones, so each tap uses the
        // model this row currently shows.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ImageModel imageModel2 = new ImageModel();
                imageModel2.setImageUrl(model.getFullImageUrl());
                Intent intent = new Intent(context, ZoomImageActivity.class);
                // The URL goes both inside ImageModel under "imageModel" and as a plain string
                // under "url". These keys must match what ZoomImageActivity reads.
                intent.putExtra("imageModel", imageModel2);
                intent.putExtra("url", model.getFullImageUrl());


                context.startActivity(intent);

            }
        });


        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below Android 6.0 the permission is granted at install time and the tap does
                // nothing. No call is placed in either case.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!(context.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)) {
                        String[] PERMISSIONS = {android.Manifest.permission.CALL_PHONE};
                        // The context must be an Activity for this cast, and
                        // FireFullViewImageListActivity passes itself. The result arrives in that
                        // activity's permission callback with request code 100.
                        ActivityCompat.requestPermissions((Activity) context, PERMISSIONS, 100);
                    }
                }

            }
        });
    }
}
