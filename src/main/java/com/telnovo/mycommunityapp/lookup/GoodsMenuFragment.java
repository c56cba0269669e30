/*
 * Lists eight fixed goods categories and opens MenuGoodsListActivity for the one tapped. It uses
 * the same layout, adapter and flow as the food list: bind the RecyclerView, turn each name into a
 * LookupModel, and on tap send that model and the Service from the arguments. The home item in the
 * options menu starts MainActivity.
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
import com.telnovo.mycommunityapp.menu.MenuGoodsListActivity;
import com.telnovo.mycommunityapp.seller.Service;

import java.util.ArrayList;
import java.util.List;

public class GoodsMenuFragment extends Fragment {
    /**
     * Set by GoodsMenuFragment_ViewBinding during ButterKnife.bind, so it is null until
     * onCreateView has bound the view.
     */
    RecyclerView recyclerView;
    View rootView;
    private Activity activity;
    /**
     * Read from the "service" argument and handed unchanged to MenuGoodsListActivity on each tap.
     */
    Service service;

    public GoodsMenuFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                                @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.menu_for_home_fragment, container, false);
        activity = getActivity();
        // The binding has to come before the setHasFixedSize and setLayoutManager calls, since it
        // fills recyclerView.
        ButterKnife.bind(this, rootView);
        FirebaseApp.initializeApp(getActivity());
        FirebaseAuth mAuth = FirebaseAuth.getInstance();

        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // The argument bundle has to exist, as showFragment guarantees; an instance without one
        // fails here.
        service = getArguments().getParcelable("service");
        final List< LookupModel > models = new ArrayList<>();
        // Index in this array equals row position; for example, a tap at position 2 sends
        // "Grocery". Each LookupModel gets only its name.
        String[] name = new String[8];
        name[0] = "Shop";
        name[1] = "Rent";
        name[2] = "Grocery";
        name[3] = "Food";
        name[4] = "Medical";
        name[5] = "Book";
        name[6] = "Tuition";
        name[7] = "Handicraft";





        for (int i=0;i< name.length;i++) {
            LookupModel model = new LookupModel();
            model.setLookupName(name[i]);
            models.add(model);
        }

        LookupAdapter adapter = new LookupAdapter(models, activity);
        recyclerView.setAdapter(adapter);
        // The tapped position indexes models directly, so the adapter's list and models must stay
        // the same list, which they are, because the adapter holds models by reference.
        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new RecyclerTapListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LookupModel model = models.get(position);
                // The model and the Service go as Parcelable extras under "lookupModel" and
                // "service".
                Intent intent = new Intent(getContext(), MenuGoodsListActivity.class);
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
        // R.id.home opens MainActivity and consumes the event; any other item id is left to the
        // superclass.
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
