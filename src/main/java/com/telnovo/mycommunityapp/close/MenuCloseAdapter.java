/*
 * Binds a list of MenuModel entries to rows that each show a menu name and a switch whose checked
 * state mirrors the entry's status, "O" meaning checked. Rows are inflated from
 * menu_close_row_list and held by MenuCloseViewHolder. Toggling a switch sets the status of that
 * same list entry to "O" or "C" and passes the entry to MenuFirebaseWriter.updateMenuClose.
 */
package com.telnovo.mycommunityapp.close;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.menu.MenuFirebaseWriter;
import com.telnovo.mycommunityapp.menu.MenuModel;

import java.util.List;

public class MenuCloseAdapter extends RecyclerView.Adapter<MenuCloseViewHolder> {
    private List< MenuModel> items;
    private  String title;

    public MenuCloseAdapter(List<MenuModel> items, Context ctx) {
        this.items = items;
        title = title;
    }

    @Override
    public void onBindViewHolder( MenuCloseViewHolder holder, int position) {
        final MenuModel  close = items.get(position);
        // The switch's own label shows the seller id; the menu name goes to a separate text view.
        holder.shopStatus.setText(close.getSellerId());

        // The old listener is cleared first so that setChecked on a recycled row does not fire it
        // and write the previous entry's status back.
        holder.shopStatus.setOnCheckedChangeListener(null);
        // The comparison is case-insensitive and null-safe: "o" also checks the switch, while null
        // or any other value leaves it unchecked.
        if("O".equalsIgnoreCase(close.getStatus()))
        {
            holder.shopStatus.setChecked(true);
        }
        else
        {
            holder.shopStatus.setChecked(false);
        }

        holder.serviceName.setText(close.getMenuName());

        // The listener captures this position's model, so a toggle changes the list entry itself.
        holder.shopStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MenuFirebaseWriter menuFirebaseWriter = new MenuFirebaseWriter();
                if (isChecked)
                {
                    close.setStatus("O");
                    menuFirebaseWriter.updateMenuClose(close);

                }
                else
                    close.setStatus("C");

                menuFirebaseWriter.updateMenuClose(close);
            }});


    }

    @Override
    public  MenuCloseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        v = inflater.inflate(R.layout.menu_close_row_list, parent, false);
        MenuCloseViewHolder cityViewHolder = new  MenuCloseViewHolder(v);

        return cityViewHolder;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
