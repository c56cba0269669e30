/*
 * Shows one service's food menu as a live list. onCreateView builds the list view, reads the
 * "appAdmin" and "service" arguments, shows a progress dialog and attaches a value listener to a
 * query on the service id. Each delivery of the query result rebuilds the adapter and hides the
 * dialog. onDestroy releases the adapter's ad, detaches the listener and dismisses the dialog. The
 * arguments must hold a service, since its id is read before anything is loaded.
 */
package com.telnovo.mycommunityapp.more;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.home.ClientMenuListAdapter;
import com.telnovo.mycommunityapp.menu.MenuItemModel;
import com.telnovo.mycommunityapp.seller.Service;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of ShopDetailsActivity: the food menu items (RTDB "MENU_FOOD_TEST") of the service given
 * in the "service" argument, in the rows the home food list uses. "appAdmin" is the ad-free flag
 * handed to the adapter.
 */
public class RetailerFoodFragment extends Fragment {

    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    /**
     * Starts as an empty adapter so that onDestroy has an adapter to call destroyAd on even when
     * no data ever arrived; each data delivery replaces it.
     */
    ClientMenuListAdapter menuAdapter = new ClientMenuListAdapter();
    /**
     * Kept together with the listener so onDestroy can detach exactly the listener registered in
     * onCreateView; without that, later database changes would still call back into a destroyed
     * fragment.
     */
    private Query menuQuery;
    private ValueEventListener menuListener;

    public RetailerFoodFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.admin_home_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.note_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        Bundle bundle = getArguments();
        final String appAdmin = bundle.getString("appAdmin");
        Service service = bundle.getParcelable("service");

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        menuQuery = FirebaseDatabase.getInstance().getReference("MENU_FOOD_TEST").orderByChild("serviceId")
                .equalTo(service.getServiceID());
        // A value listener fires once with the current matches and again after every change under
        // the node, so the list follows edits until the listener is removed.
        menuListener = menuQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<MenuItemModel> menuItems = new ArrayList<MenuItemModel>();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    menuItems.add(postSnapshot.getValue(MenuItemModel.class));
                }
                // An empty result gets one "No Service Found" row, as in the home food list.
                if (menuItems.isEmpty()) {
                    MenuItemModel menuItem = new MenuItemModel();
                    menuItem.setItemName("No Service Found");
                    menuItems.add(menuItem);
                }
                // A fresh adapter is built for each delivery, so the list is replaced whole rather
                // than patched.
                menuAdapter = new ClientMenuListAdapter(menuItems, getActivity(), progressDialog, appAdmin);
                recyclerView.setAdapter(menuAdapter);
                progressDialog.hide();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read menu", databaseError.toException());
                progressDialog.hide();
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        menuAdapter.destroyAd();
        if (menuQuery != null && menuListener != null) {
            menuQuery.removeEventListener(menuListener);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
