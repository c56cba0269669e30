/*
 * Shows the menu items of one service in one category and opens a tapped item for editing.
 * onCreateView reads the service and lookup model from the fragment arguments, maps the category
 * to a database node with tableNameFor, and keeps a live listener on that service's items there.
 * Each change refills menuItems and builds a fresh adapter from it, and a tap reads the same list
 * by position. The listener is removed in onDestroyView, and the add option passes the same
 * service and lookup model on to the add screen.
 */
package com.telnovo.mycommunityapp.menuproduct;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;
import com.telnovo.mycommunityapp.home.FoodieMainActivity;
import com.telnovo.mycommunityapp.lookup.LookupModel;
import com.telnovo.mycommunityapp.menu.AddMenuActivity;
import com.telnovo.mycommunityapp.menu.MenuItemAdapter2;
import com.telnovo.mycommunityapp.menu.MenuItemModel;
import com.telnovo.mycommunityapp.menu.ModifyMenuActivity;
import com.telnovo.mycommunityapp.seller.Service;

import java.util.ArrayList;
import java.util.List;

public class MenuListFragment extends Fragment {
    private Activity activity;
    View rootView;

    RecyclerView recyclerView;
    /**
     * The listener and the tap handler share this list. It is cleared and refilled in place, never
     * replaced, so both always see the same list.
     */
    final List<MenuItemModel> menuItems = new ArrayList<>();
    Service service;
    LookupModel lookupModel;
    /**
     * Kept, along with menuListener, so onDestroyView can detach exactly the listener that
     * onCreateView added.
     */
    private Query menuQuery;
    private ValueEventListener menuListener;
    /**
     * Maps a category to the node addMenuItem writes it to, for food and grocery names only. Any
     * other name, including goods and service categories, leaves tableName as the empty string.
     * Example: "Tiffin" gives MENU_FOOD_TEST and "Kirana" gives MENU_GROCERY_TEST.
     */
    private String tableNameFor(String lookupName) {
        String tableName = "";
        if("Breakfast".equalsIgnoreCase(lookupName) ||
                "Snacks".equalsIgnoreCase(lookupName) ||
                "Bakery".equalsIgnoreCase(lookupName) ||
                "Pizza/Burgers".equalsIgnoreCase(lookupName)
        ){
            tableName = "MENU_FOOD_TEST";
        }
        else if("Lunch".equalsIgnoreCase(lookupName) ||
                "Tiffin".equalsIgnoreCase(lookupName) ||
                "Biryani".equalsIgnoreCase(lookupName) ||
                "Chinese".equalsIgnoreCase(lookupName) ||
                "Dinner".equalsIgnoreCase(lookupName)
                ) {
            tableName = "MENU_FOOD_TEST";
        }
        else if("Cake".equalsIgnoreCase(lookupName) ||
                "icecream ".equalsIgnoreCase(lookupName) ||
                "Sweets".equalsIgnoreCase(lookupName) ||
                "Dairy".equalsIgnoreCase(lookupName) ||
                "Chocolates".equalsIgnoreCase(lookupName)
                ) {
            tableName = "MENU_FOOD_TEST";
        }
        else if("Vegetable".equalsIgnoreCase(lookupName) ||
                "Fruits".equalsIgnoreCase(lookupName) ||
                "Kirana".equalsIgnoreCase(lookupName) ||
                "Nonveg".equalsIgnoreCase(lookupName)
                ) {
            tableName = "MENU_GROCERY_TEST";
        }



        return tableName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.admin_home_fragment, container, false);
        // Sets recyclerView, which must be bound before the lines below use it.
        ButterKnife.bind(this, rootView);
        activity = getActivity();
        FirebaseApp.initializeApp(getActivity());

        FirebaseAuth.getInstance();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // The arguments must hold "service" and "lookupModel" parcelables; both are used without a
        // null check.
        Bundle bundle = this.getArguments();
        service = bundle.getParcelable("service");
        lookupModel = bundle.getParcelable("lookupModel");
        // The query narrows to this service's items. The category is checked in onDataChange
        // because one node holds several categories.
        menuQuery = FirebaseDatabase.getInstance().getReference(tableNameFor(lookupModel.getLookupName()))
                .orderByChild("serviceId").equalTo(service.getServiceID());
        menuListener = menuQuery.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        menuItems.clear();
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            MenuItemModel menuModel = snapshot.getValue(MenuItemModel.class);
                            // MENU_FOOD_TEST holds many categories, so this service's items from
                            // other categories are dropped here. Example: for lookup "Lunch", a
                            // Breakfast item of the same service is skipped.
                            if(menuModel.getCategoryName().equalsIgnoreCase(lookupModel.getLookupName()) ) {
                                menuItems.add(menuModel);
                            }
                        }
                        // A new adapter is built on every change instead of notifying the old one.
                        MenuItemAdapter2 adapter1 = new MenuItemAdapter2(menuItems, activity);
                        recyclerView.setAdapter(adapter1);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.e("dd", "Failed to read user", databaseError.toException());
                    }
                });

        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new RecyclerTapListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // position indexes menuItems directly, which matches the rows because the
                        // current adapter was built from this list.
                        MenuItemModel menuModel = menuItems.get(position);
                        Intent intent = new Intent(getContext(),ModifyMenuActivity.class);
                        intent.putExtra("menuModel",menuModel);
                        startActivity(intent);


                    }
                })
        );
        return rootView;
    }


    @Override
    public void onDestroyView() {
        // Detaching stops later callbacks from rebuilding the list for a view that no longer
        // exists.
        if (menuQuery != null && menuListener != null) {
            menuQuery.removeEventListener(menuListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.add_home, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Passes the current service and category on to the add screen.
            case R.id.add: {
                Intent intent = new Intent(getContext(), AddMenuActivity.class);
                intent.putExtra("service",service);
                intent.putExtra("lookupModel",lookupModel);
                startActivity(intent);
                return true;
            }
            case R.id.home : {
                Intent intent = new Intent(getContext(),FoodieMainActivity.class);
                startActivity(intent);
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
