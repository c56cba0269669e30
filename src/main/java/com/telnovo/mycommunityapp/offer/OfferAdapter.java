/*
 * Shows a list of offers, one row each, with the offer name, its society name and, when an image
 * URL is present, the image loaded by Glide with a logo placeholder. Each row's remove control
 * opens a YES/NO dialog. YES deletes the offer by its id through MenuFirebaseWriter and then opens
 * OfferListActivity for the offer's service. The list passed in is stored as given, not copied.
 */
package com.telnovo.mycommunityapp.offer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.menu.MenuFirebaseWriter;

import java.util.List;

public class OfferAdapter extends RecyclerView.Adapter<OfferViewHolder> {
    private List<Offer> offers;
    private Context context;
    private String filterText;

    public OfferAdapter(List<Offer> offers, Context context) {
        this.offers = offers;
        this.context = context;
        this.filterText = filterText;
    }

    @Override
    public void onBindViewHolder(OfferViewHolder offerViewHolder, int i) {
        final Offer offer = offers.get(i);
        offerViewHolder.offerName.setText(offer.getName());
        offerViewHolder.viewSociety.setText(offer.getSocietyName());
        // Rows with an empty or null image URL skip Glide entirely.
        if (!TextUtils.isEmpty(offer.getImageUrl())) {
            RequestBuilder glide = Glide.with(context).load(offer.getImageUrl());
            glide.placeholder(R.mipmap.logowhite);
            glide.into(offerViewHolder.attachmentImage);
        }
        // A new listener is set on every bind, so a recycled row deletes the offer it is currently
        // showing.
        offerViewHolder.removeOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete(offer);
            }
        });
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.offer_row_list, viewGroup, false);
        return new OfferViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    private void confirmDelete(final Offer offer) {
        // Builds the dialog from the adapter's context, so that context must be one that can show
        // an AppCompat dialog.
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("Offer Deletion...");
        alertDialogBuilder.setMessage("Are you sure want to delete this offer?");
        alertDialogBuilder.setIcon(R.drawable.ic_delete);
        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // The toast and the navigation follow the deleteOffer call directly; nothing here
                // waits for a result from it.
                new MenuFirebaseWriter().deleteOffer(offer.getOfferId());
                Toast.makeText(context, "Offer Successfully deleted", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(context, OfferListActivity.class);
                // The offer's serviceId is passed so that the opened list is for the same service.
                intent.putExtra("serviceId", offer.getServiceId());
                context.startActivity(intent);
            }
        });
        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.show();
    }
}
