/*
 * Lets a user pick a food category and share that society's vendor names, with or without mobile
 * numbers, as plain text. onCreate reads the "societyId" extra, fills the spinner and wires two
 * buttons whose only difference is whether each vendor line adds "@" and the mobile number. Each
 * button maps the category to a database node with categoryToNode and queries MenuItemModel
 * records whose searchKeyBySocietySubCat equals societyId followed by the category. It builds
 * vendorSummary from those records, then calls currentTime to open the share chooser.
 * vendorSummary is shared state: the listener writes it and currentTime reads it, so it must be
 * set before that call.
 */
package com.telnovo.mycommunityapp.share;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.city.City;
import com.telnovo.mycommunityapp.menu.MenuItemModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareVendorListActivity extends BaseActivity {

    private ProgressBar progressBar;
    private Button withoutNumberButton, withNumberButton;
    Spinner categorySpinner;
    /**
     * Built by the button listeners and read by currentTime. null means the last query returned no
     * vendors.
     */
    String vendorSummary = null;
    /**
     * Spinner entries. Index 0 is a placeholder that categoryToNode maps to null.
     */
    List<String> categoryNames = new ArrayList<>();
    Map<String,City> hashMap = new HashMap<>();
    List<City> cities = new ArrayList<City>();

    // Maps a food category to the database node holding its menus
    private String categoryToNode(String category) {

        // Matching ignores case. These names must match the spinner entries exactly, including the
        // trailing space in "icecream ". The nodes are the ones MenuFirebaseWriter writes them to.
        if ("Breakfast".equalsIgnoreCase(category)
                || "Snacks".equalsIgnoreCase(category)  || "Bakery".equalsIgnoreCase(category) || "Pizza/Burgers".equalsIgnoreCase(category) ) {

            return "MENU_FOOD_TEST";

        }else if ("Lunch".equalsIgnoreCase(category)
                || "Dinner".equalsIgnoreCase(category)  || "Chinese".equalsIgnoreCase(category)
                || "Biryani".equalsIgnoreCase(category) || "Tiffin".equalsIgnoreCase(category) ) {

            return "MENU_FOOD_TEST";

        }else if ("Vegetable".equalsIgnoreCase(category)
                || "Fruits".equalsIgnoreCase(category)  || "Kirana".equalsIgnoreCase(category)
                || "Nonveg".equalsIgnoreCase(category) ) {

            // Only Vegetable, Fruits, Kirana and Nonveg map to the grocery node. The other three
            // groups all return MENU_FOOD_TEST.
            return "MENU_GROCERY_TEST";

        }else if ("Cake".equalsIgnoreCase(category)
                || "Sweets".equalsIgnoreCase(category)  || "icecream ".equalsIgnoreCase(category)
                || "Chocolates".equalsIgnoreCase(category) || "Dairy".equalsIgnoreCase(category) ) {

            return "MENU_FOOD_TEST";

        }

        // Any other category returns null. This includes the placeholder.
        return null;
    }

    // Shares the vendor summary as plain text through a chooser
    private void currentTime() {

        // ACTION_SEND with type text/plain lets the chooser offer any installed app that accepts
        // shared text.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        String sub = "Sample Tech ";
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, sub);
        // When vendorSummary is null, that part of the body is left empty.
        String body = "\nHello,\n"+(vendorSummary == null ? "" : vendorSummary)+"\n"+"Recommending SampleEats to easily order food and grocery products at your location.\n\n";
        // The body is followed directly by a store page address built from the app id.
        sendIntent.putExtra(Intent.EXTRA_TEXT, body+"https://play.google.com/store/apps/details?id=" + "com.example.mycommunityapp");
        // createChooser shows the app picker on every share, titled "Share With", instead of
        // reusing a default app.
        this.startActivity(Intent.createChooser(sendIntent, "Share With"));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.share_vendor_list_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Share Vendor List");
        // getExtras() is dereferenced, so the screen must be started with an extras bundle.
        // societyId is effectively final, which lets the click listeners below read it.
        String societyId = getIntent().getExtras().getString("societyId");

        categorySpinner = (Spinner) findViewById(R.id.spinner_company);

        // List order is display order, and the placeholder comes first so the spinner starts on
        // it. Each other entry needs a matching branch in categoryToNode, or both buttons ignore
        // it.
        categoryNames.add("Select Food Category");
        categoryNames.add("Breakfast");
        categoryNames.add("Snacks");
        categoryNames.add("Bakery");
        categoryNames.add("Pizza/Burgers");
        categoryNames.add("Lunch");
        categoryNames.add("Biryani");
        categoryNames.add("Chinese");
        categoryNames.add("Dinner");
        categoryNames.add("Tiffin");
        categoryNames.add("Dairy");
        categoryNames.add("Cake");
        categoryNames.add("Sweets");
        categoryNames.add("icecream ");
        categoryNames.add("Chocolates");
        categoryNames.add("Vegetable");
        categoryNames.add("Fruits");
        categoryNames.add("Kirana");
        categoryNames.add("Nonveg");

        // spinner_item_black styles the closed spinner, and the platform layout styles the
        // dropdown rows.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_item_black, categoryNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(dataAdapter);

        final FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();

        withoutNumberButton =  findViewById(R.id.btn_without_number);
        withNumberButton = findViewById(R.id.btn_with_number);
        progressBar =  findViewById(R.id.progressBar);

        // Runtime permission checks apply only from API 23 (M); on earlier versions these
        // permissions are granted at install. Each permission is requested separately, with code
        // 100 for write and 1 for read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }

        withoutNumberButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Returning when categoryToNode gives null makes the placeholder, or any unmapped
                // entry, a no-op before a query is built.
                final String category = categorySpinner.getSelectedItem().toString();
                if (categoryToNode(category) == null) {
                    return;
                }

                // The key joins societyId and the exact spinner text, so society "S1" with
                // "Breakfast" queries for "S1Breakfast". Records are found only if their
                // searchKeyBySocietySubCat was stored in the same form.
                Query query = FirebaseDatabase.getInstance().getReference().child(
                        categoryToNode(category))
                        .orderByChild("searchKeyBySocietySubCat")
                        .equalTo(societyId+category);


                query.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // Resetting on each snapshot makes the summary reflect only this result.
                        // The header is added before the first vendor, so vendors P and Q give the
                        // header line, then "P", then "Q", each ending in a newline.
                        vendorSummary = null;
                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {

                            MenuItemModel p = dataSnapshot.getValue(MenuItemModel.class);

                            if (vendorSummary == null) {
                                vendorSummary = "No. of "+category+" food vendors for our society\n";
                                vendorSummary = vendorSummary + p.getVendorName() + "\n";
                            } else {
                                vendorSummary = vendorSummary + p.getVendorName() + "\n";
                            }

                        }

                        // Runs even when no vendor matched; the shared text then leaves the
                        // summary out.
                        currentTime();

                        // The toast shows vendorSummary, or only the header line when it is null.
                        Toast.makeText(getApplicationContext(), vendorSummary == null ? "No. of "+category+" food vendors for our society\n" : vendorSummary,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(DatabaseError firebaseError) {
                        Log.e("dd","Failed to read user", firebaseError.toException());
                    }
                });


            }
        });
        // This works like the other button, but each vendor line is name@mobile, so vendor P with
        // number 12345 adds "P@12345" and a newline.
        withNumberButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                final String category = categorySpinner.getSelectedItem().toString();
                if (categoryToNode(category) == null) {
                    return;
                }

                Query query = FirebaseDatabase.getInstance().getReference().child(
                        categoryToNode(category))
                        .orderByChild("searchKeyBySocietySubCat")
                        .equalTo(societyId+category);


                query.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        vendorSummary = null;
                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {

                            MenuItemModel p = dataSnapshot.getValue(MenuItemModel.class);
                            if (vendorSummary == null) {
                                vendorSummary = "No. of "+category+" food vendors for our society\n";
                                vendorSummary = vendorSummary + p.getVendorName()+ "@"+p.getMobileNumber() + "\n";
                            } else {
                                vendorSummary = vendorSummary + p.getVendorName() + "@"+p.getMobileNumber() + "\n";
                            }

                        }

                        // vendorSummary has just been rebuilt, so the chooser and the toast show
                        // this query's vendors.
                        currentTime();
                        Toast.makeText(getApplicationContext(), vendorSummary == null ? "No. of "+category+" food vendors for our society\n" : vendorSummary,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(DatabaseError firebaseError) {
                        Log.e("dd","Failed to read user", firebaseError.toException());
                    }
                });


            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        //handle visibility of views
        progressBar.setVisibility(View.GONE);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves as the back button.
        onBackPressed();
        return true;
    }




}
