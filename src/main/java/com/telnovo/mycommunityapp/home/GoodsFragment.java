/*
 * Lists a society's goods from the Firebase Realtime Database in a RecyclerView, optionally
 * narrowed to a sub category picked by tapping a label, and filters the list by text typed in a
 * search box. onCreateView reads societyId and appAdmin from the arguments, shows a progress
 * dialog and calls loadMenuItems, whose listener passes each snapshot to showMenuItems. That
 * method reads a node of menu statuses, copies a status onto each item, orders the items and
 * installs a new ClientMenuListAdapter. Listeners from earlier loads stay attached, so the
 * loadGeneration and showGeneration counters make them return early and only the newest results
 * reach the screen.
 */
package com.telnovo.mycommunityapp.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;
import com.telnovo.mycommunityapp.menu.MenuItemModel;
import com.telnovo.mycommunityapp.menu.MenuModel;
import com.telnovo.mycommunityapp.comparator.MenuItemTimeComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class GoodsFragment extends Fragment {

    /**
     * Filled by GoodsFragment_ViewBinding during ButterKnife.bind in onCreateView, so it is null
     * before that call.
     */
    RecyclerView recyclerView;

    /**
     * Null until the first status snapshot arrives in showMenuItems, and replaced by a new adapter
     * on each later delivery.
     */
    ClientMenuListAdapter adapter;

    private Activity activity;
    View rootView;
    /**
     * Replaced by a fresh list on each load; the latest listener clears and refills it, and
     * showMenuItems sorts this same list in place.
     */
    List<MenuItemModel> menuItems = new ArrayList<>();

    String societyId;
    String appAdmin;

    /**
     * Null loads every goods item of the society. A category tap sets it and no shown path sets it
     * back to null, so later reloads from the search label or the cross stay narrowed to the last
     * category.
     */
    String subCategory = null;
    ProgressDialog progressDialog;
    /**
     * Bumped on each load and compared by that load's listener. Example: tapping Shop then Rent
     * makes it 2, so the Shop query's listener, holding 1, returns without touching the list.
     */
    int loadGeneration = 0;
    /**
     * Does the same for the status listeners registered by showMenuItems.
     */
    int showGeneration = 0;


    public GoodsFragment() {
        // Required empty public constructor
    }

    /**
     * Registers a listener that stays on the goods query. The sub category query matches a
     * combined key, e.g. societyId "S1" with subCategory "Food" looks for "S1Food".
     */
    private void loadMenuItems() {
        menuItems = new ArrayList<MenuItemModel>();
        final int generation = ++loadGeneration;
        // Without a sub category all goods of the society are loaded
        (subCategory == null
                ? FirebaseDatabase.getInstance().getReference("MENU_GOODS_TEST").orderByChild("societyId").equalTo(societyId)
                : FirebaseDatabase.getInstance().getReference("MENU_GOODS_TEST").orderByChild("searchKeyBySocietySubCat")
                        .equalTo(societyId + subCategory))
                .addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing first makes each delivered snapshot replace the items instead of adding
                // to them. Only the latest load's listener fills the list; an earlier one returns.
                if (generation != loadGeneration) {
                    return;
                }
                menuItems.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    // Each child is mapped onto a MenuItemModel by the database client's bean
                    // mapping.
                    MenuItemModel MenuItemModel = snapshot.getValue(MenuItemModel.class);
                    menuItems.add(MenuItemModel);
                }
                // The listener stays registered, so each later change to matching goods reruns
                // this and rebuilds the list through showMenuItems.
                showMenuItems(menuItems);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A failed read is logged and the dialog closed, and the list on screen stays as it was.
                Log.e("dd", "Failed to read user", databaseError.toException());
                progressDialog.dismiss();
            }
        });
    }


    @Override
    public void onDestroy() {

        super.onDestroy();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate( R.layout.goods_fragment, container, false);
        // Must run before recyclerView is used below, since the binding class assigns that field.
        ButterKnife.bind(this, rootView);

        // Initializes Firebase with the activity before any database reference is taken.
        FirebaseApp.initializeApp(getActivity());
        FirebaseAuth.getInstance();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Arguments must be set before the view is created; with none, getString is called on null
        // and throws.
        Bundle parent = getArguments();
        societyId = parent.getString("societyId");
        appAdmin = parent.getString("appAdmin");
        // This dialog is closed either at the end of showMenuItems or when the first read is
        // cancelled.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        loadMenuItems();

        final TextView txt_view_Shop = (TextView) rootView.findViewById(R.id.txt_view_Shop);
        txt_view_Shop.setText("Shop");
        final TextView txt_view_Rent = (TextView) rootView.findViewById(R.id.txt_view_Rent);
        txt_view_Rent.setText("Rent");
        final TextView txt_view_Grocery = (TextView) rootView.findViewById(R.id.txt_view_Grocery);
        txt_view_Grocery.setText("Grocery");
        final TextView txt_view_Food = (TextView) rootView.findViewById(R.id.txt_view_Food);
        txt_view_Food.setText("Food");
        final TextView txt_view_Medical = (TextView) rootView.findViewById(R.id.txt_view_Medical);
        txt_view_Medical.setText("Medical");
        final TextView txt_view_Book = (TextView) rootView.findViewById(R.id.txt_view_Book);
        txt_view_Book.setText("Book");
        final TextView txt_view_Tuition = (TextView) rootView.findViewById(R.id.txt_view_Tuition);
        txt_view_Tuition.setText("Tuition");
        final TextView txt_view_Handicraft = (TextView) rootView.findViewById(R.id.txt_view_Handicraft);
        txt_view_Handicraft.setText("Handicraft");
        final TextView txt_view_by_search = (TextView) rootView.findViewById(R.id.txt_view_by_search);
        final TextView txt_cross = (TextView) rootView.findViewById(R.id.txt_cross);
        final EditText txt_view_by_search_box = (EditText) rootView.findViewById(R.id.txt_view_by_search_box);
        final LinearLayout linear_layout_content1 = (LinearLayout) rootView.findViewById(R.id.linear_layout_content1);
        final LinearLayout linear_layout_content2 = (LinearLayout) rootView.findViewById(R.id.linear_layout_content2);
        TextView txt_back = (TextView) rootView.findViewById(R.id.txt_back);
        // Back clears the search text, which through the watcher refilters with an empty string,
        // and swaps back to the category panel.
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_view_by_search_box.setText("");
                linear_layout_content1.setVisibility(ViewGroup.VISIBLE);
                linear_layout_content2.setVisibility(ViewGroup.GONE);
            }
        });

        // Opening the search panel reloads with whatever sub category was last chosen.
        txt_view_by_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linear_layout_content1.setVisibility(ViewGroup.GONE);
                linear_layout_content2.setVisibility(ViewGroup.VISIBLE);
                loadMenuItems();
            }
        });
        txt_view_by_search_box.addTextChangedListener(new TextWatcher() {

            // Each keystroke runs the adapter's filter on the whole text of the box.
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // The adapter only exists once the first load has finished
                if (adapter != null) {
                    adapter.getFilter().filter(cs.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        txt_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also refilters through the watcher before the reload replaces
                // the adapter.
                txt_view_by_search_box.setText("");
                txt_cross.setVisibility(ViewGroup.GONE);
                txt_view_by_search.setVisibility(ViewGroup.VISIBLE);
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                loadMenuItems();
            }
        });

        // Marks the tapped label red and every other label blue, then reloads with "Shop" as the
        // sub category; the seven handlers below repeat this with their own label.
        txt_view_Shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_view_Shop.setTextColor(Color.RED);
                txt_view_Rent.setTextColor(Color.BLUE);
                txt_view_Grocery.setTextColor(Color.BLUE);
                txt_view_Food.setTextColor(Color.BLUE);
                txt_view_Medical.setTextColor(Color.BLUE);
                txt_view_Book.setTextColor(Color.BLUE);
                txt_view_Tuition.setTextColor(Color.BLUE);
                txt_view_Handicraft.setTextColor(Color.BLUE);
                // The field now holds a new dialog, which is the one dismissed at the end of
                // showMenuItems and given to the next adapter.
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                subCategory = "Shop";
                loadMenuItems();
            }
        });

        txt_view_Rent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_view_Shop.setTextColor(Color.BLUE);
                txt_view_Rent.setTextColor(Color.RED);
                txt_view_Grocery.setTextColor(Color.BLUE);
                txt_view_Food.setTextColor(Color.BLUE);
                txt_view_Medical.setTextColor(Color.BLUE);
                txt_view_Book.setTextColor(Color.BLUE);
                txt_view_Tuition.setTextColor(Color.BLUE);
                txt_view_Handicraft.setTextColor(Color.BLUE);
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                subCategory = "Rent";
                loadMenuItems();
            }
        });

        txt_view_Grocery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_view_Shop.setTextColor(Color.BLUE);
                txt_view_Rent.setTextColor(Color.BLUE);
                txt_view_Grocery.setTextColor(Color.RED);
                txt_view_Food.setTextColor(Color.BLUE);
                txt_view_Medical.setTextColor(Color.BLUE);
                txt_view_Book.setTextColor(Color.BLUE);
                txt_view_Tuition.setTextColor(Color.BLUE);
                txt_view_Handicraft.setTextColor(Color.BLUE);
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                subCategory = "Grocery";
                loadMenuItems();
            }
        });


        txt_view_Food.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_view_Shop.setTextColor(Color.BLUE);
                txt_view_Rent.setTextColor(Color.BLUE);
                txt_view_Grocery.setTextColor(Color.BLUE);
                txt_view_Food.setTextColor(Color.RED);
                txt_view_Medical.setTextColor(Color.BLUE);
                txt_view_Book.setTextColor(Color.BLUE);
                txt_view_Tuition.setTextColor(Color.BLUE);
                txt_view_Handicraft.setTextColor(Color.BLUE);
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                subCategory = "Food";
                loadMenuItems();
            }
        });

        txt_view_Medical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_view_Shop.setTextColor(Color.BLUE);
                txt_view_Rent.setTextColor(Color.BLUE);
                txt_view_Grocery.setTextColor(Color.BLUE);
                txt_view_Food.setTextColor(Color.BLUE);
                txt_view_Medical.setTextColor(Color.RED);
                txt_view_Book.setTextColor(Color.BLUE);
                txt_view_Tuition.setTextColor(Color.BLUE);
                txt_view_Handicraft.setTextColor(Color.BLUE);
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                subCategory = "Medical";
                loadMenuItems();
            }
        });

        txt_view_Book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_view_Shop.setTextColor(Color.BLUE);
                txt_view_Rent.setTextColor(Color.BLUE);
                txt_view_Grocery.setTextColor(Color.BLUE);
                txt_view_Food.setTextColor(Color.BLUE);
                txt_view_Medical.setTextColor(Color.BLUE);
                txt_view_Book.setTextColor(Color.RED);
                txt_view_Tuition.setTextColor(Color.BLUE);
                txt_view_Handicraft.setTextColor(Color.BLUE);
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                subCategory = "Book";
                loadMenuItems();
            }
        });

        txt_view_Tuition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_view_Shop.setTextColor(Color.BLUE);
                txt_view_Rent.setTextColor(Color.BLUE);
                txt_view_Grocery.setTextColor(Color.BLUE);
                txt_view_Food.setTextColor(Color.BLUE);
                txt_view_Medical.setTextColor(Color.BLUE);
                txt_view_Book.setTextColor(Color.BLUE);
                txt_view_Tuition.setTextColor(Color.RED);
                txt_view_Handicraft.setTextColor(Color.BLUE);
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                subCategory = "Tuition";
                loadMenuItems();
            }
        });

        txt_view_Handicraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_view_Shop.setTextColor(Color.BLUE);
                txt_view_Rent.setTextColor(Color.BLUE);
                txt_view_Grocery.setTextColor(Color.BLUE);
                txt_view_Food.setTextColor(Color.BLUE);
                txt_view_Medical.setTextColor(Color.BLUE);
                txt_view_Book.setTextColor(Color.BLUE);
                txt_view_Tuition.setTextColor(Color.BLUE);
                txt_view_Handicraft.setTextColor(Color.RED);
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                subCategory = "Handicraft";
                loadMenuItems();
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerTapListener(rootView.getContext(), new RecyclerTapListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        }));

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Reads the whole status node once per call and joins it to the items by menuId, then orders
     * them with top-flagged items first and installs a new adapter.
     */
    private void showMenuItems(final List<MenuItemModel> MenuItems) {
        FirebaseDatabase.getInstance();
        // Guards the status listener the way loadGeneration guards loads: a second call makes the
        // first listener's generation stale, so only the newest call builds an adapter.
        final int generation = ++showGeneration;

        // Created once per call and kept across every delivery of this listener.
        final HashMap<String, String> map = new HashMap<>();
        FirebaseDatabase.getInstance().getReference("SERVICE_MENU_CLOSE_TEST").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (generation != showGeneration) {
                    return;
                }
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    MenuModel MenuModel = snapshot.getValue(MenuModel.class);
                    // A later child with the same menuId overwrites the earlier status.
                    map.put(MenuModel.getMenuId(), MenuModel.getStatus());
                }

                for (int m = 0; m < MenuItems.size(); m++) {
                    // HashMap.get returns null for a menuId with no status entry, so such an item
                    // gets a null status.
                    MenuItems.get(m).setStatus(map.get(MenuItems.get(m).getMenuId()));
                }

                Collections.sort(MenuItems, new MenuItemTimeComparator());
                // Reversing after the sort yields the opposite of MenuItemTimeComparator's order.
                Collections.reverse(MenuItems);


                // Items flagged "Y" are listed first
                List<MenuItemModel> yList = new ArrayList<>();
                List<MenuItemModel> mutableList = new ArrayList<>();

                for (int i = 0; i < MenuItems.size(); i++) {
                    // Calling equalsIgnoreCase on the literal keeps a null flag out of the top
                    // list; "y" counts as well as "Y".
                    if ("Y".equalsIgnoreCase(MenuItems.get(i).getTopFlag())) {
                        yList.add(MenuItems.get(i));
                    } else {
                        mutableList.add(MenuItems.get(i));
                    }
                }
                // Both lists keep the sorted order, so sorted items A, B, C with only C flagged
                // end up as C, A, B.
                yList.addAll(mutableList);

                // The adapter receives whichever dialog the field holds when this callback runs.
                adapter = new ClientMenuListAdapter(yList, getActivity(), progressDialog, appAdmin);

                recyclerView.setAdapter(adapter);
                // Reapplies the current search text so a reload keeps the user's filter.
                adapter.getFilter().filter(((EditText) rootView.findViewById(R.id.txt_view_by_search_box)).getText().toString());

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
        // Runs right after the listener is registered, before any status data arrives.
        progressDialog.dismiss();
    }

}
