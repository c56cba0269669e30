/*
 * RecyclerView adapter for client menu rows. It inflates client_menu_row_list into a
 * ClientMenuViewHolder but reports zero items, so a RecyclerView using it shows no rows and never
 * binds one.
 */
package com.telnovo.mycommunityapp.offer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.mycommunityapp.R;

public class ClientOfferListAdapter extends RecyclerView.Adapter<ClientOfferListAdapter.ClientMenuViewHolder> {

    /**
     * Assigned from outside by ClientOfferListAdapter_ViewBinding, not by this class.
     */
    RecyclerView recyclerView;

    public class ClientMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView serviceAttachmentImage;
        TextView serviceName;
        TextView call;
        TextView chat;
        TextView viewMenu;
        TextView online;
        LinearLayout onlineMode;
        TextView viewMenuImageClick;

        protected ClientMenuViewHolder(View itemView) {
            super(itemView);
        }

        public void onClick(View v) {
        }
    }

    @Override
    public ClientMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the row's layout params are resolved.
        return new ClientMenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.client_menu_row_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ClientMenuViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
