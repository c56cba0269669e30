/*
 * Shows a paged list of active profiles from the Firestore collection of the gender opposite to
 * the one passed in the arguments, and lets the user narrow or reorder it. Each age label, filter
 * choice and sort choice rebuilds the shared query field, shows a fresh loading dialog and calls
 * setupPagingAdapter, which wraps that query in a new FirestorePagingAdapter and attaches it to
 * the list. fetchMyProfile loads the viewer's own profile from the same-gender collection in the
 * background, and each row is bound with that profile once it has arrived. The progressDialog
 * field is shared by all these paths, so each one dismisses the old dialog before showing a new
 * one, and the adapter callbacks close it.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.paging.PagedList;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.tasks.Task;

import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.LoadingState;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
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
 * The list always shows the most recent choice from the age labels, filter dialog or sort dialog,
 * because each of them replaces the query field instead of adding to it; the one exception is a
 * filter applied with nothing chosen, which keeps the previous query.
 */
public class NewSearchProfileFragment extends Fragment {


    /**
     * A single Firestore instance serves both the list queries and the own-profile lookup.
     */
    private FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    /**
     * Each time a list query is built, this is first set to the opposite-gender collection;
     * fetchMyProfile builds its own reference instead of using it.
     */
    private com.google.firebase.firestore.CollectionReference collectionRef;
    LinearLayoutManager layoutManager;
    ProgressDialog progressDialog;
    TextView sortText;
    TextView filterText;
    private RecyclerView mainRecycler;
    /**
     * Replaced by a new adapter on every setupPagingAdapter call. fetchMyProfile reads it to
     * refresh rows once the profile arrives, and it is null until the first setup.
     */
    private FirestorePagingAdapter<UserRegistrationModel, ProfileViewHolder> pagingAdapter;
    /**
     * The query that the next setupPagingAdapter call pages through; every age, filter and sort
     * action overwrites it before making that call.
     */
    private Query query;
    View rootView;
    /**
     * Comes from the arguments. "MALE" in any letter case lists the female collection and looks up
     * the own profile in the male one; any other value, null included, does the reverse.
     */
    String gender;

    /**
     * Written by the filter dialog's age radio group as 25, 30, 35, 40 or 55, where 0 means no
     * choice; it is reset to 0 when the dialog opens and again after a filter is applied.
     */
    int maxAgeFilter;
    /**
     * Written by the height radio group as 4, 5, 6, 7 or 9, always one above the heightFeet value
     * that is searched for; 0 means no choice.
     */
    int heightFilter;

    String profileId;
    /**
     * The viewer's own profile. It stays null until the lookup in fetchMyProfile succeeds with a
     * match, and it is passed to every row bind.
     */
    UserRegistrationModel myProfile;
    /**
     * Taken from the arguments and passed unchanged to every row bind.
     */
    String listOfIds;

    /**
     * The names of the zodiac entries that were checked when the filter was last applied; the list
     * is cleared and refilled on each apply.
     */
    ArrayList<String> selectedZodiacs = new ArrayList<String>();

