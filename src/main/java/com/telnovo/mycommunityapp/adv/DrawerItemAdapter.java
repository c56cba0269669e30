/*
 * Turns an array of DrawerItem into list rows, each with an icon and a title. getView inflates
 * layoutResId, finds imageViewIcon and textViewName, and picks the icon source: a non-null
 * imageUrl is loaded with Glide, otherwise imageResId is set as a resource.
 */
package com.telnovo.mycommunityapp.adv;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovo.mycommunityapp.R;

public class DrawerItemAdapter extends ArrayAdapter<DrawerItem> {

    Context context;
    int layoutResId;
    DrawerItem items[] = null;

    public DrawerItemAdapter(Context context, int layoutResId, DrawerItem[] items) {
        super(context, layoutResId, items);
        this.layoutResId = layoutResId;

        this.context = context;
        this.items = items;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View drawerItem = convertView;

        // The cast requires the context given to the constructor to be an Activity.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        // A new row is inflated on every call, replacing the value copied from convertView.
        drawerItem = inflater.inflate(layoutResId, parent, false);

        ImageView imageViewIcon = (ImageView) drawerItem.findViewById(R.id.imageViewIcon);
        TextView textViewName = (TextView) drawerItem.findViewById(R.id.textViewName);

        DrawerItem item = items[position];
        if (item.imageUrl != null) {
            com.bumptech.glide.Glide.with(getContext())
                    .load(item.imageUrl)
                    .into(imageViewIcon);
        } else {
            imageViewIcon.setImageResource(item.imageResId);
        }

        textViewName.setText(item.title);

        return drawerItem;

    }

}
