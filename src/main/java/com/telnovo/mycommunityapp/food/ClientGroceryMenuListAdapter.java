/*
 * A RecyclerView adapter for grocery menu rows, each inflated from client_menu_row_list into a
 * ClientMenuViewHolder whose view fields are declared for binding by id. Binding happens only
 * through the separate _ViewBinding classes; neither onCreateViewHolder nor the holder constructor
 * starts it here. onBindViewHolder writes nothing into the holder and getItemCount reports zero,
 * so a RecyclerView using this adapter shows no rows.
 */
package com.telnovo.mycommunityapp.food;

import android.view.LayoutInflater;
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

public class ClientGroceryMenuListAdapter extends RecyclerView.Adapter<ClientGroceryMenuListAdapter.ClientMenuViewHolder>  {

    /**
     * Filled by ClientGroceryMenuListAdapter_ViewBinding with note_recycler_view; nothing in the
     * adapter reads it.
     */
    RecyclerView recyclerView;

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; the ViewBinding
     * constructor writes the annotated fields directly.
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

        protected ClientMenuViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public ClientMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets RecyclerView add the row itself, while parent still
        // supplies the layout params.
        return new ClientMenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.client_menu_row_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ClientMenuViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With zero items, RecyclerView never asks this adapter to create or bind a holder.
        return 0;
    }
}
