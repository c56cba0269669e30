/*
 * Declares the same grocery-menu holder fields as ClientGroceryMenuListAdapter, but builds each
 * ClientMenuViewHolder without inflating a layout and passes null as the item view. getItemCount
 * returns zero and onBindViewHolder is empty, so the adapter supplies no rows.
 */
package com.telnovo.mycommunityapp.food;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telnovo.mycommunityapp.R;

public class ClientGroceryMenuListAdapter_bkup extends RecyclerView.Adapter<ClientGroceryMenuListAdapter_bkup.ClientMenuViewHolder>  {

    /**
     * Bound from note_recycler_view by ClientGroceryMenuListAdapter_bkup_ViewBinding; nothing in
     * this class reads it.
     */
    RecyclerView recyclerView;

    /**
     * A non-static inner class; its annotated fields are written by the matching
     * $ClientMenuViewHolder_ViewBinding constructor.
     */
    public class ClientMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.service_image_view_attachment)
        ImageView menuAttachmentImage;
        @BindView(R.id.menu_image_view_attachment)
        ImageView serviceAttachmentImage;
        @BindView(R.id.txt_service)
        TextView serviceName;
        @BindView(R.id.txt_rating)
        RatingBar serviceRating;
        @BindView(R.id.no_of_users)
        TextView users;
        @BindView(R.id.txt_call)
        TextView call;
        @BindView(R.id.txt_review)
        TextView review;
        @BindView(R.id.txt_chat)
        TextView chat;
        @BindView(R.id.txt_slogan)
        TextView slogan;
        @BindView(R.id.txt_view_review)
        TextView view_review;
        @BindView(R.id.simpleSwitch1)
        Switch simpleSwitch1;
        @BindView(R.id.txt_online)
        TextView online;
        @BindView(R.id.linear_layout_content_online)
        LinearLayout onlineMode;
        @BindView(R.id.txt_insta)
        TextView insta;
        @BindView(R.id.txt_join)
        TextView join;
        @BindView(R.id.txt_type)
        TextView type;
        @BindView(R.id.txt_delivery)
        TextView delivery;

        @BindView(R.id.txt_app_logo_images)
         TextView menuImages;
        @BindView(R.id.txt_lastUpdateDateTime)
        TextView lastUpdateDateTime;
        @BindView(R.id.txt_image_click)
        TextView txtImageClick;
        @BindView(R.id.txt_delivery_charge)
        TextView deliveryCharge;

        @BindView(R.id.recycler)
        RecyclerView recyclerView;

        @Override
        public void onClick(View v) {

        }

        protected ClientMenuViewHolder() {
            super(null);
        }
    }

    @Override
    public ClientMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Neither parent nor viewType is consulted; each call yields a fresh holder from the
        // no-argument constructor.
        return new ClientMenuViewHolder();
    }

    @Override
    public void onBindViewHolder(ClientMenuViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With a count of zero, RecyclerView has no position for which to request a holder.
        return 0;
    }
}
