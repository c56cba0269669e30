/*
 * Shows a paged list of active profiles from one of two Firestore collections, picked as the
 * opposite of the gender passed in the fragment arguments, and lets the user narrow or reorder
 * that list. Each control (the four age chips, the sort dialog and the filter dialog) works the
 * same way. It writes a new Firestore query into the shared query field, shows a fresh loading
 * dialog and calls loadProfiles. loadProfiles wraps the current query in a new
 * FirestorePagingAdapter and swaps it into the main RecyclerView; that adapter closes the loading
 * dialog when a row binds, the load settles or an error arrives. onCreateView must run first,
 * because it sets rootView, recyclerView, gender, listOfIds and the starting query that every
 * other method reads.
 */
package com.telnovo.mycommunityapp.saathi.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.firebase.ui.firestore.paging.LoadingState;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;
import com.telnovo.mycommunityapp.common.locale.LocaleHelper;
import com.telnovo.mycommunityapp.saathi.filter.ZodiacModel;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;
import com.telnovo.mycommunityapp.saathi.sort.SortAdapter;
import com.telnovo.mycommunityapp.saathi.sort.SortModel;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the current query and the filter picks in fields, so the dialogs, chips and loadProfiles
 * share them across calls.
 */
public class VisitProfileFragment extends Fragment {
    View rootView;
    ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * Current query; every control replaces it and loadProfiles reads it, so it must be set before
     * any loadProfiles call.
     */
    private Query query;
    private CollectionReference collectionRef;
    /**
     * A new instance replaces this on every loadProfiles call.
     */
    private FirestorePagingAdapter<UserRegistrationModel, ProfileViewHolder2> adapter;
    private FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    /**
     * Taken from the arguments and passed unchanged to each ProfileViewHolder2.bindProfile call.
     */
    String listOfIds;
    TextView txtAge25;
    TextView txtAge30;
    TextView txtAge35;
    TextView txtAge40;
    /**
     * From the arguments; "MALE" in any case selects SERVICE_REGISTRATION_FEMALE, and any other
     * value, null included, selects SERVICE_REGISTRATION_MALE.
     */
    String gender;
    TextView sortText;
    TextView filterText;
    /**
     * Set by the height radio group to 4, 5, 6 or 7 from the picked range, or 9 for any other
     * button text; 0 means no height pick.
     */
    int heightFilter;
    /**
     * Set by the age radio group to 25, 30, 35 or 40 from the picked button, or 55 for any other
     * button text; 0 means no age pick.
     */
    int minAge;
    /**
     * Names of the zodiac rows that were ticked when the filter was last applied; the list is
     * cleared and rebuilt on each apply.
     */
    ArrayList<String> selectedZodiacSigns = new ArrayList<>();

