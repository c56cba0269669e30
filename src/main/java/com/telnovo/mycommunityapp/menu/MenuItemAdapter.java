/*
 * Shows a checkable list of MenuOption names and remembers toggles across sessions. Each click
 * flips the option's checked flag in the shared list. It also stores that option under its
 * position in a map, kept as JSON in the MyPrefs preferences under the key Off. saveSelection and
 * loadSelection must therefore agree on the key and the map type. The progress dialog passed in is
 * hidden when the list is empty or when any row is bound.
 */
package com.telnovo.mycommunityapp.menu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnovo.mycommunityapp.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class MenuItemAdapter extends RecyclerView.Adapter<MenuItemAdapter.MenuItemViewHolder> {


    /**
     * Shared with the caller: toggles change these MenuOption objects in place.
     */
    public ArrayList<MenuOption> menuItems;
    private LayoutInflater inflater;
    private Context context;
     ProgressDialog progressDialog;

    public MenuItemAdapter(Context context, ArrayList<MenuOption> menuItems,ProgressDialog progressDialog) {
        this.inflater = LayoutInflater.from(context);
        this.menuItems = menuItems;
        this.context = context;
        this.progressDialog= progressDialog;
        // An empty list never binds a row, so the dialog is hidden here instead of in
        // onBindViewHolder.
        if (menuItems.size() == 0)
            this.progressDialog.hide();
    }

    @Override
    public MenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.menu_text_view, parent, false);
        MenuItemViewHolder holder = new MenuItemViewHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(final MenuItemViewHolder holder, final int position) {
        // The state is set from the model on every bind, because a reused holder still shows the
        // check of its previous row.
        holder.checkBox.setChecked(menuItems.get(position).isChecked());
        holder.menuNameTextView.setText(menuItems.get(position).getName());

        // The tag carries the bound position, so the click listener acts on the row the holder
        // shows now.
        holder.checkBox.setTag(position);

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer pos = (Integer) holder.checkBox.getTag();
                Toast.makeText(context, menuItems.get(pos).getName() + "!", Toast.LENGTH_SHORT).show();
                // loadSelection returns null when nothing has been stored yet, which is why a
                // fresh map is made.
                HashMap<Integer, MenuOption> menuSelectedNotification = loadSelection("Off");
                if (menuSelectedNotification == null)
                    menuSelectedNotification = new HashMap<Integer, MenuOption>();

                // Both branches store the option with its new state, so the map keeps the latest
                // state of each clicked position, checked or not. Example: clicking row 2 twice
                // leaves entry 2 with checked set to false.
                if (menuItems.get(pos).isChecked()) {
                    menuItems.get(pos).setChecked(false);
                    menuSelectedNotification.put(pos, menuItems.get(pos));
                } else {
                    menuItems.get(pos).setChecked(true);
                    menuSelectedNotification.put(pos, menuItems.get(pos));
                }
                saveSelection(menuSelectedNotification, "Off");
            }

        });
        progressDialog.hide();
    }

    // stores the selection map as JSON in the shared preferences
    public void saveSelection(HashMap<Integer, MenuOption> friendList, String key) {
        // Mode 0 is MODE_PRIVATE, and apply() writes to disk in the background. Gson writes the
        // Integer keys as JSON strings.
        SharedPreferences sp = context.getSharedPreferences("MyPrefs", 0);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        String json = gson.toJson(friendList);
        editor.putString(key, json);
        editor.apply();
    }

    public HashMap<Integer, MenuOption> loadSelection(String key) {
        HashMap<Integer, MenuOption> friendList;
        SharedPreferences sp = context.getSharedPreferences("MyPrefs", 0);
        Gson gson = new Gson();
        String json = sp.getString(key, null);
        // The TypeToken keeps the generic type, so keys are read back as Integer and values as
        // MenuOption. A key that was never saved gives null.
        Type type = new TypeToken<HashMap<Integer, MenuOption>>() {
        }.getType();
        friendList = gson.fromJson(json, type);
        return friendList;
    }


    @Override
    public int getItemCount() {
        return menuItems.size();
    }


    class MenuItemViewHolder extends RecyclerView.ViewHolder {
        private TextView menuNameTextView;

        protected CheckBox checkBox;

        public MenuItemViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            menuNameTextView = (TextView) itemView.findViewById(R.id.txt_menu_item);
        }

    }
}
