/*
 * Lists the photos of one product and deletes a photo once the user taps it and confirms.
 * onCreateView reads productId from the arguments and, when it is present, loadProducts listens to
 * the whole PRODUCT_PHOTO_TEST node and keeps only that product's photos. A tap opens
 * confirmDelete, whose YES button calls deleteProduct. The listener is detached in onDestroyView,
 * and products is shared by the listener and the tap handler.
 */
package com.telnovo.mycommunityapp.menuproduct;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.home.FoodieMainActivity;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;
import com.telnovo.mycommunityapp.saathi.media.ProductPhotoModel;

import java.util.ArrayList;
import java.util.List;

public class ProductPhotoListFragment extends Fragment {
    private Activity activity;
    View rootView;


    RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Created in loadProducts and only refilled after that; it stays null when no productId was
     * given.
     */
    List<ProductPhotoModel> products;

    /**
     * Held so onDestroyView can remove it; it is null when no listener is attached.
     */
    private ValueEventListener photoListener;

    /**
     * Filtering happens on the client: every photo in the node is read and compared with productId
     * without regard to case. Example: productId "p1" keeps a photo whose productId is "P1".
     */
    private void loadProducts(String productId) {
        products = new ArrayList<>();
        photoListener = new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                products.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    ProductPhotoModel menuModel = snapshot.getValue(ProductPhotoModel.class);
                    if(productId.equalsIgnoreCase(menuModel.getProductId())) {
                        products.add(menuModel);
                    }
                }
                // An empty result still sets an adapter after the message, so any earlier list is
                // replaced by an empty one.
                if(products.size() == 0) {
                    showMessage("Product","No Product Found for selected criteria");
                }
                ProductPhotoAdapter adapter1 = new ProductPhotoAdapter(products, activity);
                recyclerView.setAdapter(adapter1);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        };
        // The listener stays attached until onDestroyView removes it from the same node path.
        FirebaseDatabase.getInstance().getReference("PRODUCT_PHOTO_TEST").addValueEventListener(photoListener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.admin_home_fragment, container, false);
        ButterKnife.bind(this, rootView);
        activity = getActivity();
        FirebaseApp.initializeApp(getActivity());

        FirebaseAuth.getInstance();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        Bundle extras = this.getArguments();
        extras.getString("serviceID");
        String productId = extras.getString("productId");
        // Without productId, no listener is attached and the list stays empty.
        if(productId!=null) {
            loadProducts(productId);
        }



        recyclerView.addOnItemTouchListener(new RecyclerTapListener(rootView.getContext(),
                new RecyclerTapListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Indexes products, which the current adapter was built from.
                        ProductPhotoModel note = products.get(position);
                        confirmDelete(note);

                    }
                }));


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reference is rebuilt from the same path, so removing this listener object detaches
        // the one added in loadProducts.
        if (photoListener != null) {
            FirebaseDatabase.getInstance().getReference("PRODUCT_PHOTO_TEST").removeEventListener(photoListener);
            photoListener = null;
        }
    }


    /**
     * Reads the photo's node once and removes each of its children. Once all of them are gone, the
     * node itself no longer exists, because the Realtime Database keeps no empty nodes.
     */
    private void deleteProduct(final ProductPhotoModel note) {
        FirebaseDatabase.getInstance().getReference().child("PRODUCT_PHOTO_TEST").child(note.getPhotoId()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot noteSnapShot : snapshot.getChildren()) {
                    noteSnapShot.getRef().removeValue();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("sdf", "onCancelled", databaseError.toException());

            }
        });

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.home, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.home : {
                Intent intent = new Intent(getContext(),FoodieMainActivity.class);
                startActivity(intent);
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * OK has no listener, so it only dismisses the dialog.
     */
    private void showMessage(String title,String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", null);
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Nothing is deleted unless YES is pressed; NO cancels the dialog.
     */
    private void confirmDelete(final ProductPhotoModel note) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Delete Photo..");
        builder.setMessage("Are you sure want to delete this photo ?");
        builder.setIcon(R.mipmap.logowhite);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteProduct(note);
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }
}