    /**
     * Builds and shows the filter dialog with a zodiac list, a height radio group and an age radio
     * group; nothing is queried until the apply button is pressed.
     */
    private void showFilterDialog(){
        // A choice left in a cancelled dialog doesn't carry into this one, whose buttons start unchecked.
        minAge = 0;
        heightFilter = 0;
        // This is just ViewGroup type.We use as a root layout or parent for inflate layout
        ViewGroup viewGroup = rootView.findViewById(android.R.id.content);

        //Now we need an AlertDialog.Builder object.
        //But before we build AlertDialog we need a view. That view will inflate form custom layout.
        // This will also use to find id of any view from custom layout
        final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.saathi_dialog_filter_product, viewGroup, false);
        //Now lets create an AlertDialog and set custom layout.
        //The view that we created using LayoutInflator
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.WideDialog);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();


        // Each row's ZodiacModel carries a selected flag, which the apply button reads back.
        RecyclerView  recyclerView2 = dialogView.findViewById(R.id.note_recycler_view_sort);
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // These names are shown as written, and the same strings go into the whereIn on
        // zodiacSigns, so a profile matches only when its stored value equals one of them exactly.
        ArrayList<ZodiacModel> zodiacModels = new ArrayList<>();
        ZodiacModel zodiacModel = new ZodiacModel();
        zodiacModel.setName("Aries-मेष");
        zodiacModels.add(zodiacModel);
        ZodiacModel zodiacModel1 = new ZodiacModel();
        zodiacModel1.setName("Taurus-वृषभ");
        zodiacModels.add(zodiacModel1);
        ZodiacModel zodiacModel2 = new ZodiacModel();
        zodiacModel2.setName("Gemini-मिथुन");
        zodiacModels.add(zodiacModel2);
        ZodiacModel zodiacModel3 = new ZodiacModel();
        zodiacModel3.setName("Cancer-कर्क");
        zodiacModels.add(zodiacModel3);
        ZodiacModel zodiacModel4 = new ZodiacModel();
        zodiacModel4.setName("Leo-सिंह");
        zodiacModels.add(zodiacModel4);
        ZodiacModel zodiacModel5 = new ZodiacModel();
        zodiacModel5.setName("Virgo-कन्या");
        zodiacModels.add(zodiacModel5);
        ZodiacModel zodiacModel6 = new ZodiacModel();
        zodiacModel6.setName("Libra-तुला");
        zodiacModels.add(zodiacModel6);
        ZodiacModel zodiacModel7 = new ZodiacModel();
        zodiacModel7.setName("Scorpius-वृश्चिक");
        zodiacModels.add(zodiacModel7);
        ZodiacModel zodiacModel8 = new ZodiacModel();
        zodiacModel8.setName("Sagittarius-धनु");
        zodiacModels.add(zodiacModel8);
        ZodiacModel zodiacModel9 = new ZodiacModel();
        zodiacModel9.setName("Capricornus-मकर");
        zodiacModels.add(zodiacModel9);
        ZodiacModel zodiacModel10 = new ZodiacModel();
        zodiacModel10.setName("Aquarius-कुंभ");
        zodiacModels.add(zodiacModel10);
        ZodiacModel zodiacModel11 = new ZodiacModel();
        zodiacModel11.setName("Pisces-मीन");
        zodiacModels.add(zodiacModel11);


        recyclerView2.setAdapter(new ZodiacAdapter(getActivity(), zodiacModels));

        RadioGroup r1 = (RadioGroup) dialogView.findViewById(R.id.rg_size);
        r1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected
                RadioButton rb = dialogView.findViewById(checkedId);
                // The match is on the button's shown text, ignoring case, so changing a button
                // label in the layout changes which branch runs; for example "5 to 6" gives 6.
                if("3 to 4".equalsIgnoreCase(rb.getText().toString())){
                    heightFilter = 4;
                }else if("4 to 5".equalsIgnoreCase(rb.getText().toString())){
                    heightFilter = 5;
                }
                else if("5 to 6".equalsIgnoreCase(rb.getText().toString())){
                    heightFilter = 6;
                }
                else if("6 to 7".equalsIgnoreCase(rb.getText().toString())){
                    heightFilter = 7;
                }
                else{
                    // Any button text not listed above ends up here.
                    heightFilter = 9;
                }

            }
        });

        RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.rg);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected
                RadioButton rb = (RadioButton) dialogView.findViewById(checkedId);
                // As with height, the button text decides the value; for example "Less then 30"
                // gives 30.
                if ("Less then 25".equalsIgnoreCase(rb.getText().toString())) {
                    minAge = 25;
                } else if("Less then 30".equalsIgnoreCase(rb.getText().toString())){
                    minAge = 30;
                }
                else if("Less then 35".equalsIgnoreCase(rb.getText().toString())){
                    minAge = 35;
                }else if("Less then 40".equalsIgnoreCase(rb.getText().toString())){
                    minAge = 40;
                }
                else{
                    minAge = 55;
                }
            }
        });


        Button cancel = (Button) dialogView.findViewById(R.id.button_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without applying leaves query, the list and selectedZodiacSigns as they
                // were.
                alertDialog.dismiss();
            }
        });


        Button okFilter2 = (Button) dialogView.findViewById(R.id.button_SetFilter);
        okFilter2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is read through ZodiacAdapter's static zodiacList rather than a
                // local reference, and only rows flagged as selected are kept.
                selectedZodiacSigns.clear();
                for (int i = 0; i < ZodiacAdapter.zodiacList.size(); i++) {
                    if (ZodiacAdapter.zodiacList.get(i).isSelected()) {
                        selectedZodiacSigns.add(ZodiacAdapter.zodiacList.get(i).getName());
                    }
                }
                Timber.d("Selected Companies List" + selectedZodiacSigns);

                Timber.d("Gender :"+gender);
                // Same gender rule as in onCreateView: the filter searches the collection of the
                // other gender.
                String collectionName ="";
                if("MALE".equalsIgnoreCase(gender)){
                    collectionName = "SERVICE_REGISTRATION_FEMALE";
                }else{
                    collectionName = "SERVICE_REGISTRATION_MALE";
                }

                collectionRef = firestore.collection(collectionName);

                // A minAge of 0 means no age option was picked, since it is reset after every
                // apply. The branches cover zodiac only, zodiac plus age, age only, and height only.
                // When nothing was picked, no branch matches and the previous query is loaded again.
                if(selectedZodiacSigns.size() > 0 && minAge < 1 ){
                    // Zodiac only: active profiles whose zodiacSigns value equals one of the
                    // picked names.
                    query = collectionRef.whereEqualTo("status", "A").whereIn("zodiacSigns",  selectedZodiacSigns);

                }
                else  if(selectedZodiacSigns.size() > 0 && minAge > 1 ){
                    Timber.d("ageFilter%s",minAge);
                    Timber.d("selectedZodiacModels"+selectedZodiacSigns);
                    // The age bound is passed as a string, so minAge 30 becomes "30" and the age
                    // field is compared against that text.
                    query = collectionRef.whereEqualTo("status", "A").whereLessThanOrEqualTo("age", String.valueOf(minAge))
                            .whereIn("zodiacSigns",  selectedZodiacSigns) ;

                }
                else  if(selectedZodiacSigns.size() == 0 && minAge > 1 ) {

                        query = collectionRef.whereEqualTo("status", "A").whereLessThanOrEqualTo("age", String.valueOf(minAge));

                }

                else  if(heightFilter > 0) {

                    // Height only: this starts from all active profiles so that the height clause
                    // below has a base query.
                    query = collectionRef.whereEqualTo("status", "A");

                }
                // A height range "5 to 6" (heightFilter 6) keeps the profiles whose heightFeet is "5".
                if (heightFilter > 0) {
                    // This is added on top of whichever branch ran, so a height pick combines with
                    // zodiac, age or both.
                    query = query.whereEqualTo("heightFeet", String.valueOf(heightFilter - 1));
                }

                // This dialog is closed once a row is bound or the load ends.
                if (progressDialog != null) progressDialog.dismiss();
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                // loadProfiles reads query, so the query has to be assigned before this call.
                loadProfiles();
                // Cleared after the load starts, so the next apply sees only the picks made in its
                // own dialog.
                heightFilter = 0;
                minAge = 0;
                alertDialog.dismiss();

            }
        });

        alertDialog.show();
    }

    /**
     * Pages the current query into a new FirestorePagingAdapter and attaches it to the main list,
     * which replaces any earlier adapter.
     */
    private void loadProfiles(){
        // Loads four documents per page and fetches the next page when two unseen items remain;
        // with placeholders off, only loaded rows count toward the list size.
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPrefetchDistance(2)
                .setPageSize(4)
                .build();

        // With the fragment as lifecycle owner, FirebaseUI starts and stops the adapter's
        // listening along with the fragment, so no manual startListening call is made.
        FirestorePagingOptions<UserRegistrationModel> options = new FirestorePagingOptions.Builder<UserRegistrationModel>()
                .setLifecycleOwner(this)
                .setQuery(query, config, UserRegistrationModel.class)
                .build();
        if(options == null){
            progressDialog.dismiss();
        }
        adapter = new FirestorePagingAdapter<UserRegistrationModel, ProfileViewHolder2>(options) {

                                                                                           @Override
                                                                                           protected void onBindViewHolder(@NonNull ProfileViewHolder2 holder, int i, @NonNull UserRegistrationModel offerModel) {
                                                                                               // A new blank UserRegistrationModel is passed as the
                                                                                               // fourth argument on every bind.
                                                                                               holder.bindProfile(offerModel, VisitProfileFragment.this.getContext(), listOfIds, new UserRegistrationModel());
                                                                                               // This closes the loading dialog once a row binds.
                                                                                               progressDialog.dismiss();
                                                                                           }


                                                                                           @NonNull
                                                                                           @Override
                                                                                           public ProfileViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int i) {
                                                                                               View view = VisitProfileFragment.this.getLayoutInflater().inflate(R.layout.visit_profile_search_row_list, parent, false);
                                                                                               return new ProfileViewHolder2(view);
                                                                                           }

                                                                                           @Override
                                                                                           protected void onError(@NonNull Exception e) {
                                                                                               super.onError(e);
                                                                                               progressDialog.dismiss();
                                                                                               // The message is logged under the tag
                                                                                               // "MainActivity".
                                                                                               Log.e("MainActivity", String.valueOf(e.getMessage()), e);
                                                                                           }

                                                                                           @Override
                                                                                           protected void onLoadingStateChanged(LoadingState state) {
                                                                                               super.onLoadingStateChanged(state);
                                                                                               // Any state other than the two loading ones (loaded,
                                                                                               // finished or error) closes the dialog. This also
                                                                                               // covers a query with no results, where
                                                                                               // onBindViewHolder never runs.
                                                                                               if (state != LoadingState.LOADING_INITIAL && state != LoadingState.LOADING_MORE)
                                                                                                   progressDialog.dismiss();
                                                                                           }




                                                                                       };
        // Any adapter previously attached to the list is replaced here.
        recyclerView.setAdapter(adapter);

    }
    /**
     * Builds the sort dialog from five SortModel entries; tapping one rebuilds the query, reloads
     * the list and closes the dialog.
     */
    private void showSortDialog(){
        // This is just ViewGroup type.We use as a root layout or parent for inflate layout
        ViewGroup viewGroup = rootView.findViewById(android.R.id.content);

        //Now we need an AlertDialog.Builder object.
        //But before we build AlertDialog we need a view. That view will inflate form custom layout.
        // This will also use to find id of any view from custom layout
        final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cancel_service, viewGroup, false);
        //Now lets create an AlertDialog and set custom layout.
        //The view that we created using LayoutInflator
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.WideDialog);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();

        List<SortModel> cancelServiceModels;
        // Intialise the RecyclerView inside your dialog layout
        RecyclerView  recyclerView = dialogView.findViewById(R.id.note_recycler_view_sort);

        cancelServiceModels = new ArrayList<>();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The order of these adds fixes the row positions that onItemClick maps back through
        // cancelServiceModels.get(position).
        SortModel selectionModel1 = new SortModel();
        selectionModel1.setName("Latest");
        selectionModel1.setCode("LT");
        cancelServiceModels.add(selectionModel1);
        SortModel selectionModel = new SortModel();
        selectionModel.setName("Age high to low");
        selectionModel.setCode("AHL");
        cancelServiceModels.add(selectionModel);
        SortModel selectionModel2 = new SortModel();
        selectionModel2.setName("Age low to high");
        selectionModel2.setCode("ALH");
        cancelServiceModels.add(selectionModel2);
        SortModel selectionModel4 = new SortModel();
        selectionModel4.setName("Height low to high");
        selectionModel4.setCode("HLH");
        cancelServiceModels.add(selectionModel4);
        SortModel selectionModel3 = new SortModel();
        selectionModel3.setName("Height high to low");
        // Codes are compared with equalsIgnoreCase below, so "HHl" takes the "HHL" branch.
        selectionModel3.setCode("HHl");
        cancelServiceModels.add(selectionModel3);


        recyclerView.setAdapter(new SortAdapter(cancelServiceModels, getActivity()));


        recyclerView.addOnItemTouchListener(new RecyclerTapListener(getActivity(),

                new RecyclerTapListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position) {
                        // The tapped position indexes the same list that was handed to
                        // SortAdapter, so rows and models line up.
                        final SortModel selectServiceModel = cancelServiceModels.get(position);
                        Timber.d("Gender :"+gender);
                        String collectionName ="";
                        if("MALE".equalsIgnoreCase(gender)){
                            collectionName = "SERVICE_REGISTRATION_FEMALE";
                        }else{
                            collectionName = "SERVICE_REGISTRATION_MALE";
                        }

                        collectionRef = firestore.collection(collectionName);
                        // Each sort keeps only status "A", orders by one field and caps the result
                        // at ten documents; a code with no branch leaves query as it was.
                        if ("ALH".equalsIgnoreCase(selectServiceModel.getCode())) {
                            query = collectionRef.whereEqualTo("status","A").orderBy("age", Query.Direction.ASCENDING).limit(10);
                        }else if("AHL".equalsIgnoreCase(selectServiceModel.getCode())){
                            query = collectionRef.whereEqualTo("status","A").orderBy("age", Query.Direction.DESCENDING).limit(10);
                        } else if("LT".equalsIgnoreCase(selectServiceModel.getCode())){
                            // "Latest" uses the same ordering as the starting query in
                            // onCreateView.
                            query = collectionRef.whereEqualTo("status","A").orderBy("lastUpdateDate", Query.Direction.DESCENDING).limit(10);

                        } else if("HHL".equalsIgnoreCase(selectServiceModel.getCode())){
                            query = collectionRef.whereEqualTo("status","A").orderBy("heightFeet", Query.Direction.DESCENDING).limit(10);
                        }
                        else if("HLH".equalsIgnoreCase(selectServiceModel.getCode())){
                            query = collectionRef.whereEqualTo("status","A").orderBy("heightFeet", Query.Direction.ASCENDING).limit(10);
                        }

                        // Any earlier loading dialog is closed before a new one is shown, so only
                        // one is on screen.
                        if (progressDialog != null) progressDialog.dismiss();
                        progressDialog = new ProgressDialog(getContext());
                        progressDialog.setMessage("Loading...");
                        progressDialog.show();
                        loadProfiles();
                        // The sort dialog closes only after the new load has started.
                        alertDialog.dismiss();


                    }
        }));
        alertDialog.show();
    }

    /**
     * Sets up the list, applies the saved locale, reads the arguments, runs the first load and
     * then wires up the age chips, sort and filter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.visit_profile_fragment, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.main_recycler);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // From these preferences only localeCode is applied here, with "en" used when it is unset.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String profileId = sharedPreferences.getString("profileId", null);

        //Locale
        String localeCode = sharedPreferences.getString("localeCode", "en");
        // Applied before the chip texts are read below, so those strings come from the chosen
        // locale.
        LocaleHelper.setLocale(getContext(),localeCode);

        // The arguments must hold gender and listOfIds; gender decides the collection below.
        Bundle bundle = getArguments();
        listOfIds = bundle.getString("listOfIds");
        gender = bundle.getString("gender");

        if("MALE".equalsIgnoreCase(gender)){
            collectionRef = firestore.collection("SERVICE_REGISTRATION_FEMALE");
            // Starting list: active profiles, newest lastUpdateDate first, ten documents.
            query = collectionRef.whereEqualTo("status","A").orderBy("lastUpdateDate", Query.Direction.DESCENDING).limit(10);
        }else{
            collectionRef = firestore.collection("SERVICE_REGISTRATION_MALE");
            query = collectionRef.whereEqualTo("status","A").orderBy("lastUpdateDate", Query.Direction.DESCENDING).limit(10);
        }
        txtAge25 = (TextView) rootView.findViewById(R.id.txt_view_age_25);
        txtAge30 = (TextView) rootView.findViewById(R.id.txt_view_age_30);
        txtAge35 = (TextView) rootView.findViewById(R.id.txt_view_age_35);
        txtAge40 = (TextView) rootView.findViewById(R.id.txt_view_age_40);

        // Chip labels come from string resources, so they follow the locale set above.
        txtAge25.setText(getContext().getResources().getString(R.string.age_25));
        txtAge30.setText(getContext().getResources().getString(R.string.age_30));
        txtAge35.setText(getContext().getResources().getString(R.string.age_35));
        txtAge40.setText(getContext().getResources().getString(R.string.age_40));

        // The loading dialog is shown before the first load and is closed when the first row
        // binds or the load ends.
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        loadProfiles();

        // The collection is reselected only when gender is "MALE". Otherwise the chip keeps the
        // current collectionRef, as set in onCreateView or by the last sort or filter. The chip
        // query keeps active profiles (status "A") up to the age "25", without ordering.
        txtAge25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("MALE".equalsIgnoreCase(gender)){
                    collectionRef = firestore.collection("SERVICE_REGISTRATION_FEMALE");
                }

                // The age bound "25" is a string, so this compares the age field as text.
                query = collectionRef.whereEqualTo("status", "A").whereLessThanOrEqualTo("age", "25");
                if (progressDialog != null) progressDialog.dismiss();
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                loadProfiles();
            }
        });
        txtAge30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("MALE".equalsIgnoreCase(gender)){
                    collectionRef = firestore.collection("SERVICE_REGISTRATION_FEMALE");
                }

                // Same as the 25 chip, with the bound "30".
                query = collectionRef.whereEqualTo("status", "A").whereLessThanOrEqualTo("age", "30");
                if (progressDialog != null) progressDialog.dismiss();
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                loadProfiles();
            }
        });
        txtAge35.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("MALE".equalsIgnoreCase(gender)){
                    collectionRef = firestore.collection("SERVICE_REGISTRATION_FEMALE");
                }
                // Same as the 25 chip, with the bound "35".
                query = collectionRef.whereEqualTo("status", "A").whereLessThanOrEqualTo("age", "35");
                if (progressDialog != null) progressDialog.dismiss();
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                loadProfiles();
            }
        });
        txtAge40.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("MALE".equalsIgnoreCase(gender)){
                    collectionRef = firestore.collection("SERVICE_REGISTRATION_FEMALE");
                }
                // Same as the 25 chip, with the bound "40".
                query = collectionRef.whereEqualTo("status", "A").whereLessThanOrEqualTo("age", "40");
                if (progressDialog != null) progressDialog.dismiss();
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                loadProfiles();
            }
        });

        // Opens the sort dialog, which replaces any filter or chip query.
        sortText = rootView.findViewById(R.id.txt_sort);
        sortText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortDialog();
            }
        });

        // Opens the filter dialog, which replaces the query only when applied.
        filterText = rootView.findViewById(R.id.txt_filter);

        filterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });




        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Closes any open loading dialog before the view goes away, so it is not left showing over
        // a fragment whose list is gone.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroyView();
    }
}
