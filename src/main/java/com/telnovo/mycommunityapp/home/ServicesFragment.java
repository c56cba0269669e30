/*
 * Lists a society's service entries from Firebase, narrowed to a sub category when one of twelve
 * category labels is tapped and filtered by a search box's text. onCreateView reads societyId and
 * appAdmin from the arguments, wires the labels and search controls, and calls loadServices, which
 * each category tap repeats after setting subCategory. loadServices keeps a live query listener
 * that refills services and hands it to populateAdapter. populateAdapter keeps a second live
 * listener on a menu-close node to copy each item's status, order the items and install a new
 * adapter. Superseded listeners are ignored by a generation counter and a list identity check.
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

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.FirebaseApp;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;
import com.telnovo.mycommunityapp.comparator.MenuItemTimeComparator;
import com.telnovo.mycommunityapp.menu.MenuItemModel;
import com.telnovo.mycommunityapp.menu.MenuModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServicesFragment extends Fragment {

    private Activity activity;
    /**
     * The adapter installed last by populateAdapter. It stays null until the first menu-close
     * callback arrives, which is why the search box's watcher checks for null.
     */
    ClientMenuListAdapter adapter;
    /**
     * Set by ButterKnife.bind in onCreateView through ServicesFragment_ViewBinding, so it can only
     * be used after that call.
     */
    RecyclerView recyclerView;

    /**
     * Kept so the populateAdapter callback can find the search box and re-apply its text to each
     * new adapter.
     */
    View rootView;
    /**
     * Read from the arguments and passed unchanged to every ClientMenuListAdapter built in
     * populateAdapter.
     */
    String appAdmin;


    /**
     * Replaced on every loadServices call. Only the latest load's listener fills it.
     */
    List<MenuItemModel> services = new ArrayList<>();
    /**
     * Replaced by each category tap and by the cross before reloading. The adapter gets the dialog
     * that is current when it is built, and populateAdapter dismisses whichever dialog this field
     * holds when it runs.
     */
    ProgressDialog progressDialog;
    /**
     * Incremented once per loadServices call. Each query listener captures its own value and
     * compares it with this field. Example: tapping Plumber makes it 2 and then Maid makes it 3,
     * so a queued callback from load 2 sees 2 != 3 and returns.
     */
    int loadGeneration;
    /**
     * A null value selects all of the society's services. Only the category taps assign it, so
     * after a tap, the search and cross reloads keep that category.
     */
    String subCategory=null;

    /**
     * The query key. On its own it matches the societyId child; with subCategory appended it
     * matches the combined key.
     */
    String societyId;
    /**
     * Each query and listener pair is stored so the same listener instance can be removed before a
     * replacement and in onDestroy.
     */
    private Query servicesQuery;
    private ValueEventListener servicesListener;
    private DatabaseReference menuClosedRef;
    private ValueEventListener menuClosedListener;

    /**
     * Detaches the last listeners so Firebase stops calling into this fragment after it is
     * destroyed. Both refs stay null until their first load, so they are checked.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (servicesQuery != null) servicesQuery.removeEventListener(servicesListener);
        if (menuClosedRef != null) menuClosedRef.removeEventListener(menuClosedListener);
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
     * Precondition: the arguments Bundle must be set, because getArguments() is dereferenced
     * without a check. The first load starts before any of the click handlers are attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.service_fragment, container, false);
        // Assigns recyclerView. This must run before the two recyclerView calls below.
        ButterKnife.bind(this, rootView);
        // Firebase is initialised before loadServices builds its first query.
        FirebaseApp.initializeApp(getActivity());
        FirebaseAuth.getInstance();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // The local rootView shadows the field, so it is copied into the field explicitly here.
        this.rootView =rootView;

       Bundle bundle =  this.getArguments();
        societyId =  bundle.getString("societyId");
        appAdmin = bundle.getString("appAdmin");

        // Dismissed by populateAdapter once the listener is attached, or by onCancelled if the
        // query fails.
        progressDialog = new ProgressDialog(this.getContext());
        progressDialog.setMessage("Loading...");
        progressDialog.show();


        // subCategory is still null here, so this loads every service of the society.
        loadServices();

        // The labels get fixed text here. Each label's tap handler below turns its own label red
        // and the others blue.
        TextView
                txt_view_Plumber=(TextView)rootView.findViewById(R.id.txt_view_Plumber);
        txt_view_Plumber.setText("Plumber");

        TextView
                txt_view_Electrician=(TextView)rootView.findViewById(R.id.txt_view_Electrician);
        txt_view_Electrician.setText("Electrician");

        TextView
                txt_view_Carpenter=(TextView)rootView.findViewById(R.id.txt_view_Carpenter);
        txt_view_Carpenter.setText("Carpenter");

        TextView
                txt_view_lKeyMaker=(TextView)rootView.findViewById(R.id.txt_view_KeyMaker);
        txt_view_lKeyMaker.setText("KeyMaker");

        TextView
                txt_view_Maid=(TextView)rootView.findViewById(R.id.txt_view_Maid);
        txt_view_Maid.setText("Maid");

        TextView
                txt_view_HouseHold=(TextView)rootView.findViewById(R.id.txt_view_house_hold);
        txt_view_HouseHold.setText("HouseHold");

        TextView
                txt_view_Hardware=(TextView)rootView.findViewById(R.id.txt_view_Hardware);
        txt_view_Hardware.setText("Hardware");

        TextView
                txt_view_Cleanning=(TextView)rootView.findViewById(R.id.txt_view_Cleaning);
        txt_view_Cleanning.setText("Cleaning");

        TextView
                txt_view_HouseKeeping=(TextView)rootView.findViewById(R.id.txt_view_HouseKeeping);
        txt_view_HouseKeeping.setText("HouseKeeping");

        TextView
                txt_view_Transport=(TextView)rootView.findViewById(R.id.txt_view_Transport);
        txt_view_Transport.setText("Transport");

        TextView
                txt_view_buy_sell_rent=(TextView)rootView.findViewById(R.id.txt_view_buy_sell_rent);
        txt_view_buy_sell_rent.setText("Buy Sell Rent");

        TextView
                txt_view_Others=(TextView)rootView.findViewById(R.id.txt_view_Others);
        txt_view_Others.setText("Others");

        // No text is set here. Tapping it opens the search pane and reloads.
        TextView
                txt_view__by_search=(TextView)rootView.findViewById(R.id.txt_view_by_search);


        // Only the cross's own handler changes its visibility, by hiding it.
        TextView
                txt_cross=(TextView)rootView.findViewById(R.id.txt_cross);

        final EditText
                txt_view__by_search_box=(EditText)rootView.findViewById(R.id.txt_view_by_search_box);

        // content1 holds the category view and content2 holds the search view. The search and back
        // handlers switch between them.
        LinearLayout
                linear_layout_content1=(LinearLayout)rootView.findViewById(R.id.linear_layout_content1);

        LinearLayout
                linear_layout_content2=(LinearLayout)rootView.findViewById(R.id.linear_layout_content2);

        TextView
                txt_back=(TextView)rootView.findViewById(R.id.txt_back);
        // Clearing the text fires onTextChanged with an empty string, which removes the adapter's
        // filter. Back does not reload the data.
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_view__by_search_box.setText("");
                linear_layout_content1.setVisibility(View.VISIBLE);
                linear_layout_content2.setVisibility(View.GONE);
            }
        });


        // Reloads with the current subCategory. No new dialog is made here, so populateAdapter
        // dismisses the dialog the field already holds.
        txt_view__by_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linear_layout_content1.setVisibility(View.GONE);
                linear_layout_content2.setVisibility(View.VISIBLE);
                loadServices();

            }

        });

        txt_view__by_search_box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters whichever adapter populateAdapter installed last. A reload replaces it,
                // and the new adapter is filtered by the box's text.
                if (adapter != null) {
                    adapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Clears the filter and reloads with a fresh dialog. subCategory is kept, so the same
        // category is fetched again.
        txt_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_view__by_search_box.setText("");
                txt_cross.setVisibility(View.GONE);
                txt_view__by_search.setVisibility(View.VISIBLE);

                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();

                loadServices();
            }
        });




        // Each category handler works the same way: it colours the labels, shows a new dialog,
        // sets subCategory and reloads. The subCategory value is appended to societyId to match
        // searchKeyBySocietySubCat. For example, society S1 with Plumber queries the key
        // S1Plumber.
        txt_view_Plumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_view_Plumber.setTextColor(Color.RED);
                txt_view_Electrician.setTextColor(Color.BLUE);
                txt_view_Carpenter.setTextColor(Color.BLUE);
                txt_view_lKeyMaker.setTextColor(Color.BLUE);
                txt_view_Maid.setTextColor(Color.BLUE);
                txt_view_HouseHold.setTextColor(Color.BLUE);
                txt_view_Hardware.setTextColor(Color.BLUE);
                txt_view_Cleanning.setTextColor(Color.BLUE);
                txt_view_HouseKeeping.setTextColor(Color.BLUE);
                txt_view_Others.setTextColor(Color.BLUE);
                txt_view_Transport.setTextColor(Color.BLUE);
                txt_view_buy_sell_rent.setTextColor(Color.BLUE);

                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();

                subCategory = "Plumber";
                loadServices();

            }
        });

        txt_view_Electrician.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_view_Plumber.setTextColor(Color.BLUE);
                txt_view_Electrician.setTextColor(Color.RED);
                txt_view_Carpenter.setTextColor(Color.BLUE);
                txt_view_lKeyMaker.setTextColor(Color.BLUE);
                txt_view_Maid.setTextColor(Color.BLUE);
                txt_view_HouseHold.setTextColor(Color.BLUE);
                txt_view_Hardware.setTextColor(Color.BLUE);
                txt_view_Cleanning.setTextColor(Color.BLUE);
                txt_view_HouseKeeping.setTextColor(Color.BLUE);
                txt_view_Others.setTextColor(Color.BLUE);
                txt_view_Transport.setTextColor(Color.BLUE);
                txt_view_buy_sell_rent.setTextColor(Color.BLUE);

                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                subCategory = "Electrician";
                loadServices();

            }
        });

        txt_view_Carpenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_view_Plumber.setTextColor(Color.BLUE);
                txt_view_Electrician.setTextColor(Color.BLUE);
                txt_view_Carpenter.setTextColor(Color.RED);
                txt_view_lKeyMaker.setTextColor(Color.BLUE);
                txt_view_Maid.setTextColor(Color.BLUE);
                txt_view_HouseHold.setTextColor(Color.BLUE);
                txt_view_Hardware.setTextColor(Color.BLUE);
                txt_view_Cleanning.setTextColor(Color.BLUE);
                txt_view_HouseKeeping.setTextColor(Color.BLUE);
                txt_view_Others.setTextColor(Color.BLUE);
                txt_view_Transport.setTextColor(Color.BLUE);
                txt_view_buy_sell_rent.setTextColor(Color.BLUE);

                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                subCategory = "Carpenter";
                loadServices();

            }
        });

        txt_view_lKeyMaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_view_Plumber.setTextColor(Color.BLUE);
                txt_view_Electrician.setTextColor(Color.BLUE);
                txt_view_Carpenter.setTextColor(Color.BLUE);
                txt_view_lKeyMaker.setTextColor(Color.RED);
                txt_view_Maid.setTextColor(Color.BLUE);
                txt_view_HouseHold.setTextColor(Color.BLUE);
                txt_view_Hardware.setTextColor(Color.BLUE);
                txt_view_Cleanning.setTextColor(Color.BLUE);
                txt_view_HouseKeeping.setTextColor(Color.BLUE);
                txt_view_Others.setTextColor(Color.BLUE);
                txt_view_Transport.setTextColor(Color.BLUE);
                txt_view_buy_sell_rent.setTextColor(Color.BLUE);

                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                subCategory = "KeyMaker";
                loadServices();

            }
        });

        txt_view_Maid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_view_Plumber.setTextColor(Color.BLUE);
                txt_view_Electrician.setTextColor(Color.BLUE);
                txt_view_Carpenter.setTextColor(Color.BLUE);
                txt_view_lKeyMaker.setTextColor(Color.BLUE);
                txt_view_Maid.setTextColor(Color.RED);
                txt_view_HouseHold.setTextColor(Color.BLUE);
                txt_view_Hardware.setTextColor(Color.BLUE);
                txt_view_Cleanning.setTextColor(Color.BLUE);
                txt_view_HouseKeeping.setTextColor(Color.BLUE);
                txt_view_Others.setTextColor(Color.BLUE);
                txt_view_Transport.setTextColor(Color.BLUE);
                txt_view_buy_sell_rent.setTextColor(Color.BLUE);

                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                subCategory = "Maid";
                loadServices();

            }
        });

        txt_view_Hardware.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_view_Plumber.setTextColor(Color.BLUE);
                txt_view_Electrician.setTextColor(Color.BLUE);
                txt_view_Carpenter.setTextColor(Color.BLUE);
                txt_view_lKeyMaker.setTextColor(Color.BLUE);
                txt_view_Maid.setTextColor(Color.BLUE);
                txt_view_HouseHold.setTextColor(Color.BLUE);
                txt_view_Hardware.setTextColor(Color.RED);
                txt_view_Cleanning.setTextColor(Color.BLUE);
                txt_view_HouseKeeping.setTextColor(Color.BLUE);
                txt_view_Others.setTextColor(Color.BLUE);
                txt_view_Transport.setTextColor(Color.BLUE);
                txt_view_buy_sell_rent.setTextColor(Color.BLUE);

                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                subCategory = "Hardware";
                loadServices();

            }
        });

        txt_view_Cleanning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_view_Plumber.setTextColor(Color.BLUE);
                txt_view_Electrician.setTextColor(Color.BLUE);
                txt_view_Carpenter.setTextColor(Color.BLUE);
                txt_view_lKeyMaker.setTextColor(Color.BLUE);
                txt_view_Maid.setTextColor(Color.BLUE);
                txt_view_HouseHold.setTextColor(Color.BLUE);
                txt_view_Hardware.setTextColor(Color.BLUE);
                txt_view_Cleanning.setTextColor(Color.RED);
                txt_view_HouseKeeping.setTextColor(Color.BLUE);
                txt_view_Others.setTextColor(Color.BLUE);
                txt_view_Transport.setTextColor(Color.BLUE);
                txt_view_buy_sell_rent.setTextColor(Color.BLUE);

                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                subCategory = "Cleaning";
                loadServices();
            }
        });

        txt_view_HouseKeeping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_view_Plumber.setTextColor(Color.BLUE);
                txt_view_Electrician.setTextColor(Color.BLUE);
                txt_view_Carpenter.setTextColor(Color.BLUE);
                txt_view_lKeyMaker.setTextColor(Color.BLUE);
                txt_view_Maid.setTextColor(Color.BLUE);
                txt_view_HouseHold.setTextColor(Color.BLUE);
                txt_view_Hardware.setTextColor(Color.BLUE);
                txt_view_Cleanning.setTextColor(Color.BLUE);
                txt_view_HouseKeeping.setTextColor(Color.RED);
                txt_view_Others.setTextColor(Color.BLUE);
                txt_view_Transport.setTextColor(Color.BLUE);
                txt_view_buy_sell_rent.setTextColor(Color.BLUE);

                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                subCategory = "HouseKeeping";
                loadServices();

            }
        });

        txt_view_HouseHold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                txt_view_Plumber.setTextColor(Color.BLUE);
                txt_view_Electrician.setTextColor(Color.BLUE);
                txt_view_Carpenter.setTextColor(Color.BLUE);
                txt_view_lKeyMaker.setTextColor(Color.BLUE);
                txt_view_Maid.setTextColor(Color.BLUE);
                txt_view_HouseHold.setTextColor(Color.RED);
                txt_view_Hardware.setTextColor(Color.BLUE);
                txt_view_Cleanning.setTextColor(Color.BLUE);
                txt_view_HouseKeeping.setTextColor(Color.BLUE);
                txt_view_Others.setTextColor(Color.BLUE);
                txt_view_Transport.setTextColor(Color.BLUE);
                txt_view_buy_sell_rent.setTextColor(Color.BLUE);

                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                subCategory = "HouseHold";
                loadServices();

            }
        });

        txt_view_Others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_view_Plumber.setTextColor(Color.BLUE);
                txt_view_Electrician.setTextColor(Color.BLUE);
                txt_view_Carpenter.setTextColor(Color.BLUE);
                txt_view_Maid.setTextColor(Color.BLUE);
                txt_view_HouseHold.setTextColor(Color.BLUE);
                txt_view_lKeyMaker.setTextColor(Color.BLUE);
                txt_view_Hardware.setTextColor(Color.BLUE);
                txt_view_Cleanning.setTextColor(Color.BLUE);
                txt_view_HouseKeeping.setTextColor(Color.BLUE);
                txt_view_Others.setTextColor(Color.RED);

                txt_view_Transport.setTextColor(Color.BLUE);
                txt_view_buy_sell_rent.setTextColor(Color.BLUE);

                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                subCategory = "Others";
                loadServices();
            }
        });

        txt_view_Transport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                txt_view_Plumber.setTextColor(Color.BLUE);
                txt_view_Electrician.setTextColor(Color.BLUE);
                txt_view_Carpenter.setTextColor(Color.BLUE);
                txt_view_Maid.setTextColor(Color.BLUE);
                txt_view_HouseHold.setTextColor(Color.BLUE);
                txt_view_lKeyMaker.setTextColor(Color.BLUE);
                txt_view_Hardware.setTextColor(Color.BLUE);
                txt_view_Cleanning.setTextColor(Color.BLUE);
                txt_view_HouseKeeping.setTextColor(Color.BLUE);
                txt_view_Others.setTextColor(Color.BLUE);
                txt_view_Transport.setTextColor(Color.RED);
                txt_view_buy_sell_rent.setTextColor(Color.BLUE);

                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();

                subCategory = "Transport";
                loadServices();
            }
        });


        txt_view_buy_sell_rent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                txt_view_Plumber.setTextColor(Color.BLUE);
                txt_view_Electrician.setTextColor(Color.BLUE);
                txt_view_Carpenter.setTextColor(Color.BLUE);
                txt_view_Maid.setTextColor(Color.BLUE);
                txt_view_HouseHold.setTextColor(Color.BLUE);
                txt_view_lKeyMaker.setTextColor(Color.BLUE);
                txt_view_Hardware.setTextColor(Color.BLUE);
                txt_view_Cleanning.setTextColor(Color.BLUE);
                txt_view_HouseKeeping.setTextColor(Color.BLUE);
                txt_view_Others.setTextColor(Color.BLUE);
                txt_view_Transport.setTextColor(Color.BLUE);
                txt_view_buy_sell_rent.setTextColor(Color.RED);

                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();

                // The key includes the spaces, for example S1Buy Sell Rent, so the stored key must
                // contain them too.
                subCategory = "Buy Sell Rent";
                loadServices();
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerTapListener(rootView.getContext(), new RecyclerTapListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        }));

        return rootView;

    }


 /**
  * A fresh list is made on every call. An older populateAdapter callback still holds the previous
  * list, so its items != services check fails and it stops.
  */
 private void loadServices() {

        services = new ArrayList<>();
        final int generation = ++loadGeneration;
        // The previous load's listener is removed before the new one is added.
        if (servicesQuery != null) servicesQuery.removeEventListener(servicesListener);

        // All services of the society, or only those of the selected sub category
        servicesQuery = subCategory == null
                ? FirebaseDatabase.getInstance().getReference("SERVICES_FOR_TEST").orderByChild("societyId").equalTo(societyId)
                : FirebaseDatabase.getInstance().getReference("SERVICES_FOR_TEST").orderByChild("searchKeyBySocietySubCat").equalTo(societyId+subCategory);
        // addValueEventListener returns the listener it was given, which is stored for removal. It
        // delivers the current data and then fires again on every change, so populateAdapter
        // re-runs after each change.
        servicesListener = servicesQuery
                .addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        // Each delivery carries the full matching set, so the list is cleared
                        // first. Without this, repeated deliveries would duplicate entries.
                        services.clear();
                        for (DataSnapshot postSnapshot: dataSnapshot.getChildren()) {
                            // Each child is mapped onto MenuItemModel by Firebase's getValue.
                            MenuItemModel menuItem =  postSnapshot.getValue(MenuItemModel.class);
                            services.add(menuItem);
                        }
                        // The same list object is passed on as services, and that identity is what
                        // populateAdapter's callback tests.
                        populateAdapter(services);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // On failure only the dialog is dismissed. The list and the adapter stay
                        // as they were.
                        Log.e("dd", "Failed to read user", databaseError.toException());
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Attaches a live listener on SERVICE_MENU_CLOSE_TEST and dismisses progressDialog as soon as
     * it is attached. Each delivery copies statuses onto items, sorts and partitions them, and
     * installs a new adapter.
     */
    private void populateAdapter(List<MenuItemModel> items) {

        FirebaseDatabase.getInstance();
        // Maps menuId to status. The map is captured once per call and shared by every delivery of
        // this listener, so entries from earlier deliveries remain and a later put for the same
        // menuId overwrites them.
        Map<String, String> displaySetting = new HashMap<String, String>();

        // Removes the previous call's listener so only one menu-close listener is active at a
        // time.
        if (menuClosedRef != null) menuClosedRef.removeEventListener(menuClosedListener);
        menuClosedRef = FirebaseDatabase.getInstance().getReference("SERVICE_MENU_CLOSE_TEST");
        menuClosedListener = menuClosedRef.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // If loadServices has since replaced services, this list is out of date and the
                // adapter is left alone.
                if (items != services) {
                    return;
                }

                // Reads each MenuModel child. When two children share a menuId, the last one read
                // sets its status.
                for(DataSnapshot ds : dataSnapshot.getChildren()) {
                    MenuModel clientMenuModel = ds.getValue(MenuModel.class);

                    displaySetting.put(clientMenuModel.getMenuId(),clientMenuModel.getStatus());

                }

                for(int k=0;k<items.size();k++){
                    // An item whose menuId has no entry gets a null status, because HashMap.get
                    // returns null for a missing key.
                    items.get(k).setStatus(displaySetting.get(items.get(k).getMenuId()));
                }

                // Sorts with the comparator and then reverses. For example, comparator order A, B,
                // C ends up as C, B, A.
                Collections.sort(items, new MenuItemTimeComparator());
                Collections.reverse(items);

                // Items flagged "Y" are listed first
                List<MenuItemModel> onTopList = new ArrayList<MenuItemModel>();
                List<MenuItemModel> onDownList = new ArrayList<MenuItemModel>();
                // This split is stable, so each group keeps the sorted order. equalsIgnoreCase
                // also accepts "y", and a null onTop goes to the lower group. Example: C(Y), B(N),
                // A(Y) becomes C, A, B.
                for(int l=0; l<items.size();l++) {
                    if("Y".equalsIgnoreCase(items.get(l).getOnTop())){
                        onTopList.add(items.get(l));
                    }else{
                        onDownList.add(items.get(l));
                    }
                }

                // onTopList now holds every item: the flagged items first, then the rest.
                onTopList.addAll(onDownList);

                // A new adapter is built on every delivery, carrying the current dialog and
                // appAdmin.
                adapter = new ClientMenuListAdapter(onTopList, getActivity(), progressDialog, appAdmin);
                recyclerView.setAdapter(adapter);
                // Re-applies the current search text so that a reload made during a search still
                // shows only the matching rows.
                adapter.getFilter().filter(((EditText) rootView.findViewById(R.id.txt_view_by_search_box)).getText().toString());

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Only logs the error. The dialog has already been dismissed below.
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });



        progressDialog.dismiss();

    }
}
