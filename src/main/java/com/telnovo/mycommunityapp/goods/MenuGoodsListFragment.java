/*
 * Shows the menu items of one service within one lookup category and lets the user open an item
 * for editing or add a new one. onCreateView reads the service and lookupModel Parcelables from
 * the fragment arguments and resolves a database node from the lookup name. It then attaches a
 * live listener to a query on serviceId. Each data change rebuilds menuItems, keeping only items
 * whose category matches the lookup name, and installs a fresh adapter. Taps index into that same
 * list, and onDestroyView detaches the listener.
 */
package com.telnovo.mycommunityapp.goods;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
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

public class MenuGoodsListFragment extends Fragment {
    View rootView;
    /**
     * Shared between the database callback, which refills it, and the tap handler, which reads it
     * by adapter position.
     */
    final List<MenuItemModel> menuItems = new ArrayList<>();

    @BindView(R.id.note_recycler_view)
    RecyclerView recyclerView;
    private Activity activity;
    Service service;
    LookupModel lookupModel;
    private Query menuQuery;
    private ValueEventListener menuListener;

    /**
     * Maps a lookup category name, compared ignoring case, to the database node that holds its
     * menu items. Every recognized category gives MENU_GOODS_TEST; anything else, including null,
     * gives an empty string.
     */
    private String resolveCollectionName( String category){
        if( "Shop".equalsIgnoreCase(category) || "Rent".equalsIgnoreCase(category) || "Grocery".equalsIgnoreCase(category)){
            return "MENU_GOODS_TEST";
        }else if( "Food".equalsIgnoreCase(category) ){
            return "MENU_GOODS_TEST";
        }else if( "Medical".equalsIgnoreCase(category) ){
            return "MENU_GOODS_TEST";
        }else if( "Book".equalsIgnoreCase(category) ){
            return "MENU_GOODS_TEST";
        }else if( "Tuition".equalsIgnoreCase(category) ){
            return "MENU_GOODS_TEST";
        }else if( "Handicraft".equalsIgnoreCase(category) ){
            return "MENU_GOODS_TEST";
        }else{
            return "";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the add and home items appear.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.admin_home_fragment, container, false);
        ButterKnife.bind(this, rootView);
         this.activity = getActivity();

        FirebaseApp.initializeApp(getActivity());
        FirebaseAuth.getInstance();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        Bundle bundle = getArguments();
        // The arguments must carry both Parcelables. A null bundle, service or lookupModel causes
        // a NullPointerException in the query built below.
        service = bundle.getParcelable("service");

        lookupModel = bundle.getParcelable("lookupModel");

        // Selects the children whose serviceId equals this service's id; filtering by category
        // happens client-side in the listener.
        menuQuery = FirebaseDatabase.getInstance().getReference(resolveCollectionName(lookupModel.getLookupName())).orderByChild("serviceId").equalTo(service.getServiceID());
        // The listener is stored in menuListener so that onDestroyView can remove it. It fires
        // once with the current data and again on every change.
        menuQuery.addValueEventListener(menuListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Clearing first stops items from earlier snapshots being duplicated on each
                // update.
                menuItems.clear();
                for (DataSnapshot ds : snapshot.getChildren()) {
                    MenuItemModel menuItem = ds.getValue(MenuItemModel.class);
                    // Keeps an item only if its category equals the lookup name ignoring case; for
                    // example, a "food" item shows under a "Food" lookup. An item with a null
                    // category throws here.
                    if( menuItem.getCategory().equalsIgnoreCase(lookupModel.getLookupName())) {
                        menuItems.add(menuItem);
                    }
                }
                // A new adapter is built for every snapshot instead of notifying the previous one.
                MenuItemAdapter2 dptAdapter = new MenuItemAdapter2(menuItems, activity);
                recyclerView.setAdapter(dptAdapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new RecyclerTapListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // The tapped position indexes menuItems directly, relying on the adapter showing
                // the list in the same order.
                MenuItemModel menuItem = menuItems.get(position);
                Intent intent = new Intent(getContext(), ModifyMenuActivity.class);
                intent.putExtra("menuModel", menuItem);
                startActivity(intent);

            }
        }

        ));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset of menuQuery make a repeated call do nothing.
        if (menuQuery != null) {
            menuQuery.removeEventListener(menuListener);
            menuQuery = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {



        int id = item.getItemId();

        if (id == R.id.add) {

            Intent intent = new Intent(getContext(), AddMenuActivity.class);
            intent.putExtra("service", service);
            // Marks the lookup as type GS before sending it to AddMenuActivity. This also changes
            // the lookupModel the fragment keeps.
            lookupModel.setServiceType("GS");
            intent.putExtra("lookupModel", lookupModel);
            startActivity(intent);

            return true;
        }

        else if(id == R.id.home){
            startActivity(new Intent(getContext(), FoodieMainActivity.class));
            return true;
        }
        else
            // default
            return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.add_home, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

}
