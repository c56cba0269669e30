/*
 * Shows a society's food menu in a list and lets the user narrow it by meal or cuisine category or
 * by typed search. onCreateView reads societyId and appAdmin from the arguments, starts an
 * unfiltered load, and wires each category label to loadFoodMenu with that label's own text as the
 * category key. loadFoodMenu runs a realtime database query on MENU_FOOD_TEST and hands non-empty
 * results to loadMenuItems. loadMenuItems joins close status from SERVICE_MENU_CLOSE_TEST, orders
 * the items and installs a fresh ClientMenuListAdapter. Both listeners stay attached and refire on
 * data changes, so loadCount and the identity of menuItems mark which load is current, and
 * onDestroy detaches them.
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
import com.telnovo.mycommunityapp.menu.MenuItemModel;
import com.telnovo.mycommunityapp.menu.MenuModel;
import com.telnovo.mycommunityapp.comparator.MenuItemTimeComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberFragment extends Fragment {
	private Activity activity;

	/**
	 * Current load's result list. loadFoodMenu replaces it with a new object on each call, and the
	 * close-status callback compares against it by identity to detect a stale load.
	 */
	List<MenuItemModel> menuItems = new ArrayList<MenuItemModel>();
	/**
	 * Gives the search TextWatcher and onDestroy an adapter to call before the first load
	 * completes; every load swaps in a new adapter.
	 */
	ClientMenuListAdapter menuAdapter = new ClientMenuListAdapter();
	RecyclerView recyclerView;
	String societyId;
	String appAdmin;
	/**
	 * Shared loading dialog. Click handlers dismiss and replace it, and each adapter receives
	 * whichever instance is current when it is built.
	 */
	ProgressDialog progressDialog;
	/**
	 * Generation counter incremented by each loadFoodMenu call; a menu callback whose captured
	 * number differs from it belongs to a superseded load and is ignored.
	 */
	private int loadCount = 0;
	/**
	 * Query and listener of the latest menu load, kept so the next load and onDestroy can detach
	 * it.
	 */
	private Query menuItemsRef;
	private ValueEventListener menuItemsListener;
	/**
	 * Reference and listener for the close-status read started by the latest loadMenuItems call,
	 * detached on replacement and in onDestroy.
	 */
	private DatabaseReference menuClosedRef;
	private ValueEventListener menuClosedListener;
	View rootView;

	/**
	 * Never reassigned in this class, so the first load from onCreateView runs with a null
	 * category and therefore lists every item of the society.
	 */
	private String category = null;

	/**
	 * Takes no parameters because the framework recreates fragments through this constructor;
	 * inputs arrive through the arguments bundle instead.
	 */
	public MemberFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.home_fragment, container, false);

		ButterKnife.bind(this, rootView);
		FirebaseApp.initializeApp(getActivity());
		FirebaseAuth.getInstance();

		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));

		// The fragment must be created with an arguments bundle; without one, getString is called
		// on null and throws, and a missing key leaves societyId or appAdmin null.
		Bundle bundle = this.getArguments();
		societyId = bundle.getString("societyId");
		appAdmin = bundle.getString("appAdmin");


		// Shown before the first query so the list area is covered until loadFoodMenu or
		// loadMenuItems hides it.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage("Loading...");
		progressDialog.show();
		loadFoodMenu(category);

		// Each label's text is the same string that its handler appends to societyId as the
		// category key, so the two must stay in step; for instance "icecream " keeps its trailing
		// space in both places.
		TextView txt_view_breakfast = (TextView) rootView.findViewById(R.id.txt_view_breakfast);
		txt_view_breakfast.setText("Breakfast");
		TextView txt_view_lunch = (TextView) rootView.findViewById(R.id.txt_view_lunch);
		txt_view_lunch.setText("Lunch");
		TextView txt_view_Dinner = (TextView) rootView.findViewById(R.id.txt_view_Dinner);
		txt_view_Dinner.setText("Dinner");
		TextView txt_view_Tiffin = (TextView) rootView.findViewById(R.id.txt_view_Tiffin);
		txt_view_Tiffin.setText("Tiffin");
		TextView txt_view_Pizza_Burgers = (TextView) rootView.findViewById(R.id.txt_view_Pizza_Burgers);
		txt_view_Pizza_Burgers.setText("Pizza/Burgers");
		TextView txt_view_Chinese = (TextView) rootView.findViewById(R.id.txt_view_Chinese);
		txt_view_Chinese.setText("Chinese");
		TextView txt_view_Biryani = (TextView) rootView.findViewById(R.id.txt_view_Biryani);
		txt_view_Biryani.setText("Biryani");
		TextView txt_view_Snacks = (TextView) rootView.findViewById(R.id.txt_view_Snacks);
		txt_view_Snacks.setText("Snacks");
		TextView txt_view_Bakery = (TextView) rootView.findViewById(R.id.txt_view_Bakery);
		txt_view_Bakery.setText("Bakery");
		TextView txt_view_Dairy = (TextView) rootView.findViewById(R.id.txt_view_Dairy);
		txt_view_Dairy.setText("Dairy");
		TextView txt_view_Cake = (TextView) rootView.findViewById(R.id.txt_view_Cake);
		txt_view_Cake.setText("Cake");
		TextView txt_view_Sweets = (TextView) rootView.findViewById(R.id.txt_view_Sweets);
		txt_view_Sweets.setText("Sweets");
		TextView txt_view_icecream = (TextView) rootView.findViewById(R.id.txt_view_icecream);
		txt_view_icecream.setText("icecream ");
		TextView txt_view_Chocolates = (TextView) rootView.findViewById(R.id.txt_view_Chocolates);
		txt_view_Chocolates.setText("Chocolates");
        // Search views: tapping the search label swaps linear_layout_content1 for content2, the
        // cross clears the box, and txt_back swaps the panels back.
        TextView txt_view_by_search = (TextView) rootView.findViewById(R.id.txt_view_by_search);
		TextView txt_cross = (TextView) rootView.findViewById(R.id.txt_cross);
		EditText txt_view_by_search_box = (EditText) rootView.findViewById(R.id.txt_view_by_search_box);
		LinearLayout linear_layout_content1= (LinearLayout) rootView.findViewById(R.id.linear_layout_content1);
        LinearLayout linear_layout_content2= (LinearLayout) rootView.findViewById(R.id.linear_layout_content2);


		TextView txt_back = (TextView) rootView.findViewById(R.id.txt_back);
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the box fires onTextChanged, which hides the cross and resets the
                // adapter filter to an empty string; the menu itself is not reloaded.
                txt_view_by_search_box.setText("");
                linear_layout_content1.setVisibility(View.VISIBLE);
                linear_layout_content2.setVisibility(View.GONE);
            }
        });

        // Opening search reloads every society item with no category, so typed text filters across
        // the whole menu rather than the last chosen category; unlike the category handlers it
        // shows no new progress dialog.
        txt_view_by_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linear_layout_content1.setVisibility(View.GONE);
                linear_layout_content2.setVisibility(View.VISIBLE);
                loadFoodMenu(null);
            }
        });

        txt_view_by_search_box.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the cross when the box holds text and hides it when the box is empty.
                if (s.length() > 0) {
                    txt_cross.setVisibility(View.VISIBLE);
                } else {
                    txt_cross.setVisibility(View.GONE);
                }
                // Filters the adapter installed at this moment; because each load builds a new
                // adapter, loadMenuItems reapplies the box's text after swapping one in.
                menuAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
		// Every category handler follows one pattern: mark the tapped label red and all others
		// blue, replace the loading dialog, then load that category. Example: tapping Lunch with
		// societyId S1 queries searchKeyBySocietySubCat equal to S1Lunch.
		txt_view_breakfast.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				txt_view_breakfast.setTextColor(Color.RED);
				txt_view_lunch.setTextColor(Color.BLUE);
				txt_view_Dinner.setTextColor(Color.BLUE);
				txt_view_Tiffin.setTextColor(Color.BLUE);
				txt_view_Pizza_Burgers.setTextColor(Color.BLUE);
				txt_view_Chinese.setTextColor(Color.BLUE);
				txt_view_Biryani.setTextColor(Color.BLUE);
				txt_view_Snacks.setTextColor(Color.BLUE);
				txt_view_Bakery.setTextColor(Color.BLUE);
				txt_view_Dairy.setTextColor(Color.BLUE);
				txt_view_Cake.setTextColor(Color.BLUE);
				txt_view_Sweets.setTextColor(Color.BLUE);
				txt_view_icecream.setTextColor(Color.BLUE);
				txt_view_Chocolates.setTextColor(Color.BLUE);
				// The old dialog is dismissed before a new one is created so only one stays on
				// screen; adapters built earlier keep their reference to the old instance.
				progressDialog.dismiss();
				progressDialog = new ProgressDialog(getContext());
				progressDialog.setMessage("Loading...");
				progressDialog.show();
				loadFoodMenu("Breakfast");
			}
		});
		txt_cross.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    // Clearing the box also refilters to the empty string; the reload then brings back
			    // the full society list, while the category label colours are left as they were.
			    txt_view_by_search_box.setText("");
			    txt_cross.setVisibility(View.GONE);
                txt_view_by_search.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                loadFoodMenu(null);
			}
		});
		txt_view_lunch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				txt_view_breakfast.setTextColor(Color.BLUE);
				txt_view_lunch.setTextColor(Color.RED);
				txt_view_Dinner.setTextColor(Color.BLUE);
				txt_view_Tiffin.setTextColor(Color.BLUE);
				txt_view_Pizza_Burgers.setTextColor(Color.BLUE);
				txt_view_Chinese.setTextColor(Color.BLUE);
				txt_view_Biryani.setTextColor(Color.BLUE);
                txt_view_Snacks.setTextColor(Color.BLUE);
                txt_view_Bakery.setTextColor(Color.BLUE);
				txt_view_Dairy.setTextColor(Color.BLUE);
				txt_view_Cake.setTextColor(Color.BLUE);
				txt_view_Sweets.setTextColor(Color.BLUE);
				txt_view_icecream.setTextColor(Color.BLUE);
				txt_view_Chocolates.setTextColor(Color.BLUE);
				progressDialog.dismiss();
				progressDialog = new ProgressDialog(getContext());
				progressDialog.setMessage("Loading...");
				progressDialog.show();
				loadFoodMenu("Lunch");
			}
		});
		txt_view_Dinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				txt_view_breakfast.setTextColor(Color.BLUE);
				txt_view_lunch.setTextColor(Color.BLUE);
				txt_view_Dinner.setTextColor(Color.RED);
				txt_view_Tiffin.setTextColor(Color.BLUE);
				txt_view_Pizza_Burgers.setTextColor(Color.BLUE);
				txt_view_Chinese.setTextColor(Color.BLUE);
				txt_view_Biryani.setTextColor(Color.BLUE);
				txt_view_Snacks.setTextColor(Color.BLUE);
				txt_view_Bakery.setTextColor(Color.BLUE);
				txt_view_Dairy.setTextColor(Color.BLUE);
				txt_view_Cake.setTextColor(Color.BLUE);
				txt_view_Sweets.setTextColor(Color.BLUE);
				txt_view_icecream.setTextColor(Color.BLUE);
				txt_view_Chocolates.setTextColor(Color.BLUE);
				progressDialog.dismiss();
				progressDialog = new ProgressDialog(getContext());
				progressDialog.setMessage("Loading...");
				progressDialog.show();
				loadFoodMenu("Dinner");
			}
		});
		txt_view_Tiffin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				txt_view_breakfast.setTextColor(Color.BLUE);
				txt_view_lunch.setTextColor(Color.BLUE);
				txt_view_Dinner.setTextColor(Color.BLUE);
				txt_view_Pizza_Burgers.setTextColor(Color.BLUE);
				txt_view_Chinese.setTextColor(Color.BLUE);
				txt_view_Tiffin.setTextColor(Color.RED);
				txt_view_Biryani.setTextColor(Color.BLUE);
				txt_view_Snacks.setTextColor(Color.BLUE);
				txt_view_Bakery.setTextColor(Color.BLUE);
				txt_view_Dairy.setTextColor(Color.BLUE);
				txt_view_Cake.setTextColor(Color.BLUE);
				txt_view_Sweets.setTextColor(Color.BLUE);
				txt_view_icecream.setTextColor(Color.BLUE);
				txt_view_Chocolates.setTextColor(Color.BLUE);
				progressDialog.dismiss();
				progressDialog = new ProgressDialog(getContext());
				progressDialog.setMessage("Loading...");
				progressDialog.show();
				loadFoodMenu("Tiffin");
			}
		});
		txt_view_Pizza_Burgers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				txt_view_breakfast.setTextColor(Color.BLUE);
				txt_view_lunch.setTextColor(Color.BLUE);
				txt_view_Dinner.setTextColor(Color.BLUE);
				txt_view_Tiffin.setTextColor(Color.BLUE);
				txt_view_Pizza_Burgers.setTextColor(Color.RED);
				txt_view_Chinese.setTextColor(Color.BLUE);
				txt_view_Biryani.setTextColor(Color.BLUE);
				txt_view_Snacks.setTextColor(Color.BLUE);
				txt_view_Bakery.setTextColor(Color.BLUE);
				txt_view_Dairy.setTextColor(Color.BLUE);
				txt_view_Cake.setTextColor(Color.BLUE);
				txt_view_Sweets.setTextColor(Color.BLUE);
				txt_view_icecream.setTextColor(Color.BLUE);
				txt_view_Chocolates.setTextColor(Color.BLUE);
				progressDialog.dismiss();
				progressDialog = new ProgressDialog(getContext());
				progressDialog.setMessage("Loading...");
				progressDialog.show();
				loadFoodMenu("Pizza/Burgers");
			}
		});
		txt_view_Chinese.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				txt_view_breakfast.setTextColor(Color.BLUE);
				txt_view_lunch.setTextColor(Color.BLUE);
				txt_view_Dinner.setTextColor(Color.BLUE);
				txt_view_Tiffin.setTextColor(Color.BLUE);
				txt_view_Pizza_Burgers.setTextColor(Color.BLUE);
				txt_view_Chinese.setTextColor(Color.RED);
				txt_view_Biryani.setTextColor(Color.BLUE);
				txt_view_Snacks.setTextColor(Color.BLUE);
				txt_view_Bakery.setTextColor(Color.BLUE);
				txt_view_Dairy.setTextColor(Color.BLUE);
				txt_view_Cake.setTextColor(Color.BLUE);
				txt_view_Sweets.setTextColor(Color.BLUE);
				txt_view_icecream.setTextColor(Color.BLUE);
				txt_view_Chocolates.setTextColor(Color.BLUE);
				progressDialog.dismiss();
				progressDialog = new ProgressDialog(getContext());
				progressDialog.setMessage("Loading...");
				progressDialog.show();
				loadFoodMenu("Chinese");
			}
		});
		txt_view_Biryani.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				txt_view_breakfast.setTextColor(Color.BLUE);
				txt_view_lunch.setTextColor(Color.BLUE);
				txt_view_Dinner.setTextColor(Color.BLUE);
				txt_view_Tiffin.setTextColor(Color.BLUE);
				txt_view_Pizza_Burgers.setTextColor(Color.BLUE);
				txt_view_Chinese.setTextColor(Color.BLUE);
				txt_view_Biryani.setTextColor(Color.RED);
				txt_view_Snacks.setTextColor(Color.BLUE);
				txt_view_Bakery.setTextColor(Color.BLUE);
				txt_view_Dairy.setTextColor(Color.BLUE);
				txt_view_Cake.setTextColor(Color.BLUE);
				txt_view_Sweets.setTextColor(Color.BLUE);
				txt_view_icecream.setTextColor(Color.BLUE);
				txt_view_Chocolates.setTextColor(Color.BLUE);
				progressDialog.dismiss();
				progressDialog = new ProgressDialog(getContext());
				progressDialog.setMessage("Loading...");
				progressDialog.show();
				loadFoodMenu("Biryani");
			}
		});
		txt_view_Snacks.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				txt_view_breakfast.setTextColor(Color.BLUE);
				txt_view_lunch.setTextColor(Color.BLUE);
				txt_view_Dinner.setTextColor(Color.BLUE);
				txt_view_Tiffin.setTextColor(Color.BLUE);
				txt_view_Pizza_Burgers.setTextColor(Color.BLUE);
				txt_view_Chinese.setTextColor(Color.BLUE);
				txt_view_Biryani.setTextColor(Color.BLUE);
				txt_view_Snacks.setTextColor(Color.RED);
				txt_view_Bakery.setTextColor(Color.BLUE);
				txt_view_Dairy.setTextColor(Color.BLUE);
				txt_view_Cake.setTextColor(Color.BLUE);
				txt_view_Sweets.setTextColor(Color.BLUE);
				txt_view_icecream.setTextColor(Color.BLUE);
				txt_view_Chocolates.setTextColor(Color.BLUE);
				progressDialog.dismiss();
				progressDialog = new ProgressDialog(getContext());
				progressDialog.setMessage("Loading...");
				progressDialog.show();
				loadFoodMenu("Snacks");
			}
		});
		txt_view_Bakery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				txt_view_breakfast.setTextColor(Color.BLUE);
				txt_view_lunch.setTextColor(Color.BLUE);
				txt_view_Dinner.setTextColor(Color.BLUE);
				txt_view_Tiffin.setTextColor(Color.BLUE);
				txt_view_Pizza_Burgers.setTextColor(Color.BLUE);
				txt_view_Chinese.setTextColor(Color.BLUE);
				txt_view_Biryani.setTextColor(Color.BLUE);
				txt_view_Snacks.setTextColor(Color.BLUE);
				txt_view_Bakery.setTextColor(Color.RED);
				txt_view_Dairy.setTextColor(Color.BLUE);
				txt_view_Cake.setTextColor(Color.BLUE);
				txt_view_Sweets.setTextColor(Color.BLUE);
				txt_view_icecream.setTextColor(Color.BLUE);
				txt_view_Chocolates.setTextColor(Color.BLUE);
				progressDialog.dismiss();
				progressDialog = new ProgressDialog(getContext());
				progressDialog.setMessage("Loading...");
				progressDialog.show();
				loadFoodMenu("Bakery");
			}
		});
		txt_view_Dairy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				txt_view_breakfast.setTextColor(Color.BLUE);
				txt_view_lunch.setTextColor(Color.BLUE);
				txt_view_Dinner.setTextColor(Color.BLUE);
				txt_view_Tiffin.setTextColor(Color.BLUE);
				txt_view_Pizza_Burgers.setTextColor(Color.BLUE);
				txt_view_Chinese.setTextColor(Color.BLUE);
				txt_view_Biryani.setTextColor(Color.BLUE);
				txt_view_Snacks.setTextColor(Color.BLUE);
				txt_view_Bakery.setTextColor(Color.BLUE);
				txt_view_Dairy.setTextColor(Color.RED);
				txt_view_Cake.setTextColor(Color.BLUE);
				txt_view_Sweets.setTextColor(Color.BLUE);
				txt_view_icecream.setTextColor(Color.BLUE);
				txt_view_Chocolates.setTextColor(Color.BLUE);
				progressDialog.dismiss();
				progressDialog = new ProgressDialog(getContext());
				progressDialog.setMessage("Loading...");
				progressDialog.show();
				loadFoodMenu("Dairy");
			}
		});
		txt_view_Cake.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				txt_view_breakfast.setTextColor(Color.BLUE);
				txt_view_lunch.setTextColor(Color.BLUE);
				txt_view_Dinner.setTextColor(Color.BLUE);
				txt_view_Tiffin.setTextColor(Color.BLUE);
				txt_view_Pizza_Burgers.setTextColor(Color.BLUE);
				txt_view_Chinese.setTextColor(Color.BLUE);
				txt_view_Biryani.setTextColor(Color.BLUE);
				txt_view_Snacks.setTextColor(Color.BLUE);
				txt_view_Bakery.setTextColor(Color.BLUE);
				txt_view_Dairy.setTextColor(Color.BLUE);
				txt_view_Cake.setTextColor(Color.RED);
				txt_view_Sweets.setTextColor(Color.BLUE);
				txt_view_icecream.setTextColor(Color.BLUE);
				txt_view_Chocolates.setTextColor(Color.BLUE);
				progressDialog.dismiss();
				progressDialog = new ProgressDialog(getContext());
				progressDialog.setMessage("Loading...");
				progressDialog.show();
				loadFoodMenu("Cake");
			}
		});
		txt_view_Sweets.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				txt_view_breakfast.setTextColor(Color.BLUE);
				txt_view_lunch.setTextColor(Color.BLUE);
				txt_view_Dinner.setTextColor(Color.BLUE);
				txt_view_Tiffin.setTextColor(Color.BLUE);
				txt_view_Pizza_Burgers.setTextColor(Color.BLUE);
				txt_view_Chinese.setTextColor(Color.BLUE);
				txt_view_Biryani.setTextColor(Color.BLUE);
				txt_view_Snacks.setTextColor(Color.BLUE);
				txt_view_Bakery.setTextColor(Color.BLUE);
				txt_view_Dairy.setTextColor(Color.BLUE);
				txt_view_Cake.setTextColor(Color.BLUE);
				txt_view_Sweets.setTextColor(Color.RED);
				txt_view_icecream.setTextColor(Color.BLUE);
				txt_view_Chocolates.setTextColor(Color.BLUE);
				progressDialog.dismiss();
				progressDialog = new ProgressDialog(getContext());
				progressDialog.setMessage("Loading...");
				progressDialog.show();
				loadFoodMenu("Sweets");
			}
		});
		txt_view_icecream.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				txt_view_breakfast.setTextColor(Color.BLUE);
				txt_view_lunch.setTextColor(Color.BLUE);
				txt_view_Dinner.setTextColor(Color.BLUE);
				txt_view_Tiffin.setTextColor(Color.BLUE);
				txt_view_Pizza_Burgers.setTextColor(Color.BLUE);
				txt_view_Chinese.setTextColor(Color.BLUE);
				txt_view_Biryani.setTextColor(Color.BLUE);
				txt_view_Snacks.setTextColor(Color.BLUE);
				txt_view_Bakery.setTextColor(Color.BLUE);
				txt_view_Dairy.setTextColor(Color.BLUE);
				txt_view_Cake.setTextColor(Color.BLUE);
				txt_view_Sweets.setTextColor(Color.BLUE);
				txt_view_icecream.setTextColor(Color.RED);
				txt_view_Chocolates.setTextColor(Color.BLUE);
				progressDialog.dismiss();
				progressDialog = new ProgressDialog(getContext());
				progressDialog.setMessage("Loading...");
				progressDialog.show();
				loadFoodMenu("icecream ");
			}
		});
		txt_view_Chocolates.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				txt_view_breakfast.setTextColor(Color.BLUE);
				txt_view_lunch.setTextColor(Color.BLUE);
				txt_view_Dinner.setTextColor(Color.BLUE);
				txt_view_Tiffin.setTextColor(Color.BLUE);
				txt_view_Pizza_Burgers.setTextColor(Color.BLUE);
				txt_view_Chinese.setTextColor(Color.BLUE);
				txt_view_Biryani.setTextColor(Color.BLUE);
				txt_view_Snacks.setTextColor(Color.BLUE);
				txt_view_Bakery.setTextColor(Color.BLUE);
				txt_view_Dairy.setTextColor(Color.BLUE);
				txt_view_Cake.setTextColor(Color.BLUE);
				txt_view_Sweets.setTextColor(Color.BLUE);
				txt_view_icecream.setTextColor(Color.BLUE);
				txt_view_Chocolates.setTextColor(Color.RED);
				progressDialog.dismiss();
				progressDialog = new ProgressDialog(getContext());
				progressDialog.setMessage("Loading...");
				progressDialog.show();
				loadFoodMenu("Chocolates");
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
	 * Starts a realtime query for the society's menu: all items when category is null, otherwise
	 * those whose searchKeyBySocietySubCat equals societyId followed by the category. The listener
	 * stays attached, so onDataChange runs for the first result and again after each change to
	 * matching data, until the next call or onDestroy removes it.
	 */
	private void loadFoodMenu(final String category) {
		// A new list object marks this load; a close-status callback started by an earlier load
		// compares its own list to this field and stops when they differ.
		menuItems = new ArrayList<MenuItemModel>();
		// Captures this load's number. Example: the initial load gets 1; a tap on Dinner makes it
		// 2, so a late callback from load 1 sees 1 != 2 and returns.
		final int load = ++loadCount;
		// The previous load's listener is removed before the new one is added.
		if (menuItemsRef != null) menuItemsRef.removeEventListener(menuItemsListener);
		if(category == null){
			menuItemsRef = FirebaseDatabase.getInstance().getReference("MENU_FOOD_TEST").orderByChild("societyId").equalTo(societyId);
		}else
		{
			menuItemsRef = FirebaseDatabase.getInstance().getReference("MENU_FOOD_TEST").orderByChild("searchKeyBySocietySubCat").equalTo(societyId + category);
		}

		menuItemsListener = menuItemsRef.addValueEventListener(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {
				// Drops results from an older load so they cannot overwrite the current list or
				// adapter.
				if (load != loadCount) {
					return;
				}
				// Clearing rather than replacing keeps the same list object, so the identity check
				// in loadMenuItems still accepts refreshes of this load.
				menuItems.clear();
				for (DataSnapshot postSnapshot: dataSnapshot.getChildren()) {
					// Each child is mapped onto MenuItemModel and added in snapshot order, which
					// the later sort in loadMenuItems overrides.
					MenuItemModel menuItem = postSnapshot.getValue(MenuItemModel.class);
					menuItems.add(menuItem);
				}

				// With no matches, a single placeholder item named "No Service Found" is shown
				// directly, and the close-status lookup and sorting are skipped.
				if (menuItems == null || menuItems.size() <= 0) {
					MenuItemModel menuItem = new MenuItemModel();
					menuItem.setItemName("No Service Found");
					menuItems.add(menuItem);

					menuAdapter = new ClientMenuListAdapter(menuItems,getActivity() ,  progressDialog, appAdmin );
					recyclerView.setAdapter(menuAdapter);
					progressDialog.hide();
				} else {
					// Non-empty results go on to the close-status join, passing this load's
					// category so pinned ordering applies only to category views.
					loadMenuItems(menuItems, category);
				}
			}

			@Override
			public void onCancelled(DatabaseError databaseError) {
				// A failed or denied read only logs and hides the dialog; the current adapter
				// stays in place.
				Log.e("dd", "Failed to read user", databaseError.toException());
				progressDialog.hide();
			}
		});
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		menuAdapter.destroyAd();
		progressDialog.dismiss();
		if (menuItemsRef != null) menuItemsRef.removeEventListener(menuItemsListener);
		if (menuClosedRef != null) menuClosedRef.removeEventListener(menuClosedListener);
	}
