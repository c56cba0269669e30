/*
 * Lists eighteen fixed food categories and opens MenuListActivity for the one tapped. onCreateView
 * binds the RecyclerView, wraps each name in a LookupModel and shows them through LookupAdapter. A
 * tap forwards the tapped model together with the Service from the fragment's arguments. The
 * options menu from R.menu.home sends its home item to MainActivity.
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
import com.telnovo.mycommunityapp.menu.MenuListActivity;
import com.telnovo.mycommunityapp.seller.Service;

import java.util.ArrayList;
import java.util.List;

public class FoodMenuFragment extends Fragment {
    /**
     * Assigned by FoodMenuFragment_ViewBinding when ButterKnife.bind runs in onCreateView, so it
     * is null before that.
     */
    RecyclerView recyclerView;
    View rootView;
    private Activity activity;
    /**
     * Taken from the arguments set by AddMenuActivity.showFragment and passed on unchanged with
     * every tap.
     */
    Service service;

    public FoodMenuFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                                @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.menu_for_home_fragment, container, false);
        activity = getActivity();
        // This must run before recyclerView is touched below, because the binding is what assigns
        // that field.
        ButterKnife.bind(this, rootView);
        FirebaseApp.initializeApp(getActivity());
        FirebaseAuth mAuth = FirebaseAuth.getInstance();

        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // getArguments() is null for an instance not shown through showFragment, and then this
        // line throws.
        service = getArguments().getParcelable("service");
        final List< LookupModel > models = new ArrayList<>();
        // Array order sets both the row order and the index used by the tap handler; for example,
        // a tap at position 4 sends "Lunch". Only lookupName is set, so the other LookupModel
        // fields stay null.
        String[] name = new String[18];
        name[0] = "Breakfast";
        name[1] = "Snacks";
        name[2] = "Bakery";
        name[3] = "Pizza/Burgers";
        name[4] = "Lunch";
        name[5] = "Biryani";
        name[6] = "Chinese";
        name[7] = "Dinner";
        name[8] = "Tiffin";
        name[9] = "Dairy";
        name[10] = "Cake";
        name[11] = "Sweets";
        name[12] = "icecream ";
        name[13] = "Chocolates";
        name[14] = "Vegetable";
        name[15] = "Fruits";
        name[16] = "Kirana";
        name[17] = "Nonveg";
        for (int i=0;i< name.length;i++) {
            LookupModel model = new LookupModel();
            model.setLookupName(name[i]);
            models.add(model);
        }

        LookupAdapter adapter = new LookupAdapter(models, activity);
        recyclerView.setAdapter(adapter);
        // position is used directly as an index into models. This relies on RecyclerTapListener
        // reporting positions in the same order the adapter shows the rows.
        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new RecyclerTapListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LookupModel model = models.get(position);
                // Both objects are Parcelable and travel as extras under the keys "lookupModel"
                // and "service".
                Intent intent = new Intent(getContext(), MenuListActivity.class);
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
        // Only R.id.home is handled here: it starts MainActivity and returns true to mark the item
        // consumed, while every other id goes to the default handling.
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