    public NewSearchProfileFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.saathi_profile_search_fragment, container, false);

        mainRecycler = (RecyclerView) rootView.findViewById(R.id.main_recycler);
        mainRecycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mainRecycler.setLayoutManager(layoutManager);

        // Reads the viewer's profile id and language from the private "MyPrefs" store; profileId
        // is null if it was never saved.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor myEdit = sharedPreferences.edit();
        profileId = sharedPreferences.getString("profileId", null);
        // Get the language information
        String localeCode = sharedPreferences.getString("localeCode", "en");
        //set language
        LocaleHelper.setLocale(getContext(), localeCode);
        // The arguments are required, since a null bundle would throw on the next line.
        Bundle bundle = this.getArguments();
        listOfIds = bundle.getString("listOfIds");
        gender = bundle.getString("gender");
        // Starts the own-profile lookup before any adapter exists; its callback refreshes the list
        // only if an adapter has been set by the time it runs.
        fetchMyProfile(profileId);
        // The default list holds active profiles ("status" equal to "A") of the opposite gender,
        // newest lastUpdateDate first, limited to 10 documents.
        if ("MALE".equalsIgnoreCase(gender)) {
            collectionRef = firestore.collection("SERVICE_REGISTRATION_FEMALE");
            query = collectionRef.whereEqualTo("status", "A").orderBy("lastUpdateDate", Query.Direction.DESCENDING).limit(10L);
        } else {
            collectionRef = firestore.collection("SERVICE_REGISTRATION_MALE");
            query = collectionRef.whereEqualTo("status", "A").orderBy("lastUpdateDate", Query.Direction.DESCENDING).limit(10L);
        }
        TextView text25 = (TextView) rootView.findViewById(R.id.txt_view_age_25);
        TextView text30 = (TextView) rootView.findViewById(R.id.txt_view_age_30);
        TextView text35 = (TextView) rootView.findViewById(R.id.txt_view_age_35);
        TextView text40 = (TextView) rootView.findViewById(R.id.txt_view_age_40);

        text25.setText(getContext().getResources().getString(R.string.age_25));
        text30.setText(getContext().getResources().getString(R.string.age_30));
        text35.setText(getContext().getResources().getString(R.string.age_35));
        text40.setText(getContext().getResources().getString(R.string.age_40));

        // 3. Initialize progressDialog and show
        if (progressDialog != null) progressDialog.dismiss();
        // The first load's dialog; only the callbacks of the adapter built in setupPagingAdapter
        // close it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        setupPagingAdapter();
        // Each age label builds a query with its own upper bound. Tapping text30, for example,
        // keeps active profiles whose "age" is at most "30".
        text25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the MALE case sets the collection here. In every other case collectionRef
                // already holds SERVICE_REGISTRATION_MALE, because onCreateView, the filter and
                // the sort all pick that collection for a non-MALE gender.
                if ("MALE".equalsIgnoreCase(gender)) {
                    collectionRef = firestore.collection("SERVICE_REGISTRATION_FEMALE");

                }
                // This replaces the whole query with the status "A" and age conditions, so the
                // lastUpdateDate ordering of the default query no longer applies.
                query = collectionRef.whereEqualTo("status", "A").whereLessThanOrEqualTo("age", "25");
                // The old dialog is closed before the field is given a new one, so that no dialog
                // stays on screen without a reference to it.
                if (progressDialog != null) progressDialog.dismiss();
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                setupPagingAdapter();
            }
        });
        text30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("MALE".equalsIgnoreCase(gender)) {
                    collectionRef = firestore.collection("SERVICE_REGISTRATION_FEMALE");

                }
                query = collectionRef.whereEqualTo("status", "A").whereLessThanOrEqualTo("age", "30");
                if (progressDialog != null) progressDialog.dismiss();
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                setupPagingAdapter();
            }
        });
        text35.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("MALE".equalsIgnoreCase(gender)) {
                    collectionRef = firestore.collection("SERVICE_REGISTRATION_FEMALE");

                }
                query = collectionRef.whereEqualTo("status", "A").whereLessThanOrEqualTo("age", "35");
                if (progressDialog != null) progressDialog.dismiss();
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                setupPagingAdapter();
            }
        });
        text40.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("MALE".equalsIgnoreCase(gender)) {
                    collectionRef = firestore.collection("SERVICE_REGISTRATION_FEMALE");
                }
                query = collectionRef.whereEqualTo("status", "A").whereLessThanOrEqualTo("age", "40");
                if (progressDialog != null) progressDialog.dismiss();
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                setupPagingAdapter();
            }
        });

        // Opens the sort dialog, whose choices replace the query with an ordered one.
        sortText = (TextView) rootView.findViewById(R.id.txt_sort);
        sortText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSortDialog();
            }
        });

        // Opens the filter dialog, which combines zodiac, age and height choices into a new query.
        filterText = (TextView) rootView.findViewById(R.id.txt_filter);
        filterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilterDialog();
            }
        });

        return rootView;
    }

    /**
     * Builds a new filter dialog on each call, made of a zodiac list, an age radio group and a
     * height radio group. The radio groups' listeners write maxAgeFilter and heightFilter, and the
     * set button turns these choices into a query.
     */
    private void showFilterDialog() {
        // A choice left in a cancelled dialog doesn't carry into this one, whose buttons start unchecked.
        maxAgeFilter = 0;
        heightFilter = 0;
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(android.R.id.content);
        //then we will inflate the custom alert dialog xml that we created
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.saathi_dialog_filter_product, viewGroup, false);
        //Now we need an AlertDialog.Builder object
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.WideDialog);
        //setting the view of the builder to our custom view that we already inflated
        builder.setView(dialogView);
        //finally creating the alert dialog
        final androidx.appcompat.app.AlertDialog dialog = builder.create();


        RecyclerView recyclerViewSort = (RecyclerView) dialogView.findViewById(R.id.note_recycler_view_sort);
        recyclerViewSort.setHasFixedSize(true);
        recyclerViewSort.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The dialog shows 12 entries, each joining an English sign name and a Hindi name with a
        // hyphen. The checked names go into a whereIn on "zodiacSigns", so they match only stored
        // values that are exactly these strings.
        ArrayList<ZodiacModel> listOfZodiacs = new ArrayList<>();
        ZodiacModel Aries = new ZodiacModel();
        Aries.setName("Aries-मेष");
        listOfZodiacs.add(Aries);
        ZodiacModel Taurus = new ZodiacModel();
        Taurus.setName("Taurus-वृषभ");
        listOfZodiacs.add(Taurus);
        ZodiacModel Gemini = new ZodiacModel();
        Gemini.setName("Gemini-मिथुन");
        listOfZodiacs.add(Gemini);
        ZodiacModel Cancer = new ZodiacModel();
        Cancer.setName("Cancer-कर्क");
        listOfZodiacs.add(Cancer);
        ZodiacModel Leo = new ZodiacModel();
        Leo.setName("Leo-सिंह");
        listOfZodiacs.add(Leo);
        ZodiacModel Virgo = new ZodiacModel();
        Virgo.setName("Virgo-कन्या");
        listOfZodiacs.add(Virgo);
        ZodiacModel Libra = new ZodiacModel();
        Libra.setName("Libra-तुला");
        listOfZodiacs.add(Libra);
        ZodiacModel Scorpius = new ZodiacModel();
        Scorpius.setName("Scorpius-वृश्चिक");
        listOfZodiacs.add(Scorpius);
        ZodiacModel Sagittarius = new ZodiacModel();
        Sagittarius.setName("Sagittarius-धनु");
        listOfZodiacs.add(Sagittarius);
        ZodiacModel Capricornus = new ZodiacModel();
        Capricornus.setName("Capricornus-मकर");
        listOfZodiacs.add(Capricornus);
        ZodiacModel Aquarius = new ZodiacModel();
        Aquarius.setName("Aquarius-कुंभ");
        listOfZodiacs.add(Aquarius);
        ZodiacModel Pisces = new ZodiacModel();
        Pisces.setName("Pisces-मीन");
        listOfZodiacs.add(Pisces);


        // When the filter is applied, the selections are read back through the static
        // ZodiacAdapter.zodiacList, not from listOfZodiacs.
        ZodiacAdapter zodiacAdapter = new ZodiacAdapter(getActivity(), listOfZodiacs);
        recyclerViewSort.setAdapter(zodiacAdapter);
        RadioGroup radioGroupRange = (RadioGroup) dialogView.findViewById(R.id.rg_size);

        radioGroupRange.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Buttons are matched by their displayed text. Any text other than the four ranges
                // sets heightFilter to 9, so the query then looks for heightFeet "8".
                RadioButton rb = dialogView.findViewById(checkedId);
                if ("3 to 4".equalsIgnoreCase(rb.getText().toString())) {
                    heightFilter = 4;
                } else if ("4 to 5".equalsIgnoreCase(rb.getText().toString())) {
                    heightFilter = 5;
                } else if ("5 to 6".equalsIgnoreCase(rb.getText().toString())) {
                    heightFilter = 6;
                } else if ("6 to 7".equalsIgnoreCase(rb.getText().toString())) {
                    heightFilter = 7;
                } else {
                    heightFilter = 9;
                }
            }
        });
        RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.rg);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // In the same way, any button whose text is not one of the four "Less then" labels
                // sets maxAgeFilter to 55.
                RadioButton rb = dialogView.findViewById(checkedId);
                if ("Less then 25".equalsIgnoreCase(rb.getText().toString())) {
                    maxAgeFilter = 25;
                } else if ("Less then 30".equalsIgnoreCase(rb.getText().toString())) {
                    maxAgeFilter = 30;
                } else if ("Less then 35".equalsIgnoreCase(rb.getText().toString())) {
                    maxAgeFilter = 35;
                } else if ("Less then 40".equalsIgnoreCase(rb.getText().toString())) {
                    maxAgeFilter = 40;
                } else {
                    maxAgeFilter = 55;
                }
            }

        });


        Button buttonCancel = (Button) dialogView.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves both the query and the list as they were.
                dialog.dismiss();

            }
        });


        Button button = (Button) dialogView.findViewById(R.id.button_SetFilter);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedZodiacs.clear();

                for (int i = 0; i < ZodiacAdapter.zodiacList.size(); i++) {
                    if (ZodiacAdapter.zodiacList.get(i).isSelected()) {
                        selectedZodiacs.add(ZodiacAdapter.zodiacList.get(i).getName());
                    }
                }
                Timber.d("Selected Companies List" + selectedZodiacs);

                Timber.d("Gender :" + gender);
                // The listing collection is chosen again from gender, so the filter always runs on
                // the opposite-gender collection, whatever collectionRef held before.
                String tableName = "MALE".equalsIgnoreCase(gender) ? "SERVICE_REGISTRATION_FEMALE" : "SERVICE_REGISTRATION_MALE";
                collectionRef = firestore.collection(tableName);
                // Zodiac only gives status plus whereIn; zodiac with age adds an age upper bound;
                // age only gives status plus that bound; height only starts from status alone. For
                // example, one zodiac with "Less then 30" keeps active profiles with that sign and
                // an "age" of at most "30". When nothing is chosen, no branch runs and the list
                // reloads with its old query.
                if (selectedZodiacs.size() > 0 && maxAgeFilter < 1) {
                    //*** Firebase ***//
                    query = collectionRef.whereEqualTo("status", "A").whereIn("zodiacSigns", selectedZodiacs);
                }else if (selectedZodiacs.size() > 0 && maxAgeFilter > 1) {
                    //*** Firebase ***//
                    Timber.d("ageFilter%s", maxAgeFilter);
                    Timber.d("selectedZodiacModels" + selectedZodiacs);
                    query = collectionRef.whereEqualTo("status", "A").whereLessThanOrEqualTo("age", String.valueOf(maxAgeFilter)).whereIn("zodiacSigns", selectedZodiacs);
                } else if (selectedZodiacs.size() == 0 && maxAgeFilter > 1) {
                    //*** Firebase ***//
                    query = collectionRef.whereEqualTo("status", "A").whereLessThanOrEqualTo("age", String.valueOf(maxAgeFilter));
                } else if (heightFilter > 0) {
                    query = collectionRef.whereEqualTo("status", "A");
                }
                // A height range "5 to 6" (heightFilter 6) keeps the profiles whose heightFeet is "5".
                if (heightFilter > 0) {
                    query = query.whereEqualTo("heightFeet", String.valueOf(heightFilter - 1));
                }
                if (progressDialog != null) progressDialog.dismiss();
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                setupPagingAdapter();
                heightFilter = 0;
                maxAgeFilter = 0;
                dialog.dismiss();
            }


        });

        dialog.show();

    }

    /**
     * Wraps the current query in a new FirestorePagingAdapter and attaches it, replacing any
     * earlier adapter. It loads pages of 4 documents and fetches the next page when the list comes
     * within 2 items of the end, with no placeholders for rows not yet loaded. Setting this
     * fragment as the lifecycle owner ties the adapter's listening to the fragment's lifecycle.
     */
    private void setupPagingAdapter() {
        // 2. Initialize ConfigBuilder with configs
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPrefetchDistance(2)
                .setPageSize(4)
                .build();

        // 3. Initialize FirestorePagingOptions with query, config and POJO
        FirestorePagingOptions<UserRegistrationModel> options = new FirestorePagingOptions.Builder<UserRegistrationModel>()
                .setLifecycleOwner(this)
                .setQuery(query, config, UserRegistrationModel.class)
                .build();
        if (options == null) {
            progressDialog.dismiss();
        }

        // 4. Initialize FirestorePagingAdapter with FirestorePagingOptions
        pagingAdapter = new FirestorePagingAdapter<UserRegistrationModel, ProfileViewHolder>(options) {

            @Override
            protected void onBindViewHolder(ProfileViewHolder holder, int position, UserRegistrationModel model) {
                // myProfile is only set inside the lookup callback in fetchMyProfile. Rows bound
                // before that callback runs receive null, and are bound again once it has run.
                holder.bind(model, NewSearchProfileFragment.this.getContext(), listOfIds, myProfile);
                // The loading dialog is closed as soon as any row binds, or when the load ends
                // without rows.
                progressDialog.dismiss();

            }

            @Override
            public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row is inflated with the fragment's own inflater; parent is passed for
                // layout parameters, but the row is not attached to it.
                View view = NewSearchProfileFragment.this.getLayoutInflater()
                        .inflate(R.layout.saathi_profile_search_row_list, parent, false);
                return new ProfileViewHolder(view);
            }

            @Override
            protected void onError(Exception e) {
                // Every load error closes the dialog and is logged together with its stack trace.
                super.onError(e);
                progressDialog.dismiss();
                Log.e("MainActivity", String.valueOf(e.getMessage()), e);
            }

            @Override
            protected void onLoadingStateChanged(LoadingState state) {
                super.onLoadingStateChanged(state);
                // The dialog is closed for every state except the two loading ones, so a load that
                // ends as loaded, finished or failed never leaves it open.
                if (state != LoadingState.LOADING_INITIAL && state != LoadingState.LOADING_MORE)
                    progressDialog.dismiss();
            }
        };

        // Setting the new adapter drops the old one from the list.
        mainRecycler.setAdapter(pagingAdapter);
    }


    /**
     * Shows five sort choices. A tap rebuilds the query as active profiles of the opposite gender
     * ordered by the chosen field, limited to 10, then reloads the list and closes the dialog. Any
     * filter or age bound set earlier is dropped.
     */
    private void showSortDialog() {
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(android.R.id.content);
        //then we will inflate the custom alert dialog xml that we created
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cancel_service, viewGroup, false);
        //Now we need an AlertDialog.Builder object
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.WideDialog);
        //setting the view of the builder to our custom view that we already inflated
        builder.setView(dialogView);
        //finally creating the alert dialog
        final androidx.appcompat.app.AlertDialog dialog = builder.create();


        RecyclerView recyclerViewSort = (RecyclerView) dialogView.findViewById(R.id.note_recycler_view_sort);
        List<SortModel> sortlist = new ArrayList<>();
        recyclerViewSort.setHasFixedSize(true);
        recyclerViewSort.setLayoutManager(new LinearLayoutManager(getActivity()));
        SortModel sortModel = new SortModel();
        sortModel.setName("Latest");
        sortModel.setCode("LT");
        sortlist.add(sortModel);
        SortModel sortModelAgeHighToLow = new SortModel();
        sortModelAgeHighToLow.setName("Age high to low");
        sortModelAgeHighToLow.setCode("AHL");
        sortlist.add(sortModelAgeHighToLow);
        SortModel sortModelAgeLowToHigh = new SortModel();
        sortModelAgeLowToHigh.setName("Age low to high");
        sortModelAgeLowToHigh.setCode("ALH");
        sortlist.add(sortModelAgeLowToHigh);
        SortModel sortModelHeightLowToHigh = new SortModel();
        sortModelHeightLowToHigh.setName("Height low to high");
        sortModelHeightLowToHigh.setCode("HLH");
        sortlist.add(sortModelHeightLowToHigh);
        SortModel sortModelHeightHighToLow = new SortModel();
        sortModelHeightHighToLow.setName("Height high to low");
        // The code "HHl" still reaches the "HHL" branch below, because codes are compared ignoring
        // case.
        sortModelHeightHighToLow.setCode("HHl");
        sortlist.add(sortModelHeightHighToLow);


        SortAdapter sortAdapter = new SortAdapter(sortlist, getActivity());
        recyclerViewSort.setAdapter(sortAdapter);
        recyclerViewSort
                .addOnItemTouchListener(new RecyclerTapListener(getActivity(), new RecyclerTapListener.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        // The tapped position indexes sortlist, which is the same list handed to
                        // SortAdapter.
                        SortModel sort = sortlist.get(position);
                        Timber.d("Gender :" + gender);
                        String tableName = "MALE".equalsIgnoreCase(gender) ? "SERVICE_REGISTRATION_FEMALE" : "SERVICE_REGISTRATION_MALE";
                        collectionRef = firestore.collection(tableName);
                        if ("ALH".equalsIgnoreCase(sort.getCode())) {
                            // For example, "ALH" lists the lowest "age" values first, at most 10
                            // per query.
                            query = collectionRef.whereEqualTo("status", "A").orderBy("age", Query.Direction.ASCENDING).limit(10L);
                        } else if ("AHL".equalsIgnoreCase(sort.getCode())) {
                            query = collectionRef.whereEqualTo("status", "A").orderBy("age", Query.Direction.DESCENDING).limit(10L);
                        } else if ("LT".equalsIgnoreCase(sort.getCode())) {
                            query = collectionRef.whereEqualTo("status", "A").orderBy("lastUpdateDate", Query.Direction.DESCENDING).limit(10L);
                        }else if ("HHL".equalsIgnoreCase(sort.getCode())) {
                            query = collectionRef.whereEqualTo("status", "A").orderBy("heightFeet", Query.Direction.DESCENDING).limit(10L);
                        }else if ("HLH".equalsIgnoreCase(sort.getCode())) {
                            query = collectionRef.whereEqualTo("status", "A").orderBy("heightFeet", Query.Direction.ASCENDING).limit(10L);
                        }
                        if (progressDialog != null) progressDialog.dismiss();
                        progressDialog = new ProgressDialog(getContext());
                        progressDialog.setMessage("Loading...");
                        progressDialog.show();
                        setupPagingAdapter();
                        dialog.dismiss();
                    }
                }));


        dialog.show();

    }


    /**
     * Looks up the viewer's own profile by profileId in the collection of the viewer's own gender,
     * which is the opposite of the collection being listed. The result arrives later, in the
     * completion callback.
     */
    private void fetchMyProfile(String profileId) {
        Timber.d("profileId:" + profileId);
        Timber.d("sex:" + gender);
        String tableName = "MALE".equalsIgnoreCase(gender) ? "SERVICE_REGISTRATION_MALE" : "SERVICE_REGISTRATION_FEMALE";
        Timber.d("tableName:" + tableName);
        firestore.collection(tableName)
                .whereEqualTo("profileId", profileId)
                .get()
                .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<QuerySnapshot>() {

                    public void onComplete(Task<QuerySnapshot> task) {

                        if (task.isSuccessful()) {
                            // Each matching document is converted with Jackson into the model. If
                            // several documents match, the last one wins; if none match, myProfile
                            // keeps its earlier value.
                            for (DocumentSnapshot document : task.getResult()) {
                                ObjectMapper objectMapper = new ObjectMapper();
                                myProfile = objectMapper.convertValue(document.getData(), UserRegistrationModel.class);
                            }
                            Timber.d("myProfile12345" + myProfile);
                            // Rebinds the rows so they get the profile that is now set; this is
                            // skipped if no adapter exists yet.
                            if (pagingAdapter != null) pagingAdapter.notifyDataSetChanged();
                        } else {
                            // On failure myProfile stays unchanged, so rows keep being bound with
                            // its earlier value, which is null if no lookup has succeeded.
                            Log.d("alexalex", "Error getting documents: ", task.getException());
                        }
                    }


                });

    }

    @Override
    public void onDestroyView() {
        // Closes any loading dialog that is still showing before the fragment's view is torn down.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroyView();
    }


}
