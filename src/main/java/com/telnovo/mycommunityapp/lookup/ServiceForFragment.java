/*
 * Lists twelve fixed service categories and opens MenuServiceForListActivity for the one tapped.
 * onCreateView binds the RecyclerView, builds a LookupModel for each name and shows them through
 * LookupAdapter. A tap sends the chosen model together with the Service from the fragment
 * arguments. Its options menu comes from R.menu.home, and the home item leads to MainActivity.
 */
package com.telnovo.mycommunityapp.lookup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;
import com.telnovo.mycommunityapp.home1.MainActivity;
import com.telnovo.mycommunityapp.menu.MenuServiceForListActivity;
import com.telnovo.mycommunityapp.seller.Service;

import java.util.ArrayList;
import java.util.List;

public class ServiceForFragment extends Fragment {
    /**
     * Filled by ServiceForFragment_ViewBinding when ButterKnife.bind runs, so it must not be used
     * before onCreateView.
     */
    RecyclerView recyclerView;
    View rootView;
    private Activity activity;
    /**
     * The Service from the arguments that AddMenuActivity sets; every tap passes it on unchanged.
     */
    Service service;

    public ServiceForFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                                @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.menu_for_home_fragment, container, false);
        activity = getActivity();
        // The binding has to precede every recyclerView call below, because it is what assigns the
        // field.
        ButterKnife.bind(this, rootView);
        FirebaseApp.initializeApp(getActivity());
        FirebaseAuth mAuth = FirebaseAuth.getInstance();

        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Throws if no argument bundle was set, as happens when the fragment is not added through
        // showFragment.
        service = getArguments().getParcelable("service");
        final List< LookupModel > models = new ArrayList<>();
        // Row order follows this array, and so does the tap index; for example, a tap at position
        // 9 sends "Buy Sell Rent" and position 11 sends "Others". Only lookupName is filled in
        // each model.
        String[] name = new String[12];
        name[0] = "KeyMaker";
        name[1] = "Plumber";
        name[2] = "Maid";
        name[3] = "HouseHold";
        name[4] = "Electrician";
        name[5] = "Hardware";
        name[6] = "Carpenter";
        name[7] = "Cleaning";
        name[8] = "HouseKeeping";
        name[9] = "Buy Sell Rent";
        name[10] = "Transport";
        name[11] = "Others";

        for (int i=0;i< name.length;i++) {
            LookupModel model = new LookupModel();
            model.setLookupName(name[i]);
            models.add(model);
        }

        LookupAdapter adapter = new LookupAdapter(models, activity);
        recyclerView.setAdapter(adapter);
        // position is used as an index into models, which is the same list the adapter shows, so
        // tapped rows and sent models line up.
        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new RecyclerTapListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LookupModel model = models.get(position);
                // The extras go under "lookupModel" and "service"; both objects are Parcelable.
                Intent intent = new Intent(getContext(), MenuServiceForListActivity.class);
                intent.putExtra("lookupModel",model);
                intent.putExtra("service",service);
                startActivity(intent);
            }
        }));
        return rootView;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Get selected menu item
        int menuItemId = item.getItemId();
        // Only R.id.home is handled: it starts MainActivity and returns true; every other id goes
        // to Fragment's default handling.
        switch (menuItemId)
        {
            case R.id.home:
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
    @Override
    public void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
        // Since we have a menu in Current Activity, we should call this.
        setHasOptionsMenu(true);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Inflate menu This will look for the Menu item in the menu XML file
        inflater.inflate(R.menu.home, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

}