/**
 * Attaches each item's close status by its menuId, orders the items, and puts pinned items first
 * when a category is set. It then installs the result as the new adapter.
 */
private void loadMenuItems( final List<MenuItemModel> menuItemList , final String cat) {

		FirebaseDatabase mFirebaseInstance = FirebaseDatabase.getInstance();

		// Created once per call and captured by the listener, so every refire of this listener
		// writes into the same map.
		final Map<String,String> menuCloseMap = new HashMap<String, String>();
        DatabaseReference mMenuClosedDatabaseReference = mFirebaseInstance.getReference("SERVICE_MENU_CLOSE_TEST");
        // Only one close-status listener is kept: the one from the previous load or refresh is
        // detached before this one is stored.
        if (menuClosedRef != null) menuClosedRef.removeEventListener(menuClosedListener);
        menuClosedRef = mMenuClosedDatabaseReference;
        // Reads the whole SERVICE_MENU_CLOSE_TEST node, not just this list's menuIds, and stays
        // attached, so any change there reruns the join, sort and adapter swap.
        menuClosedListener = mMenuClosedDatabaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Compares by identity, not equality: it stops once loadFoodMenu has created a
                // newer list, while refreshes of the same load, which clear and refill the same
                // object, still pass.
                if (menuItemList != menuItems) {
                    return;
                }
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    MenuModel menuModel = postSnapshot.getValue(MenuModel.class);

                    // Each item has its own close record, keyed by the item's menuId. If two
                    // entries share a menuId, the one read later wins because put replaces the
                    // earlier value.
                    menuCloseMap.put(menuModel.getMenuId(), menuModel.getCloseStatus());
                }
                for(int i= 0; i < menuItemList.size(); i++)
                {
                    // An item whose menuId has no entry in the map gets a null close status.
                    menuItemList.get(i).setStatus(menuCloseMap.get(menuItemList.get(i).getMenuId()));
                }

    			// Sorts with MenuItemTimeComparator and then reverses, so the list ends in the
    			// opposite of the comparator's order; items the comparator ties end up in reversed
    			// relative order.
    			Collections.sort(menuItemList, new MenuItemTimeComparator());
                Collections.reverse(menuItemList);

    			int arraySize = 0;
    			if (menuItemList != null) {
    				arraySize = menuItemList.size();
    			}
    			List<MenuItemModel> menuItemListSorted = new ArrayList<>();
    			List<MenuItemModel> menuItemListNormal = new ArrayList<>();
    			List<MenuItemModel> menuItemListAll = new ArrayList<>();
    			// Partitioning in one pass keeps the sorted order inside each group. Example:
    			// sorted A (pinned "Y"), B ("N"), C ("y") becomes A, C, B; a null pinned value
    			// counts as not pinned because the literal "Y" is the receiver of
    			// equalsIgnoreCase.
    			if (cat != null) {
    				// Within a category, items flagged "Y" come first
    				for (int i = 0; i < menuItemList.size(); i++) {
    					if ("Y".equalsIgnoreCase(menuItemList.get(i).getPinned())) {
    						menuItemListSorted.add(menuItemList.get(i));
    					} else {
    						menuItemListNormal.add(menuItemList.get(i));
    					}
    				}
    				menuItemListSorted.addAll(menuItemListNormal);
    				menuItemListAll = menuItemListSorted;
    			} else {
    				// Without a category the sorted items are copied unchanged, with no pinned
    				// grouping.
    				menuItemListAll.addAll(menuItemList);
    			}

    			// The adapter receives a list distinct from menuItems, so a later clear of
    			// menuItems by a refresh does not empty the list given to it.
    			menuAdapter = new ClientMenuListAdapter(menuItemListAll, getActivity(), progressDialog, appAdmin);

    			recyclerView.setAdapter(menuAdapter);
    			// Reapplies whatever is typed in the search box, so an active search survives the
    			// adapter swap.
    			menuAdapter.getFilter().filter(((EditText) rootView.findViewById(R.id.txt_view_by_search_box)).getText().toString());
    			progressDialog.hide();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On failure only a log line is written, and the adapter from any earlier join
                // stays.
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });

		// Runs right after the listener is attached and before its first callback, so the dialog
		// goes away without waiting for close statuses.
		progressDialog.hide();

	}


}
