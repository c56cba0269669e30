/*
 * Lists the services owned by the signed-in user and handles taps on them. When nobody is signed
 * in, onCreateView starts the sign-in screen. Otherwise it queries SERVICE_TEST for entries whose
 * serviceOwnedBy equals the user's email and keeps a live listener. On each change the listener
 * refills the services list and the servicesById map, sorts the list with SellerNameComparator and
 * installs a new ServiceAdapter. A tapped row is looked up by its id and opens AddMenuActivity for
 * status "A"; any other status shows a pending dialog. Text typed in etSearch goes to the
 * adapter's filter, and onDestroyView detaches the listener.
 */
package com.telnovo.mycommunityapp.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;
import com.telnovo.mycommunityapp.lookup.AddMenuActivity;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.seller.Service;
import com.telnovo.mycommunityapp.seller.ServiceAdapter;
import com.telnovo.mycommunityapp.comparator.SellerNameComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ServiceFragment extends Fragment {
    /**
     * recyclerView and etSearch are assigned by ButterKnife.bind in onCreateView.
     */
    RecyclerView recyclerView;

    TextView etSearch;

    View rootView;

    /**
     * Null until the first onDataChange, which is why the search watcher checks it.
     */
    ServiceAdapter adapter;
    private Query servicesQuery;
    private ValueEventListener servicesListener;



    private FirebaseAuth auth;



    /**
     * Keyed by service id so a tapped row can be mapped back to its Service; a later entry with
     * the same id overwrites the earlier one.
     */
    HashMap<String, Service> servicesById = new HashMap<String, Service>();

    final List<Service> services = new ArrayList<>();
    private Activity activity;




    /**
     * The dialog's only button dismisses it, and nothing else happens.
     */
    private void showPendingDialog() {
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(android.R.id.content);
        final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_service_pending, viewGroup, false);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();

        final Button buttonOk = (Button) dialogView.findViewById(R.id.buttonOk);



        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });


        alertDialog.show();

    }








    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         rootView = inflater.inflate(R.layout.seller_home_fragment, container, false);



        ButterKnife.bind(this, rootView);

        activity = getActivity();

        auth = FirebaseAuth.getInstance();

        // With no signed-in user the view is returned without a query, adapter or listeners, so
        // servicesQuery stays null for onDestroyView.
        if (auth .getCurrentUser() == null) {
            // not logged in

            startActivity(new Intent(getActivity(), LoginActivity_Single_Sign_in.class));
            return rootView;
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        getArguments();

        // services owned by the signed-in user
        servicesQuery = FirebaseDatabase.getInstance().getReference("SERVICE_TEST")
                .orderByChild("serviceOwnedBy").equalTo(auth.getCurrentUser().getEmail());
        // The assignment inside the call keeps the listener so onDestroyView can remove it.
        servicesQuery.addValueEventListener(servicesListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // Each snapshot carries the full result, so the list is rebuilt rather than
                // appended to.
                services.clear();
                for (DataSnapshot service : snapshot.getChildren()) {
                    Service s = service.getValue(Service.class);
                    services.add(s);
                    servicesById.put(s.getServiceID(), s);
                }
                // Sorting happens before the adapter is built, so rows appear in the comparator's
                // order.
                Collections.sort(services, new SellerNameComparator());

                // A new adapter is created on every change and replaces the one that the search
                // watcher filters.
                adapter = new ServiceAdapter(services, activity);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user",
                        databaseError.toException());
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getActivity(), new RecyclerTapListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The row must contain a txt_service_id view holding the service's id; that text
                // is the key into servicesById, e.g. a row showing "s1" maps to the Service stored
                // under "s1".
                TextView txt_service_id = (TextView) view.findViewById(R.id.txt_service_id);
                Service service = servicesById.get(txt_service_id.getText().toString());


                // services whose status is not "A" only get the pending dialog
                if("A".equalsIgnoreCase(service.getStatus())){
                    Intent adminIntent = new Intent(getActivity(), AddMenuActivity.class);
                    adminIntent.putExtra("service",service);
                    startActivity(adminIntent);

                }else{
                    showPendingDialog();
                }
            }
        }));

        etSearch.setHint("Search Shop Name");

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Typing before the first data load has no effect, because adapter is still null.
                if (adapter != null) {
                    adapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here stops updates to a recyclerView whose view is gone; nulling the field
        // turns a second call into a no-op.
        if (servicesQuery != null) {
            servicesQuery.removeEventListener(servicesListener);
            servicesQuery = null;
        }
    }
}
