/*
 * Lists the menu items of one service that belong to one lookup category, kept live from the
 * realtime database, and lets the user open an item for editing or start adding a new one.
 * onCreateView reads the service and lookup model from the arguments and builds a query on the
 * node chosen by toServiceType. It attaches a listener that rebuilds menuModels and the adapter on
 * every change. The tap handler and the options menu read the same fields, so menuModels must stay
 * in adapter order. onDestroyView detaches the listener that onCreateView attached.
 */
package com.telnovo.mycommunityapp.servicesfor;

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

public class ServicesForListFragment extends Fragment {
    RecyclerView recyclerView;

    View rootview;
    /**
     * Refilled in place by each data callback and indexed by the tap handler with the adapter
     * position, so both work on the same list.
     */
    final List<MenuItemModel> menuModels = new ArrayList<>();
    private Activity activity;
    Service service;
    LookupModel lookupModel;
    /**
     * The query and listener are kept so onDestroyView can detach exactly the listener added in
     * onCreateView.
     */
    private Query menuQuery;
    private ValueEventListener menuListener;


    public ServicesForListFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.admin_home_fragment, container,
                false);
        // The binding fills recyclerView from R.id.note_recycler_view, so it must run before
        // recyclerView is used on the following lines.
        ButterKnife.bind(this, rootview);
        activity = getActivity();
        FirebaseApp.initializeApp(getActivity());
        FirebaseAuth.getInstance();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // The arguments bundle and both parcelables are required, since args, service and
        // lookupModel are dereferenced without null checks.
        final Bundle args = getArguments();
        service = args.getParcelable("service");
        lookupModel = args.getParcelable("lookupModel");

        // Selects children of the node named by toServiceType whose serviceId equals this
        // service's ID. A lookup name outside toServiceType's list yields an empty node name.
        menuQuery = FirebaseDatabase.getInstance().getReference(toServiceType(lookupModel.getLookupName())).orderByChild("serviceId").equalTo(service.getServiceID());
        menuQuery
                .addValueEventListener(menuListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(final DataSnapshot snapshot) {
                        // Clearing first makes each callback a full snapshot, so an item removed
                        // in the database also leaves the list.
                        menuModels.clear();
                        for (final DataSnapshot ds : snapshot.getChildren()) {
                            final MenuItemModel model = ds.getValue(MenuItemModel.class);
                            // Keeps only items whose own lookup name matches the fragment's,
                            // ignoring case; for example, "plumber" matches "Plumber".
                            if (model.getLookupName().equalsIgnoreCase(lookupModel.getLookupName())) {
                                menuModels.add(model);
                            }

                        }

                        // A new adapter per snapshot rebinds the whole list.
                        MenuItemAdapter2 menuAdapter = new MenuItemAdapter2(
                                menuModels, activity);
                        recyclerView.setAdapter(menuAdapter);
                    }

                    @Override
                    public void onCancelled(final DatabaseError databaseError) {
                        Log.e("dd",
                                "Failed to read user", databaseError.toException());
                    }
                });
        recyclerView.addOnItemTouchListener(new RecyclerTapListener(
                getContext(), new RecyclerTapListener.OnItemClickListener() {

            @Override
            public void onItemClick(final View view, final int position) {

                // The position comes from the RecyclerView and matches menuModels because the
                // adapter was built on this same list.
                final MenuItemModel menuModel = menuModels.get(position);
                final Intent intent = new Intent(getContext(), ModifyMenuActivity.class);
                intent.putExtra("menuModel", menuModel);
                startActivity(intent);
            }
        }));

        return rootview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (menuQuery != null) {
            // Removing the listener stops later callbacks from setting adapters on the destroyed
            // view's recycler.
            menuQuery.removeEventListener(menuListener);
            menuQuery = null;
        }
    }

    /**
     * Maps a lookup name to a database node. Any of the twelve listed names, compared ignoring
     * case, maps to "SERVICES_FOR_TEST"; for example, "electrician" does. Every other name,
     * including null, returns "".
     */
    private String toServiceType(String lookupName) {
        if ("Plumber".equalsIgnoreCase(lookupName) || "KeyMaker".equalsIgnoreCase(lookupName) || "Maid".equalsIgnoreCase(lookupName) || "HouseHold".equalsIgnoreCase(lookupName)
                || "Electrician".equalsIgnoreCase(lookupName) || "Hardware".equalsIgnoreCase(lookupName) || "Carpenter".equalsIgnoreCase(lookupName) ||
                "Cleaning".equalsIgnoreCase(lookupName) || "HouseKeeping".equalsIgnoreCase(lookupName) || "Buy Sell Rent".equalsIgnoreCase(lookupName) || "Transport".equalsIgnoreCase(lookupName) || "Others".equalsIgnoreCase(lookupName)) {
            return "SERVICES_FOR_TEST";
        }
        return "";
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add:
                final Intent intent = new Intent(getContext(), AddMenuActivity.class);
                intent.putExtra("service", service);
                // Sets the service type on the fragment's own lookupModel before it is sent, so
                // the change also stays on this fragment's instance.
                lookupModel.setServiceType("GS");
                intent.putExtra("lookupModel", lookupModel);
                startActivity(intent);
                return true;
            case R.id.home:
                startActivity(new Intent(getContext(), FoodieMainActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that this fragment's onCreateOptionsMenu and onOptionsItemSelected are called.
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.add_home, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

}
