/*
 * Binds MenuItemModel records to RecyclerView rows, choosing one of four holder classes from each
 * record's category, and wires each row's buttons to calling, chat links, sharing, reviews,
 * catalogue and online-order screens. Unless adFree is "Y", several actions first load an
 * interstitial ad that shows itself when ready. onCreateViewHolder stores each inflated row in
 * rootView, which the dialog helpers later use as an inflation parent, so dialogs open only after
 * a row exists. Reviews, photos, service details and cards are read once from Firebase Realtime
 * Database. ServiceFilter replaces items with a description-matched subset of allItems.
 */
package com.telnovo.mycommunityapp.more;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.audit.AuditLog;
import com.telnovo.mycommunityapp.audit.AuditLogRepository;
import com.telnovo.mycommunityapp.bcard.BusinessCard;
import com.telnovo.mycommunityapp.bcard.ScreenshotPreviewActivity;
import com.telnovo.mycommunityapp.bcard.CardListActivity;
import com.telnovo.mycommunityapp.catalogue.ViewCatalogueListActivity;
import com.telnovo.mycommunityapp.company.WebViewActivity;
import com.telnovo.mycommunityapp.food.OrderActivity;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;
import com.telnovo.mycommunityapp.menu.MenuFirebaseWriter;
import com.telnovo.mycommunityapp.menu.MenuItemModel;
import com.telnovo.mycommunityapp.menuproduct.ClientProductPhotoAdapter;
import com.telnovo.mycommunityapp.saathi.media.ProductPhotoModel;
import com.telnovo.mycommunityapp.offer.OfferListActivity;
import com.telnovo.mycommunityapp.online.KiranaOnlineActivity;
import com.telnovo.mycommunityapp.online.OnlineActivity;
import com.telnovo.mycommunityapp.util.ZoomImageActivity;
import com.telnovo.mycommunityapp.review.Review;
import com.telnovo.mycommunityapp.review.ReviewListAdapter;
import com.telnovo.mycommunityapp.review.ReviewRepository;
import com.telnovo.mycommunityapp.seller.Service;
import com.telnovo.mycommunityapp.media.ImageModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Implements Filterable so a search box can call getFilter; the filter replaces items and calls
 * notifyDataSetChanged, while allItems keeps the list given to the constructor as the source every
 * search runs against.
 */
public class ClientServiceMenuListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private final String tag = ClientServiceMenuListAdapter.class.getSimpleName();
    /**
     * View type codes produced by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder; a category matching none of them yields 10, which onCreateViewHolder
     * handles but onBindViewHolder does not.
     */
    int typeFood = 1;
    int typeShop = 2;
    int typeService = 3;
    int typeCatalogue = 4;

    /**
     * Created on the first getFilter call and reused for every later call.
     */
    private Filter filter;
    private Context context;

    /**
     * items is what the adapter counts and binds, and a filter pass may replace it; allItems stays
     * the constructor's list and is what each filter pass searches, so clearing the query brings
     * the full list back.
     */
    private List<MenuItemModel> items;
    private List<MenuItemModel> allItems;
    private Activity activity;
    /**
     * Refreshed from FirebaseAuth.getInstance() by the review, online and contact handlers before
     * they read it; showWriteReviewDialog reads it again later, when OK is tapped.
     */
    private FirebaseAuth auth;
    private String mode;
    /**
     * Holds the most recently inflated row; the dialog helpers call findViewById on it to get a
     * parent for inflating their own layouts.
     */
    View rootView;

    /**
     * Target list for the review and photo dialogs; it is configured right after ButterKnife.bind
     * on each dialog's view, which the code relies on to point the field at that dialog's list.
     */
    RecyclerView recyclerView;

    /**
     * Ads are skipped only when this equals "Y" ignoring case; any other value, null included,
     * lets the click handlers load an ad.
     */
    String adFree;
    /**
     * Supplied by the caller and hidden at the end of each bind of a row with a known view type.
     */
    ProgressDialog progressDialog;


    /**
     * Created in the constructor only when context is non-null; every click handler reuses this
     * one instance together with interstitialListener.
     */
    private InterstitialAd interstitialAd;
    InterstitialAdListener interstitialListener;

    /**
     * items and allItems start as the same list object, so changes the caller makes to that list
     * show in both until a filter pass replaces items with another list.
     */
    public ClientServiceMenuListAdapter(List<MenuItemModel> items, Context context, ProgressDialog progressDialog, String adFree) {
        this.items = items;
        this.allItems = items;
        this.context = context;
        this.mode = mode;
        this.adFree = adFree;
        this.progressDialog = progressDialog;
        if (context != null) {
            // The ad object is tied to the constructor's context; destroyAd releases it.
            interstitialAd = new InterstitialAd(context, "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID");
            // The listener calls show as soon as loading finishes, so each loadAd call from a
            // click handler ends in a displayed ad when loading succeeds; display, dismissal,
            // clicks, impressions and errors are only logged.
            interstitialListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                    Log.e(tag, "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    Log.e(tag, "Interstitial ad dismissed.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
                    // Show the ad
                    interstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    Log.d(tag, "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    Log.d(tag, "Interstitial ad impression logged!");
                }
            };
        }


    }

    /**
     * Lazily creates one ServiceFilter and hands back the same instance on later calls, so
     * filtering state lives in one object per adapter.
     */
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ServiceFilter();
        }
        return filter;
    }

    /**
     * The four holder classes declare the same views; keeping them as separate classes lets
     * onBindViewHolder cast to exactly the class onCreateViewHolder produced for that view type.
     */
    public class ClientFoodMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView serviceName,
                slogan,
                type,
                lastUpdateDateTime,
                users,
                delivery,
                deliveryCharge;
        TextView menuImages;
        TextView join, share, call, chat, online, review,view_review;
        Switch simpleSwitch1;
        RatingBar serviceRating;
        ImageView serviceAttachmentImage;
        ImageView menuAttachmentImage;
        ListView listView;
        ImageView overflow;
        LinearLayout onlineMode;
        TextView txtImageClick;
        LinearLayout layoutTopPanel;

        public ClientFoodMenuViewHolder(View itemView) {
            super(itemView);
            // onBindViewHolder reads these view fields directly, so they need to be populated from
            // itemView through this bind call before any bind runs.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Left empty; every clickable view in the row gets its own listener in onBindViewHolder
         * instead.
         */
        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Same view set as the food holder; for shop rows onBindViewHolder also sets a logo background
     * on layoutTopPanel when the record is work-from-home.
     */
    public class ClientShopMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView serviceName,
                slogan,
                type,
                lastUpdateDateTime,
                users,
                delivery,
                deliveryCharge;
        TextView menuImages;
        TextView join, share, call, chat, online, review,view_review;
        Switch simpleSwitch1;
        RatingBar serviceRating;
        ImageView serviceAttachmentImage;
        ImageView menuAttachmentImage;
        ListView listView;
        ImageView overflow;
        LinearLayout onlineMode;
        TextView txtImageClick;
        LinearLayout layoutTopPanel;

        public ClientShopMenuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Holds rows inflated from client_service_menu_services_row_list, the one view type with a
     * layout of its own; the field names match the other holders so the bind code reads the same.
     */
    public class ClientServicesMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView serviceName,
                slogan,
                type,
                lastUpdateDateTime,
                users,
                delivery,
                deliveryCharge;
        TextView menuImages;
        TextView join, share, call, chat, online, review,view_review;
        Switch simpleSwitch1;
        RatingBar serviceRating;
        ImageView serviceAttachmentImage;
        ImageView menuAttachmentImage;
        ListView listView;
        ImageView overflow;
        TextView txtImageClick;
        LinearLayout onlineMode;
        LinearLayout layoutTopPanel;

        public ClientServicesMenuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Built from the shared row layout like food and shop; the separate class keeps the view type
     * and the cast in onBindViewHolder aligned.
     */
    public class ClientCatalogueMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView serviceName,
                slogan,
                type,
                lastUpdateDateTime,
                users,
                delivery,
                deliveryCharge;
        TextView menuImages;
        TextView join, share, call, chat, online, review,view_review;
        Switch simpleSwitch1;
        RatingBar serviceRating;
        ImageView serviceAttachmentImage;
        ImageView menuAttachmentImage;
        ListView listView;
        ImageView overflow;
        LinearLayout onlineMode;
        TextView txtImageClick;
        LinearLayout layoutTopPanel;


        public ClientCatalogueMenuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void onClick(View v) {

        }



    }


    /**
     * Food, shop and catalogue share one row layout and service uses its own; a row of unknown
     * type 10 still gets the shared layout in a food holder. Each call overwrites rootView with
     * the newly inflated row, which the dialog helpers read later.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        if(viewType == typeFood){
            rootView = LayoutInflater.from(context).inflate(R.layout.client_service_menu_row_list, parent,false);
            return new ClientFoodMenuViewHolder(rootView);
        }
        else if(viewType==typeShop){
            rootView = LayoutInflater.from(context).inflate(R.layout.client_service_menu_row_list, parent,false);
            return new ClientShopMenuViewHolder(rootView);
        }
        else if(viewType==typeService){
            rootView = LayoutInflater.from(context).inflate(R.layout.client_service_menu_services_row_list, parent,false);
            return new ClientServicesMenuViewHolder(rootView);
        }
        else if(viewType==typeCatalogue){
            rootView = LayoutInflater.from(context).inflate(R.layout.client_service_menu_row_list, parent,false);
            return new ClientCatalogueMenuViewHolder(rootView);
        }
        // unknown types get a freshly inflated row view of the shared layout
        rootView = LayoutInflater.from(context).inflate(R.layout.client_service_menu_row_list, parent,false);
        return new ClientFoodMenuViewHolder(rootView);

    }

    /**
     * Returns true only when getPackageInfo finds the package; a NameNotFoundException means it is
     * absent and gives false.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }


    /**
     * Opens a non-cancellable dialog listing the reviews whose productId equals the given id; the
     * dialog appears at once and its list fills in when the single read returns.
     */
    private void showReviewList(String productId) {

        // Looks up android.R.id.content inside the last inflated row; because attachToRoot is
        // false, the result serves only as a parent for layout parameters, and inflation proceeds
        // even when the lookup returns null.
        ViewGroup viewGroup = rootView.findViewById(android.R.id.content);
        //then we will inflate the custom alert dialog xml that we created
        View dialogView = LayoutInflater.from(context).inflate(R.layout.review_dialog, viewGroup, false);


        //Now we need an AlertDialog.Builder object
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        //setting the view of the builder to our custom view that we already inflated
        builder.setView(dialogView);
        // Not cancellable, so buttonOk is the only way this dialog closes.
        builder.setCancelable(false);

        //finally creating the alert dialog
        final AlertDialog alertDialog = builder.create();



        Button buttonOk = dialogView.findViewById(R.id.buttonOk);


        // The recyclerView field is configured immediately after this bind, which the code relies
        // on to make it refer to the list inside dialogView.
        ButterKnife.bind(this, dialogView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        List<Review> reviews=new ArrayList<>();

        // Single-value read: the listener fires once with every PRODUCT_RATING_TEST child whose
        // productId child equals productId, and it does not follow later changes.
        FirebaseDatabase.getInstance().getReference("PRODUCT_RATING_TEST").orderByChild("productId").equalTo(productId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing before filling keeps the list matched to this one snapshot.
                reviews.clear();

                for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                    Review review = dataSnapshot1.getValue(Review.class);
                    reviews.add(review);

                }
                // With no matching reviews, one placeholder Review with an empty user name and a
                // fixed comment is added, so an empty result still shows a row.
                if(reviews.size()==0){
                    Review selectStateItem = new Review();
                    selectStateItem.setUserName("");
                    selectStateItem.setComment("No Review submitted");
                    reviews.add(selectStateItem);
                }
                ReviewListAdapter reviewListAdapter = new ReviewListAdapter(reviews, context);
                recyclerView.setAdapter(reviewListAdapter);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a failed read the dialog stays open without an adapter; only the log records
                // the error.
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();

    }

    /**
     * Reads SERVICE_TEST children whose serviceID equals serviceId and opens ZoomImageActivity
     * with the full image id of the last match; with no match the url extra is null. The zoom
     * screen opens only after the read returns.
     */
    private void showServiceImage(final String serviceId) {
        FirebaseDatabase.getInstance().getReference().child("SERVICE_TEST").orderByChild("serviceID").equalTo(serviceId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String url=null;
                for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                    Service model=dataSnapshot1.getValue(Service.class);
                    url= model.getFullImageId();

                }

                Intent intent=new Intent(context, ZoomImageActivity.class);
                intent.putExtra("url",url);
                context.startActivity(intent);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });

    }
    /**
     * Does nothing when the constructor skipped creating the ad because context was null.
     */
    public void destroyAd() {
        if(interstitialAd!=null)
            interstitialAd.destroy();
    }

    /**
     * Reads MENU_PHOTO_TEST photos for productId into a non-cancellable dialog; unlike
     * showReviewList, the dialog is shown only from the success callback, so a failed read shows
     * nothing at all.
     */
    private void showMenuImages(final String productId) {
        Log.d("productIdddddddd", productId);
        ViewGroup viewGroup = rootView.findViewById(android.R.id.content);
        //then we will inflate the custom alert dialog xml that we created
        View dialogView = LayoutInflater.from(context).inflate(R.layout.product_imgs_dialog, viewGroup, false);


        //Now we need an AlertDialog.Builder object
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        //setting the view of the builder to our custom view that we already inflated
        builder.setView(dialogView);
        builder.setCancelable(false);

        //finally creating the alert dialog
        final AlertDialog alertDialog = builder.create();


        Button buttonOk = dialogView.findViewById(R.id.buttonOk);

        ButterKnife.bind(this, dialogView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Shared between the read callback, which fills it, and the tap listener, which indexes it
        // by adapter position.
        final List<ProductPhotoModel> photos = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference().child("MENU_PHOTO_TEST").orderByChild("productId").equalTo(productId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                photos.clear();
                Log.d("dataSnapshot", dataSnapshot.toString());
                for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                    ProductPhotoModel photo = dataSnapshot1.getValue(ProductPhotoModel.class);
                    photos.add(photo);

                }
                // An empty result gets a single placeholder photo whose imageUrl points at a
                // stored no-image picture, so the dialog always has one row once the read
                // succeeds.
                if (photos.size() == 0) {
                    ProductPhotoModel noImg = new ProductPhotoModel();
                    String url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/apps%2Fnoimageavailable.png?alt=media&token=YOUR_DOWNLOAD_TOKEN";
                    noImg.setImageUrl(url);
                    photos.add(noImg);
                }

                ClientProductPhotoAdapter pAdapter = new ClientProductPhotoAdapter(photos, context);
                recyclerView.setAdapter(pAdapter);
                alertDialog.show();

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });

        // A tap opens ZoomImageActivity with that photo's full image URL; the position indexes
        // photos directly because the photo adapter is built from this same list.
        recyclerView.addOnItemTouchListener(new RecyclerTapListener(rootView.getContext(), new RecyclerTapListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ProductPhotoModel photo = photos.get(position);
                Intent intent = new Intent(view.getContext(), ZoomImageActivity.class);
                intent.putExtra("url", photo.getFullImageUrl());
                context.startActivity(intent);
            }
        }));

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });


    }
    /**
     * No-argument constructor that leaves every field at its default: no items, no context and no
     * ad.
     */
    public ClientServiceMenuListAdapter() {

    }


    /**
     * Maps category to view type ignoring case; for example "food" gives 1 and "Catalogue" gives
     * 4. Any other category, null included, gives 10.
     */
    @Override
    public int getItemViewType(int position) {
        if("FOOD".equalsIgnoreCase(items.get(position).getCategory())){
            return typeFood;
        }
        else if("SHOP".equalsIgnoreCase(items.get(position).getCategory())){
            return typeShop;
        }
        else if("SERVICE".equalsIgnoreCase(items.get(position).getCategory())){
            return typeService;
        }
        else if("CATALOGUE".equalsIgnoreCase(items.get(position).getCategory())){
            return typeCatalogue;
        }
        return 10;
    }

    /**
     * Dispatches on the view type to one of four near-identical branches; a type-10 row matches
     * none of them, so it is neither filled in nor does it hide the progress dialog.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        if(getItemViewType(position)==typeFood){

            final ClientFoodMenuViewHolder holder = (ClientFoodMenuViewHolder) viewHolder;
            // model is captured by the click handlers below, so they act on the record bound here
            // until the holder is bound again.
            final MenuItemModel model = items.get(position);


            boolean workFromHome = "Y".equalsIgnoreCase(model.getWorkFromHome()) ? true : false;
            holder.serviceName.setText(model.getServiceName());
            holder.slogan.setText(model.getSlogan());
            holder.type.setText(model.getType());
            // Rounds the rating to one decimal before display: 3.46 formats as "3.5" and parses to
            // 3.5f. Locale.US keeps the decimal separator a dot, so Float.parseFloat accepts the
            // text whatever the device locale.
            holder.serviceRating.setRating(Float.parseFloat(String.format(Locale.US, "%.1f", model.getRating())));
            holder.users.setText(String.valueOf(model.getRatingCount()));
            holder.lastUpdateDateTime.setText("Last Update: " + model.getLastUpdateDate() + " " +
                    model.getLastUpdateTime()
            );
            // An empty or null delivery time clears the text, so a recycled row does not keep an
            // earlier record's value.
            if(!TextUtils.isEmpty(model.getDeliveryTime())) {
                holder.delivery.setText("Time: " + model.getDeliveryTime());
            } else {
                holder.delivery.setText("");
            }


            // Only one charge line is shown, and a nonzero delivery charge takes precedence over
            // the minimum-order line. Worked example: delivery charge 0, minimum order charge 20
            // and minimum order amount 200 give " Charge : " + rs + "20 " + lessthan + " " + rs +
            // "200". When the delivery charge and the minimum order amount are both zero, the
            // text is cleared.
            if(model.getDeliveryCharge()!=0){
                holder.deliveryCharge.setText(" Delivery Charge : "+ context.getString(R.string.rs)+""+ model.getDeliveryCharge());
            }
            else if(model.getMinOrderAmount()!=0){
                holder.deliveryCharge.setText(" Charge : "+ context.getString(R.string.rs)+""+ model.getMinOrderCharge()+" "+ context.getString(R.string.lessthan)+" "+ context.getString(R.string.rs)+""+ model.getMinOrderAmount());
            }
            else {
                holder.deliveryCharge.setText("");
            }





            // Fills a missing WhatsApp number with the contact number on the model itself, so the
            // share text, the chat link and the online screen extras all see the substituted
            // value.
            if (TextUtils.isEmpty(model.getWhatsAppNo()))

                model.setWhatsAppNo(model.getContactNo());

            // Clearing the adapter first stops a recycled row from showing the previous record's
            // list when this record has no description.
            holder.listView.setAdapter(null);
            // Service items split on the eight-ampersand separator come first, then the
            // description lines. Example: items "Tea&&&&&&&&Coffee" and description
            // "Open\nDelivery" give Tea, Coffee, Open, Delivery. The list is built only when the
            // description is non-empty, so service items alone are never listed.
            if(!TextUtils.isEmpty(model.getDescription())){
                String[] array1 = TextUtils.split(model.getServiceItems(), "&&&&&&&&");
                String[] array2 = TextUtils.split(model.getDescription(), System.lineSeparator());
                String[] mergedArray = Arrays.copyOf(array1, array1.length + array2.length);
                System.arraycopy(array2, 0, mergedArray, array1.length, array2.length);

                ArrayAdapter<String> arrayAdapter=new ArrayAdapter<>(context,
                        R.layout.activity_listview,
                        mergedArray );

                holder.listView.setAdapter(arrayAdapter);
                // A description hides the attachment image and its hint, but the attachment check
                // below runs afterwards and shows both again when an attachment URL exists.
                holder.serviceAttachmentImage.setVisibility(View.GONE);
                holder.txtImageClick.setVisibility(View.GONE);
            }

            // An attachment URL wins and loads stretched with FIT_XY. With only a website URL, an
            // empty load leaves the centered placeholder logo, which the click handler turns into
            // a link to the site. With neither, the image keeps whatever visibility the layout or
            // the lines above gave it.
            if (!TextUtils.isEmpty(model.getAttachmentUrl())) {
                holder.serviceAttachmentImage.setVisibility(View.VISIBLE);
                holder.txtImageClick.setVisibility(View.VISIBLE);
                holder.serviceAttachmentImage.setScaleType(ImageView.ScaleType.FIT_XY);
                RequestBuilder attachmentRequest = Glide.with(context).load(model.getAttachmentUrl());
                attachmentRequest.placeholder(R.mipmap.logowhite);
                attachmentRequest.into(holder.serviceAttachmentImage);
            } else if (!TextUtils.isEmpty(model.getWebsiteUrl())) {

                holder.serviceAttachmentImage.setVisibility(View.VISIBLE);
                holder.serviceAttachmentImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                RequestBuilder attachmentRequest = Glide.with(context).load("");
                attachmentRequest.placeholder(R.mipmap.logowhite);
                attachmentRequest.into(holder.serviceAttachmentImage);
            }


            //load service menu
            RequestBuilder menuRequest = Glide.with(context).load(model.getMenuImageUrl());
            // The logo placeholder shows while the menu image request is loading.
            menuRequest.placeholder(R.mipmap.logowhite);
            menuRequest.into(holder.menuAttachmentImage);


            // An "O" status shows the switch on and makes it non-clickable, so it works as a
            // display only. Other statuses show it off.
            if("O".equalsIgnoreCase(model.getOpenStatus())){
                holder.simpleSwitch1.setEnabled(true);
                holder.simpleSwitch1.setChecked(true);
                holder.simpleSwitch1.setClickable(false);
                holder.simpleSwitch1.setSelected(false);
            }
            else {
                holder.simpleSwitch1.setChecked(false);
                holder.simpleSwitch1.setClickable(true);
            }
            // This panel is shown only for online mode and hidden otherwise.
            if("Y".equalsIgnoreCase(model.getOnlineMode()))
                holder.onlineMode.setVisibility(View.VISIBLE);
            else
                holder.onlineMode.setVisibility(View.GONE);

            // Pattern shared by several handlers: unless adFree is "Y", an interstitial load
            // starts first and the listener shows it when ready, while the action itself goes
            // ahead immediately without waiting for the ad.
            holder.view_review.setOnClickListener(view -> {
                if(!"Y".equalsIgnoreCase(adFree)) {
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
                }
                // Reviews are listed by productId, while writing a review stores both the
                // serviceId and the productId.
                showReviewList(model.getProductId());
            });

            // Menu photos open without any ad load, unlike reviews, share, catalogue and writing a
            // review.
            holder.menuImages.setOnClickListener(v->{
                showMenuImages(model.getProductId());
            });

            holder.share.setOnClickListener((v) -> {

                if(!"Y".equalsIgnoreCase(adFree)) {
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
                }

                // A VmPolicy built with no detections replaces the process-wide policy, so no VM
                // checks apply from the first share tap onward.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());

                // The permission request is asynchronous and does not block; the image is written
                // to app-specific storage below whatever the user answers.
                requestStoragePermission(context);
                // Defaults to the app logo; when the row has an attachment URL, the attachment
                // view's drawing cache replaces it so the shared image matches what the row shows.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.logowhite);

                System.out.println("bitmapbitmap" +bitmap);
                if (!TextUtils.isEmpty(model.getAttachmentUrl())) {
                    holder.serviceAttachmentImage.setDrawingCacheEnabled(true);
                    bitmap = (holder.serviceAttachmentImage.getDrawingCache());
                }

                // ActivityNotFoundException is caught before Exception, its superclass, because
                // the reverse order makes the first catch unreachable and does not compile. With
                // no app able to receive the share, a toast says so.
                try {
                    // saveShareImage returns null on an IOException, and the share then goes out
                    // with an empty stream list and only the text; a null bitmap instead throws
                    // from compress and lands in the generic catch.
                    Uri uri = saveShareImage(bitmap);
                    ArrayList<Uri> imageUris = new ArrayList<Uri>();
                    if (uri != null) {
                        imageUris.add(uri);
                    }
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    String text ="";

                    String serviceName = model.getServiceName();
                    String serviceDesc = model.getDescription();

                    // Example with name Bakery, phone 111, WhatsApp 222 and description Fresh
                    // bread: the text starts with those four labelled lines, then a blank line and
                    // the fixed download line with the store link. A null description prints as
                    // "null".
                    text = "Service Name : " + serviceName +
                            "\nPhone No : "+model.getPhoneNo()+
                            "\nWhatsApp No: "+model.getWhatsAppNo()+
                            "\nService Description:  " + serviceDesc + "\n ";

                    text = text + "\nTo know more about products and services\ndownload foodieApp from google play store\n" +
                            "https://play.google.com/store/apps/details?id=com.example.communityapp";


                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            text);

                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
                            imageUris);

                    shareIntent.setType("image/*");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    context.startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "No app found to share", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Unable to share", Toast.LENGTH_SHORT).show();
                }

            });

            // Opens the catalogue list for this service when it has an id, otherwise a toast; the
            // ad load runs the same on both paths.
            holder.join.setOnClickListener((v) -> {

                if(!"Y".equalsIgnoreCase(adFree)) {
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
                }



                if(!TextUtils.isEmpty(model.getServiceId())){
                    Intent intent = new Intent(context, ViewCatalogueListActivity.class);
                    intent.putExtra("serviceId",model.getServiceId());
                    context.startActivity(intent);
                }else{
                    Toast.makeText(context,"No Catalogue for this service",Toast.LENGTH_SHORT).show();
                }

            });

            // With no menu URL, a tap zooms the attachment image and passes an ImageModel whose
            // description is the raw service items string; with a menu URL it reads the service
            // record and zooms its full image instead.
            holder.menuAttachmentImage.setOnClickListener(v ->{
                if(TextUtils.isEmpty(model.getMenuImageUrl())){
                    ImageModel imageModel = new ImageModel();
                    imageModel.setImageUrl(model.getAttachmentUrl());
                    imageModel.setDescription(model.getServiceItems());

                    Intent intent = new Intent(context, ZoomImageActivity.class);
                    intent.putExtra("imageModel",imageModel);
                    intent.putExtra("url",model.getAttachmentUrl());
                    context.startActivity(intent);
                }else{
                    showServiceImage(model.getServiceId());
                }
            });
            // No attachment but a website opens the site in WebViewActivity; no attachment and no
            // website does nothing; an attachment opens zoomed, exactly as the menu image fallback
            // does.
            holder.serviceAttachmentImage.setOnClickListener(v -> {

                if(TextUtils.isEmpty(model.getAttachmentUrl())) {
                    if (!TextUtils.isEmpty(model.getWebsiteUrl())) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", model.getWebsiteUrl());
                        context.startActivity(intent);

                    }
                }else{
                    ImageModel imageModel = new ImageModel();
                    imageModel.setImageUrl(model.getAttachmentUrl());
                    imageModel.setDescription(model.getServiceItems());

                    Intent intent = new Intent(context, ZoomImageActivity.class);
                    intent.putExtra("imageModel",imageModel);
                    intent.putExtra("url",model.getAttachmentUrl());
                    context.startActivity(intent);
                }
            });
            holder.review.setOnClickListener(v -> {
                if(!"Y".equalsIgnoreCase(adFree)) {
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
                }

                // The auth field is assigned here because showWriteReviewDialog reads it again
                // when OK is pressed. The dialog opens only while auth.getCurrentUser() is non-null.
                auth = FirebaseAuth.getInstance();
                if(auth.getCurrentUser()!=null) {
                    showWriteReviewDialog(model.getServiceId(),model);
                }else{
                    Toast.makeText(context,"Please login to write review",Toast.LENGTH_SHORT).show();
                }

            });

            // Each tap builds a new popup bound to this row's service id.
            holder.overflow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showOverflowMenu(holder.overflow, model.getServiceId());
                }
            });
            // The call is logged as contact mode "C" before dialing, so the audit record is
            // written even when dialing waits on a permission grant.
            holder.call.setOnClickListener(v -> {

                recordContact(model, "C");
                callNumber(model.getPhoneNo());
            });

            holder.chat.setOnClickListener((v) -> {
                // Work-from-home records open OrderActivity with the model and write no audit
                // record; all others log mode "W" and open a chat link.
                if("Y".equalsIgnoreCase(model.getWorkFromHome())){
                    Intent intent=new Intent(context, OrderActivity.class);
                    intent.putExtra("menuModel",model);
                    context.startActivity(intent);
                }
                else {
                    recordContact(model, "W");
                    PackageManager packageManager = context.getPackageManager();
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    try {
                        // The number gets a fixed +91 prefix and an empty text parameter, since
                        // encoding "" yields "". A stored number of 12345 becomes phone=+9112345
                        // in the query.
                        String url = "https://api.whatsapp.com/send?phone=+91" +
                                model.getWhatsAppNo() +
                                "&text=" + URLEncoder.encode("", "UTF-8");
                        String package_name = "com.whatsapp"; // Package name of the app
                        // The consumer app is tried first and the business app otherwise. If the
                        // chosen package cannot handle the link, resolveActivity returns null and
                        // the not-installed toast is shown.
                        if (isAppInstalled(package_name)) {
                            package_name = "com.whatsapp"; // Package name of the app
                            sendIntent.setPackage(package_name);
                        } else {
                            package_name = "com.whatsapp.w4b"; // Package name of the app
                            sendIntent.setPackage(package_name);
                        }
                        sendIntent.setData(Uri.parse(url));
                        if (sendIntent.resolveActivity(packageManager) != null) {
                            context.startActivity(sendIntent);
                        } else {
                            Toast.makeText(context,"Whats app not installed",Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (Exception e){
                        Toast.makeText(context,"Whats app not installed",Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }

            });

            // Signed-in users reach online ordering, KiranaOnlineActivity for type Kirana ignoring
            // case and OnlineActivity otherwise, with the service's id, name, numbers and the
            // whole model as extras; signed-out users are sent to the login screen. No ad load
            // happens here.
            holder.online.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    auth = FirebaseAuth.getInstance();
                    if(auth.getCurrentUser()!=null){

                        Intent intent;

                        if("Kirana".equalsIgnoreCase(model.getType())){
                            intent=new Intent(context, KiranaOnlineActivity.class);
                        }
                        else{
                            intent=new Intent(context, OnlineActivity.class);
                        }

                        intent.putExtra("serviceId",model.getServiceId());
                        intent.putExtra("serviceName",model.getServiceName());
                        intent.putExtra("whatsApp",model.getWhatsAppNo());
                        intent.putExtra("mobileNo",model.getPhoneNo());
                        intent.putExtra("menuModel",model);
                        context.startActivity(intent);
                    }
                    else{
                        Intent intent=new Intent(context,LoginActivity_Single_Sign_in.class);
                        context.startActivity(intent);
                    }

                }
            });
            // Called on every bind of this type, so the dialog disappears once the first such row
            // is bound; later calls find it already hidden.
            progressDialog.hide();
        }
        else if(getItemViewType(position)==typeShop){

            // Same binding as the food branch apart from the work-from-home background; every
            // value comes from the record at this position.
            final ClientShopMenuViewHolder holder = (ClientShopMenuViewHolder) viewHolder;
            final MenuItemModel model = items.get(position);

            // Only work-from-home shop rows get the logo as layoutTopPanel background.
            boolean workFromHome = "Y".equalsIgnoreCase(model.getWorkFromHome()) ? true : false;
            if(workFromHome){
                holder.layoutTopPanel.setBackgroundResource(R.mipmap.logowhite);
            }
            holder.serviceName.setText(model.getServiceName());
            holder.slogan.setText(model.getSlogan());
            holder.type.setText(model.getType());
            // Rounded to one decimal with a dot separator, as in the food branch: 4.04 becomes
            // 4.0.
            holder.serviceRating.setRating(Float.parseFloat(String.format(Locale.US, "%.1f", model.getRating())));
            holder.users.setText(String.valueOf(model.getRatingCount()));
            holder.lastUpdateDateTime.setText("Last Update: " + model.getLastUpdateDate() + " " +
                    model.getLastUpdateTime()
            );
            if(!TextUtils.isEmpty(model.getDeliveryTime())) {
                holder.delivery.setText("Time: " + model.getDeliveryTime());
            } else {
                holder.delivery.setText("");
            }


            // Same precedence as the food branch: a nonzero delivery charge shows alone, so charge
            // 30 with a minimum order amount of 200 shows only the delivery charge line.
            if(model.getDeliveryCharge()!=0){
                holder.deliveryCharge.setText(" Delivery Charge : "+ context.getString(R.string.rs)+""+ model.getDeliveryCharge());
            }
            else if(model.getMinOrderAmount()!=0){
                holder.deliveryCharge.setText(" Charge : "+ context.getString(R.string.rs)+""+ model.getMinOrderCharge()+" "+ context.getString(R.string.lessthan)+" "+ context.getString(R.string.rs)+""+ model.getMinOrderAmount());
            }
            else {
                holder.deliveryCharge.setText("");
            }





            // Mutates the model object that items and allItems both hold, so the filtered and
            // unfiltered lists both see the substitute number.
            if (TextUtils.isEmpty(model.getWhatsAppNo()))

                model.setWhatsAppNo(model.getContactNo());

            // Reset so a recycled shop row drops the list of an earlier record.
            holder.listView.setAdapter(null);
            if(!TextUtils.isEmpty(model.getDescription())){
                String[] array1 = TextUtils.split(model.getServiceItems(), "&&&&&&&&");
                String[] array2 = TextUtils.split(model.getDescription(), System.lineSeparator());
                String[] mergedArray = Arrays.copyOf(array1, array1.length + array2.length);
                System.arraycopy(array2, 0, mergedArray, array1.length, array2.length);

                ArrayAdapter<String> arrayAdapter=new ArrayAdapter<>(context,
                        R.layout.activity_listview,
                        mergedArray );

                holder.listView.setAdapter(arrayAdapter);
                holder.serviceAttachmentImage.setVisibility(View.GONE);
                holder.txtImageClick.setVisibility(View.GONE);
            }

            // Runs after the description check, so an attachment re-shows the image that the
            // description branch hid.
            if (!TextUtils.isEmpty(model.getAttachmentUrl())) {
                holder.serviceAttachmentImage.setVisibility(View.VISIBLE);
                holder.txtImageClick.setVisibility(View.VISIBLE);
                holder.serviceAttachmentImage.setScaleType(ImageView.ScaleType.FIT_XY);
                RequestBuilder attachmentRequest = Glide.with(context).load(model.getAttachmentUrl());
                attachmentRequest.placeholder(R.mipmap.logowhite);
                attachmentRequest.into(holder.serviceAttachmentImage);
            } else if (!TextUtils.isEmpty(model.getWebsiteUrl())) {

                holder.serviceAttachmentImage.setVisibility(View.VISIBLE);
                holder.serviceAttachmentImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                RequestBuilder attachmentRequest = Glide.with(context).load("");
                attachmentRequest.placeholder(R.mipmap.logowhite);
                attachmentRequest.into(holder.serviceAttachmentImage);
            }


            //load service menu
            RequestBuilder menuRequest = Glide.with(context).load(model.getMenuImageUrl());
            menuRequest.placeholder(R.mipmap.logowhite);
            menuRequest.into(holder.menuAttachmentImage);


            // Open status "o" and "O" both match because the check ignores case.
            if("O".equalsIgnoreCase(model.getOpenStatus())){
                holder.simpleSwitch1.setEnabled(true);
                holder.simpleSwitch1.setChecked(true);
                holder.simpleSwitch1.setClickable(false);
                holder.simpleSwitch1.setSelected(false);
            }
            else {
                holder.simpleSwitch1.setChecked(false);
                holder.simpleSwitch1.setClickable(true);
            }
            if("Y".equalsIgnoreCase(model.getOnlineMode()))
                holder.onlineMode.setVisibility(View.VISIBLE);
            else
                holder.onlineMode.setVisibility(View.GONE);

            // As elsewhere, the ad load and the review dialog start together; the dialog does not
            // wait for the ad.
            holder.view_review.setOnClickListener(view -> {
                if(!"Y".equalsIgnoreCase(adFree)) {
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
                }
                showReviewList(model.getProductId());
            });

            holder.menuImages.setOnClickListener(v->{
                showMenuImages(model.getProductId());
            });

            holder.share.setOnClickListener((v) -> {

                if(!"Y".equalsIgnoreCase(adFree)) {
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
                }

                // The process-wide VM policy is reset again on every share tap.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());

                requestStoragePermission(context);
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.logowhite);

                System.out.println("bitmapbitmap" +bitmap);
                if (!TextUtils.isEmpty(model.getAttachmentUrl())) {
                    holder.serviceAttachmentImage.setDrawingCacheEnabled(true);
                    bitmap = (holder.serviceAttachmentImage.getDrawingCache());
                }
                // Both catches only show a toast; nothing is retried, and a PNG that was already
                // saved stays in the pictures directory.
                try {
                    Uri uri = saveShareImage(bitmap);
                    ArrayList<Uri> imageUris = new ArrayList<Uri>();
                    if (uri != null) {
                        imageUris.add(uri);
                    }
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    String text ="";

                    String serviceName = model.getServiceName();
                    String serviceDesc = model.getDescription();

                    text = "Service Name : " + serviceName +
                            "\nPhone No : "+model.getPhoneNo()+
                            "\nWhatsApp No: "+model.getWhatsAppNo()+
                            "\nService Description:  " + serviceDesc + "\n ";

                    text = text + "\nTo know more about products and services\ndownload foodieApp from google play store\n" +
                            "https://play.google.com/store/apps/details?id=com.example.communityapp";


                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            text);

                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
                            imageUris);

                    shareIntent.setType("image/*");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    context.startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "No app found to share", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Unable to share", Toast.LENGTH_SHORT).show();
                }

            });

            holder.join.setOnClickListener((v) -> {

                if(!"Y".equalsIgnoreCase(adFree)) {
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
                }



                // An empty or null service id shows the no-catalogue toast instead of opening the
                // list.
                if(!TextUtils.isEmpty(model.getServiceId())){
                    Intent intent = new Intent(context, ViewCatalogueListActivity.class);
                    intent.putExtra("serviceId",model.getServiceId());
                    context.startActivity(intent);
                }else{
                    Toast.makeText(context,"No Catalogue for this service",Toast.LENGTH_SHORT).show();
                }

            });

            // The zoom screen receives the attachment URL twice, as the url extra and inside the
            // ImageModel.
            holder.menuAttachmentImage.setOnClickListener(v ->{
                if(TextUtils.isEmpty(model.getMenuImageUrl())){
                    ImageModel imageModel = new ImageModel();
                    imageModel.setImageUrl(model.getAttachmentUrl());
                    imageModel.setDescription(model.getServiceItems());

                    Intent intent = new Intent(context, ZoomImageActivity.class);
                    intent.putExtra("imageModel",imageModel);
                    intent.putExtra("url",model.getAttachmentUrl());
                    context.startActivity(intent);
                }else{
                    showServiceImage(model.getServiceId());
                }
            });
            holder.serviceAttachmentImage.setOnClickListener(v -> {

                if(TextUtils.isEmpty(model.getAttachmentUrl())) {
                    if (!TextUtils.isEmpty(model.getWebsiteUrl())) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", model.getWebsiteUrl());
                        context.startActivity(intent);

                    }
                }else{
                    ImageModel imageModel = new ImageModel();
                    imageModel.setImageUrl(model.getAttachmentUrl());
                    imageModel.setDescription(model.getServiceItems());

                    Intent intent = new Intent(context, ZoomImageActivity.class);
                    intent.putExtra("imageModel",imageModel);
                    intent.putExtra("url",model.getAttachmentUrl());
                    context.startActivity(intent);
                }
            });
            // Login is checked after the ad load starts, so signed-out users still trigger an ad
            // before seeing the login toast.
            holder.review.setOnClickListener(v -> {
                if(!"Y".equalsIgnoreCase(adFree)) {
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
                }

                auth = FirebaseAuth.getInstance();
                if(auth.getCurrentUser()!=null) {
                    showWriteReviewDialog(model.getServiceId(),model);
                }else{
                    Toast.makeText(context,"Please login to write review",Toast.LENGTH_SHORT).show();
                }

            });

            holder.overflow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showOverflowMenu(holder.overflow, model.getServiceId());
                }
            });
            // Audit write and dial both run on each tap; a denied or pending permission leaves
            // only the audit record.
            holder.call.setOnClickListener(v -> {
                recordContact(model, "C");
                callNumber(model.getPhoneNo());
            });

            holder.chat.setOnClickListener((v) -> {
                // Reads the raw field again instead of the workFromHome local; both compare with
                // "Y" ignoring case.
                if("Y".equalsIgnoreCase(model.getWorkFromHome())){
                    Intent intent=new Intent(context, OrderActivity.class);
                    intent.putExtra("menuModel",model);
                    context.startActivity(intent);
                }
                else {
                    recordContact(model, "W");
                    PackageManager packageManager = context.getPackageManager();
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    try {
                        String url = "https://api.whatsapp.com/send?phone=+91" +
                                model.getWhatsAppNo() +
                                "&text=" + URLEncoder.encode("", "UTF-8");
                        String package_name = "com.whatsapp"; // Package name of the app
                        // isAppInstalled decides only which package to target; resolveActivity
                        // then confirms that package can actually open the link.
                        if (isAppInstalled(package_name)) {
                            package_name = "com.whatsapp"; // Package name of the app
                            sendIntent.setPackage(package_name);
                        } else {
                            package_name = "com.whatsapp.w4b"; // Package name of the app
                            sendIntent.setPackage(package_name);
                        }
                        sendIntent.setData(Uri.parse(url));
                        if (sendIntent.resolveActivity(packageManager) != null) {
                            context.startActivity(sendIntent);
                        } else {
                            Toast.makeText(context,"Whats app not installed",Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (Exception e){
                        Toast.makeText(context,"Whats app not installed",Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }

            });

            // auth is fetched fresh on each tap, so a sign-in made after the row was bound is
            // seen.
            holder.online.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    auth = FirebaseAuth.getInstance();
                    if(auth.getCurrentUser()!=null){

                        Intent intent;

                        if("Kirana".equalsIgnoreCase(model.getType())){
                            intent=new Intent(context, KiranaOnlineActivity.class);
                        }
                        else{
                            intent=new Intent(context, OnlineActivity.class);
                        }

                        intent.putExtra("serviceId",model.getServiceId());
                        intent.putExtra("serviceName",model.getServiceName());
                        intent.putExtra("whatsApp",model.getWhatsAppNo());
                        intent.putExtra("mobileNo",model.getPhoneNo());
                        intent.putExtra("menuModel",model);
                        context.startActivity(intent);
                    }
                    else{
                        Intent intent=new Intent(context,LoginActivity_Single_Sign_in.class);
                        context.startActivity(intent);
                    }

                }
            });
            // Hidden again for each bound shop row.
            progressDialog.hide();
        }
        else if(getItemViewType(position)==typeService){

            // Binds the services layout; the view fields used below have the same names as in the
            // other holders, so the code mirrors the food branch.
            final ClientServicesMenuViewHolder holder = (ClientServicesMenuViewHolder) viewHolder;
            final MenuItemModel model = items.get(position);

            // Work-from-home service rows get the logo background on layoutTopPanel.
            boolean workFromHome = "Y".equalsIgnoreCase(model.getWorkFromHome()) ? true : false;
            if(workFromHome){
                holder.layoutTopPanel.setBackgroundResource(R.mipmap.logowhite);
            }
            holder.serviceName.setText(model.getServiceName());
            holder.slogan.setText(model.getSlogan());
            holder.type.setText(model.getType());
            // Example: a rating of 4.26 formats as "4.3" and the bar shows 4.3.
            holder.serviceRating.setRating(Float.parseFloat(String.format(Locale.US, "%.1f", model.getRating())));
            holder.users.setText(String.valueOf(model.getRatingCount()));
            holder.lastUpdateDateTime.setText("Last Update: " + model.getLastUpdateDate() + " " +
                    model.getLastUpdateTime()
            );
            if(!TextUtils.isEmpty(model.getDeliveryTime())) {
                holder.delivery.setText("Time: " + model.getDeliveryTime());
            } else {
                holder.delivery.setText("");
            }


            // Example: delivery charge 0, minimum order amount 0 and minimum order charge 15 clear
            // the text, since the minimum order charge is shown only alongside a nonzero minimum
            // order amount.
            if(model.getDeliveryCharge()!=0){
                holder.deliveryCharge.setText(" Delivery Charge : "+ context.getString(R.string.rs)+""+ model.getDeliveryCharge());
            }
            else if(model.getMinOrderAmount()!=0){
                holder.deliveryCharge.setText(" Charge : "+ context.getString(R.string.rs)+""+ model.getMinOrderCharge()+" "+ context.getString(R.string.lessthan)+" "+ context.getString(R.string.rs)+""+ model.getMinOrderAmount());
            }
            else {
                holder.deliveryCharge.setText("");
            }





            // An empty WhatsApp number is replaced by the contact number before share or chat can
            // read it.
            if (TextUtils.isEmpty(model.getWhatsAppNo()))

                model.setWhatsAppNo(model.getContactNo());

            holder.listView.setAdapter(null);
            // An empty description with non-empty service items leaves the list empty.
            if(!TextUtils.isEmpty(model.getDescription())){
                String[] array1 = TextUtils.split(model.getServiceItems(), "&&&&&&&&");
                String[] array2 = TextUtils.split(model.getDescription(), System.lineSeparator());
                String[] mergedArray = Arrays.copyOf(array1, array1.length + array2.length);
                System.arraycopy(array2, 0, mergedArray, array1.length, array2.length);

                ArrayAdapter<String> arrayAdapter=new ArrayAdapter<>(context,
                        R.layout.activity_listview,
                        mergedArray );

                holder.listView.setAdapter(arrayAdapter);
                holder.serviceAttachmentImage.setVisibility(View.GONE);
                holder.txtImageClick.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(model.getAttachmentUrl())) {
                holder.serviceAttachmentImage.setVisibility(View.VISIBLE);
                holder.txtImageClick.setVisibility(View.VISIBLE);
                holder.serviceAttachmentImage.setScaleType(ImageView.ScaleType.FIT_XY);
                RequestBuilder attachmentRequest = Glide.with(context).load(model.getAttachmentUrl());
                attachmentRequest.placeholder(R.mipmap.logowhite);
                attachmentRequest.into(holder.serviceAttachmentImage);
            } else if (!TextUtils.isEmpty(model.getWebsiteUrl())) {

                holder.serviceAttachmentImage.setVisibility(View.VISIBLE);
                holder.serviceAttachmentImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                RequestBuilder attachmentRequest = Glide.with(context).load("");
                attachmentRequest.placeholder(R.mipmap.logowhite);
                attachmentRequest.into(holder.serviceAttachmentImage);
            }


            //load service menu
            RequestBuilder menuRequest = Glide.with(context).load(model.getMenuImageUrl());
            menuRequest.placeholder(R.mipmap.logowhite);
            menuRequest.into(holder.menuAttachmentImage);


            // The open switch is fixed on and not clickable; other rows leave it clickable, and no
            // handler here writes a toggle back to the model.
            if("O".equalsIgnoreCase(model.getOpenStatus())){
                holder.simpleSwitch1.setEnabled(true);
                holder.simpleSwitch1.setChecked(true);
                holder.simpleSwitch1.setClickable(false);
                holder.simpleSwitch1.setSelected(false);
            }
            else {
                holder.simpleSwitch1.setChecked(false);
                holder.simpleSwitch1.setClickable(true);
            }
            if("Y".equalsIgnoreCase(model.getOnlineMode()))
                holder.onlineMode.setVisibility(View.VISIBLE);
            else
                holder.onlineMode.setVisibility(View.GONE);

            // The same productId-based review list opens for all four categories.
            holder.view_review.setOnClickListener(view -> {
                if(!"Y".equalsIgnoreCase(adFree)) {
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
                }
                showReviewList(model.getProductId());
            });

            holder.menuImages.setOnClickListener(v->{
                showMenuImages(model.getProductId());
            });

            holder.share.setOnClickListener((v) -> {

                if(!"Y".equalsIgnoreCase(adFree)) {
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
                }

                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());

                // Request code 1 is fixed, and nothing in this adapter receives the permission
                // result.
                requestStoragePermission(context);
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.logowhite);

                System.out.println("bitmapbitmap" +bitmap);
                if (!TextUtils.isEmpty(model.getAttachmentUrl())) {
                    holder.serviceAttachmentImage.setDrawingCacheEnabled(true);
                    bitmap = (holder.serviceAttachmentImage.getDrawingCache());
                }

                try {
                    // Each share writes a new PNG named with the current time in milliseconds, so
                    // repeated shares add files instead of overwriting one.
                    Uri uri = saveShareImage(bitmap);
                    ArrayList<Uri> imageUris = new ArrayList<Uri>();
                    if (uri != null) {
                        imageUris.add(uri);
                    }
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    String text ="";

                    String serviceName = model.getServiceName();
                    String serviceDesc = model.getDescription();

                    text = "Service Name : " + serviceName +
                            "\nPhone No : "+model.getPhoneNo()+
                            "\nWhatsApp No: "+model.getWhatsAppNo()+
                            "\nService Description:  " + serviceDesc + "\n ";

                    text = text + "\nTo know more about products and services\ndownload foodieApp from google play store\n" +
                            "https://play.google.com/store/apps/details?id=com.example.communityapp";


                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            text);

                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
                            imageUris);

                    shareIntent.setType("image/*");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    context.startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "No app found to share", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Unable to share", Toast.LENGTH_SHORT).show();
                }

            });

            // The catalogue lookup is keyed by service id, not product id.
            holder.join.setOnClickListener((v) -> {

                if(!"Y".equalsIgnoreCase(adFree)) {
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
                }



                if(!TextUtils.isEmpty(model.getServiceId())){
                    Intent intent = new Intent(context, ViewCatalogueListActivity.class);
                    intent.putExtra("serviceId",model.getServiceId());
                    context.startActivity(intent);
                }else{
                    Toast.makeText(context,"No Catalogue for this service",Toast.LENGTH_SHORT).show();
                }

            });

            holder.menuAttachmentImage.setOnClickListener(v ->{
                if(TextUtils.isEmpty(model.getMenuImageUrl())){
                    ImageModel imageModel = new ImageModel();
                    imageModel.setImageUrl(model.getAttachmentUrl());
                    imageModel.setDescription(model.getServiceItems());

                    Intent intent = new Intent(context, ZoomImageActivity.class);
                    intent.putExtra("imageModel",imageModel);
                    intent.putExtra("url",model.getAttachmentUrl());
                    context.startActivity(intent);
                }else{
                    showServiceImage(model.getServiceId());
                }
            });
            holder.serviceAttachmentImage.setOnClickListener(v -> {

                if(TextUtils.isEmpty(model.getAttachmentUrl())) {
                    if (!TextUtils.isEmpty(model.getWebsiteUrl())) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", model.getWebsiteUrl());
                        context.startActivity(intent);

                    }
                }else{
                    ImageModel imageModel = new ImageModel();
                    imageModel.setImageUrl(model.getAttachmentUrl());
                    imageModel.setDescription(model.getServiceItems());

                    Intent intent = new Intent(context, ZoomImageActivity.class);
                    intent.putExtra("imageModel",imageModel);
                    intent.putExtra("url",model.getAttachmentUrl());
                    context.startActivity(intent);
                }
            });
            // The write dialog opens only for signed-in users; a toast replaces it otherwise.
            holder.review.setOnClickListener(v -> {
                if(!"Y".equalsIgnoreCase(adFree)) {
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
                }

                auth = FirebaseAuth.getInstance();
                if(auth.getCurrentUser()!=null) {
                    showWriteReviewDialog(model.getServiceId(),model);
                }else{
                    Toast.makeText(context,"Please login to write review",Toast.LENGTH_SHORT).show();
                }

            });

            holder.overflow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showOverflowMenu(holder.overflow, model.getServiceId());
                }
            });
            holder.call.setOnClickListener(v -> {
                recordContact(model, "C");
                callNumber(model.getPhoneNo());
            });

            holder.chat.setOnClickListener((v) -> {
                if("Y".equalsIgnoreCase(model.getWorkFromHome())){
                    Intent intent=new Intent(context, OrderActivity.class);
                    intent.putExtra("menuModel",model);
                    context.startActivity(intent);
                }
                else {
                    recordContact(model, "W");
                    PackageManager packageManager = context.getPackageManager();
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    try {
                        String url = "https://api.whatsapp.com/send?phone=+91" +
                                model.getWhatsAppNo() +
                                "&text=" + URLEncoder.encode("", "UTF-8");
                        String package_name = "com.whatsapp"; // Package name of the app
                        if (isAppInstalled(package_name)) {
                            package_name = "com.whatsapp"; // Package name of the app
                            sendIntent.setPackage(package_name);
                        } else {
                            package_name = "com.whatsapp.w4b"; // Package name of the app
                            sendIntent.setPackage(package_name);
                        }
                        sendIntent.setData(Uri.parse(url));
                        if (sendIntent.resolveActivity(packageManager) != null) {
                            context.startActivity(sendIntent);
                        } else {
                            Toast.makeText(context,"Whats app not installed",Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (Exception e){
                        Toast.makeText(context,"Whats app not installed",Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }

            });

            // The whole model is passed as well, so the target screen receives it alongside the
            // separate id, name and number extras.
            holder.online.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    auth = FirebaseAuth.getInstance();
                    if(auth.getCurrentUser()!=null){

                        Intent intent;

                        if("Kirana".equalsIgnoreCase(model.getType())){
                            intent=new Intent(context, KiranaOnlineActivity.class);
                        }
                        else{
                            intent=new Intent(context, OnlineActivity.class);
                        }

                        intent.putExtra("serviceId",model.getServiceId());
                        intent.putExtra("serviceName",model.getServiceName());
                        intent.putExtra("whatsApp",model.getWhatsAppNo());
                        intent.putExtra("mobileNo",model.getPhoneNo());
                        intent.putExtra("menuModel",model);
                        context.startActivity(intent);
                    }
                    else{
                        Intent intent=new Intent(context,LoginActivity_Single_Sign_in.class);
                        context.startActivity(intent);
                    }

                }
            });
            progressDialog.hide();
        }
        else if(getItemViewType(position)==typeCatalogue){

            // Catalogue rows share the row layout with food and shop but bind through their own
            // holder class.
            final ClientCatalogueMenuViewHolder holder = (ClientCatalogueMenuViewHolder) viewHolder;
            final MenuItemModel model = items.get(position);

            // Work-from-home catalogue rows get the same logo background as shop and service rows.
            boolean workFromHome = "Y".equalsIgnoreCase(model.getWorkFromHome()) ? true : false;
            if(workFromHome){
                holder.layoutTopPanel.setBackgroundResource(R.mipmap.logowhite);
            }
            holder.serviceName.setText(model.getServiceName());
            holder.slogan.setText(model.getSlogan());
            holder.type.setText(model.getType());
            // The rating passes through text and back, so the bar never shows more than one
            // decimal.
            holder.serviceRating.setRating(Float.parseFloat(String.format(Locale.US, "%.1f", model.getRating())));
            holder.users.setText(String.valueOf(model.getRatingCount()));
            holder.lastUpdateDateTime.setText("Last Update: " + model.getLastUpdateDate() + " " +
                    model.getLastUpdateTime()
            );
            if(!TextUtils.isEmpty(model.getDeliveryTime())) {
                holder.delivery.setText("Time: " + model.getDeliveryTime());
            } else {
                holder.delivery.setText("");
            }


            // The texts around the amounts come from the string resources R.string.rs and
            // R.string.lessthan, so only the numbers are built here.
            if(model.getDeliveryCharge()!=0){
                holder.deliveryCharge.setText(" Delivery Charge : "+ context.getString(R.string.rs)+""+ model.getDeliveryCharge());
            }
            else if(model.getMinOrderAmount()!=0){
                holder.deliveryCharge.setText(" Charge : "+ context.getString(R.string.rs)+""+ model.getMinOrderCharge()+" "+ context.getString(R.string.lessthan)+" "+ context.getString(R.string.rs)+""+ model.getMinOrderAmount());
            }
            else {
                holder.deliveryCharge.setText("");
            }





            if (TextUtils.isEmpty(model.getWhatsAppNo()))

                model.setWhatsAppNo(model.getContactNo());

            holder.listView.setAdapter(null);
            // System.lineSeparator() is the split pattern for the description, so description
            // lines break on the platform's newline.
            if(!TextUtils.isEmpty(model.getDescription())){
                String[] array1 = TextUtils.split(model.getServiceItems(), "&&&&&&&&");
                String[] array2 = TextUtils.split(model.getDescription(), System.lineSeparator());
                String[] mergedArray = Arrays.copyOf(array1, array1.length + array2.length);
                System.arraycopy(array2, 0, mergedArray, array1.length, array2.length);

                ArrayAdapter<String> arrayAdapter=new ArrayAdapter<>(context,
                        R.layout.activity_listview,
                        mergedArray );

                holder.listView.setAdapter(arrayAdapter);
                holder.serviceAttachmentImage.setVisibility(View.GONE);
                holder.txtImageClick.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(model.getAttachmentUrl())) {
                holder.serviceAttachmentImage.setVisibility(View.VISIBLE);
                holder.txtImageClick.setVisibility(View.VISIBLE);
                holder.serviceAttachmentImage.setScaleType(ImageView.ScaleType.FIT_XY);
                RequestBuilder attachmentRequest = Glide.with(context).load(model.getAttachmentUrl());
                attachmentRequest.placeholder(R.mipmap.logowhite);
                attachmentRequest.into(holder.serviceAttachmentImage);
            } else if (!TextUtils.isEmpty(model.getWebsiteUrl())) {

                holder.serviceAttachmentImage.setVisibility(View.VISIBLE);
                holder.serviceAttachmentImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                RequestBuilder attachmentRequest = Glide.with(context).load("");
                attachmentRequest.placeholder(R.mipmap.logowhite);
                attachmentRequest.into(holder.serviceAttachmentImage);
            }


            //load service menu
            RequestBuilder menuRequest = Glide.with(context).load(model.getMenuImageUrl());
            menuRequest.placeholder(R.mipmap.logowhite);
            menuRequest.into(holder.menuAttachmentImage);


            if("O".equalsIgnoreCase(model.getOpenStatus())){
                holder.simpleSwitch1.setEnabled(true);
                holder.simpleSwitch1.setChecked(true);
                holder.simpleSwitch1.setClickable(false);
                holder.simpleSwitch1.setSelected(false);
            }
            else {
                holder.simpleSwitch1.setChecked(false);
                holder.simpleSwitch1.setClickable(true);
            }
            if("Y".equalsIgnoreCase(model.getOnlineMode()))
                holder.onlineMode.setVisibility(View.VISIBLE);
            else
                holder.onlineMode.setVisibility(View.GONE);

            holder.view_review.setOnClickListener(view -> {
                if(!"Y".equalsIgnoreCase(adFree)) {
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
                }
                showReviewList(model.getProductId());
            });

            holder.menuImages.setOnClickListener(v->{
                showMenuImages(model.getProductId());
            });

            // The share text footer is the same fixed text for every category; only the first
            // block varies with the record.
            holder.share.setOnClickListener((v) -> {

                if(!"Y".equalsIgnoreCase(adFree)) {
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
                }

                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());

                requestStoragePermission(context);
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.logowhite);

                System.out.println("bitmapbitmap" +bitmap);
                if (!TextUtils.isEmpty(model.getAttachmentUrl())) {
                    holder.serviceAttachmentImage.setDrawingCacheEnabled(true);
                    bitmap = (holder.serviceAttachmentImage.getDrawingCache());
                }
                try {
                    Uri uri = saveShareImage(bitmap);
                    ArrayList<Uri> imageUris = new ArrayList<Uri>();
                    if (uri != null) {
                        imageUris.add(uri);
                    }
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    String text ="";

                    String serviceName = model.getServiceName();
                    String serviceDesc = model.getDescription();

                    text = "Service Name : " + serviceName +
                            "\nPhone No : "+model.getPhoneNo()+
                            "\nWhatsApp No: "+model.getWhatsAppNo()+
                            "\nService Description:  " + serviceDesc + "\n ";

                    text = text + "\nTo know more about products and services\ndownload foodieApp from google play store\n" +
                            "https://play.google.com/store/apps/details?id=com.example.communityapp";


                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            text);

                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
                            imageUris);

                    shareIntent.setType("image/*");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    context.startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "No app found to share", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Unable to share", Toast.LENGTH_SHORT).show();
                }

            });

            holder.join.setOnClickListener((v) -> {

                if(!"Y".equalsIgnoreCase(adFree)) {
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
                }



                if(!TextUtils.isEmpty(model.getServiceId())){
                    Intent intent = new Intent(context, ViewCatalogueListActivity.class);
                    intent.putExtra("serviceId",model.getServiceId());
                    context.startActivity(intent);
                }else{
                    Toast.makeText(context,"No Catalogue for this service",Toast.LENGTH_SHORT).show();
                }

            });

            // With a menu URL set, the tap starts a database read through showServiceImage and
            // opens the zoom screen only when that read returns.
            holder.menuAttachmentImage.setOnClickListener(v ->{
                if(TextUtils.isEmpty(model.getMenuImageUrl())){
                    ImageModel imageModel = new ImageModel();
                    imageModel.setImageUrl(model.getAttachmentUrl());
                    imageModel.setDescription(model.getServiceItems());

                    Intent intent = new Intent(context, ZoomImageActivity.class);
                    intent.putExtra("imageModel",imageModel);
                    intent.putExtra("url",model.getAttachmentUrl());
                    context.startActivity(intent);
                }else{
                    showServiceImage(model.getServiceId());
                }
            });
            holder.serviceAttachmentImage.setOnClickListener(v -> {

                if(TextUtils.isEmpty(model.getAttachmentUrl())) {
                    if (!TextUtils.isEmpty(model.getWebsiteUrl())) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", model.getWebsiteUrl());
                        context.startActivity(intent);

                    }
                }else{
                    ImageModel imageModel = new ImageModel();
                    imageModel.setImageUrl(model.getAttachmentUrl());
                    imageModel.setDescription(model.getServiceItems());

                    Intent intent = new Intent(context, ZoomImageActivity.class);
                    intent.putExtra("imageModel",imageModel);
                    intent.putExtra("url",model.getAttachmentUrl());
                    context.startActivity(intent);
                }
            });
            holder.review.setOnClickListener(v -> {
                if(!"Y".equalsIgnoreCase(adFree)) {
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
                }

                auth = FirebaseAuth.getInstance();
                if(auth.getCurrentUser()!=null) {
                    showWriteReviewDialog(model.getServiceId(),model);
                }else{
                    Toast.makeText(context,"Please login to write review",Toast.LENGTH_SHORT).show();
                }

            });

            holder.overflow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showOverflowMenu(holder.overflow, model.getServiceId());
                }
            });
            holder.call.setOnClickListener(v -> {
                recordContact(model, "C");
                callNumber(model.getPhoneNo());
            });

            holder.chat.setOnClickListener((v) -> {
                if("Y".equalsIgnoreCase(model.getWorkFromHome())){
                    Intent intent=new Intent(context, OrderActivity.class);
                    intent.putExtra("menuModel",model);
                    context.startActivity(intent);
                }
                else {
                    recordContact(model, "W");
                    PackageManager packageManager = context.getPackageManager();
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    try {
                        String url = "https://api.whatsapp.com/send?phone=+91" +
                                model.getWhatsAppNo() +
                                "&text=" + URLEncoder.encode("", "UTF-8");
                        String package_name = "com.whatsapp"; // Package name of the app
                        if (isAppInstalled(package_name)) {
                            package_name = "com.whatsapp"; // Package name of the app
                            sendIntent.setPackage(package_name);
                        } else {
                            package_name = "com.whatsapp.w4b"; // Package name of the app
                            sendIntent.setPackage(package_name);
                        }
                        sendIntent.setData(Uri.parse(url));
                        if (sendIntent.resolveActivity(packageManager) != null) {
                            context.startActivity(sendIntent);
                        } else {
                            Toast.makeText(context,"Whats app not installed",Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (Exception e){
                        Toast.makeText(context,"Whats app not installed",Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }

            });

            holder.online.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    auth = FirebaseAuth.getInstance();
                    if(auth.getCurrentUser()!=null){

                        Intent intent;

                        if("Kirana".equalsIgnoreCase(model.getType())){
                            intent=new Intent(context, KiranaOnlineActivity.class);
                        }
                        else{
                            intent=new Intent(context, OnlineActivity.class);
                        }

                        intent.putExtra("serviceId",model.getServiceId());
                        intent.putExtra("serviceName",model.getServiceName());
                        intent.putExtra("whatsApp",model.getWhatsAppNo());
                        intent.putExtra("mobileNo",model.getPhoneNo());
                        intent.putExtra("menuModel",model);
                        context.startActivity(intent);
                    }
                    else{
                        Intent intent=new Intent(context,LoginActivity_Single_Sign_in.class);
                        context.startActivity(intent);
                    }

                }
            });
            // Last known type; a row of type 10 passes through here without any binding.
            progressDialog.hide();
        }
    }


    /**
     * Counts the current, possibly filtered, list rather than allItems.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * On API 23 and later, a missing CALL_PHONE grant triggers a request with code 100 and returns
     * without dialing, so the user has to tap again after granting. Older versions dial directly.
     * The cast requires context to be an Activity.
     */
    private void callNumber(String mobile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat
                        .requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 100);

            } else {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // ACTION_CALL with a tel: URI of the raw number places the call directly rather
                // than opening the dialer.
                callIntent.setData(Uri.parse("tel:" + mobile));
                context.startActivity(callIntent);
            }
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + mobile));
            context.startActivity(callIntent);
        }

    }

    /**
     * Requires the auth field to be assigned and auth.getCurrentUser() to be non-null. The review click
     * handlers establish both before calling.
     */
    private void showWriteReviewDialog(final String serviceId, final MenuItemModel model) {
        // Parent lookup through rootView as in the other dialogs; the layout is inflated without
        // attaching to it.
        ViewGroup viewGroup = rootView.findViewById(android.R.id.content);
        //then we will inflate the custom alert dialog xml that we created
        View dialogView = LayoutInflater.from(context).inflate(R.layout.my_dialog, viewGroup, false);


        //Now we need an AlertDialog.Builder object
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        //setting the view of the builder to our custom view that we already inflated
        builder.setView(dialogView);


        //finally creating the alert dialog
        final AlertDialog dialog = builder.create();


        // Unlike the review and photo dialogs, setCancelable is not called here, so the back key
        // can close this dialog without saving; only buttonOk saves.
        Button buttonOk = dialogView.findViewById(R.id.buttonOk);
        final EditText feedback = dialogView.findViewById(R.id.feedback);
        final RatingBar ratingBar = dialogView.findViewById(R.id.ratingBar);

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Built fresh on each OK tap from the field values at that moment; every new
                // review gets status "A".
                final Review review= new Review();

                review.setServiceId(serviceId);
                review.setProductId(model.getProductId());
                review.setUserName(auth.getCurrentUser().getDisplayName());
                review.setDate(BaseActivity.currentDate());
                review.setComment(feedback.getText().toString());
                review.setRating(ratingBar.getRating());
                review.setStatus("A");

                ReviewRepository repository = new ReviewRepository();

                // The record path is the value of auth.getCurrentUser().getUid() followed by the review's key. The
                // read fetches whatever earlier review sits at that exact path, and the save
                // writes to it.
                FirebaseDatabase.getInstance().getReference("PRODUCT_RATING_TEST")
                        .child(auth.getCurrentUser().getUid()+review.getReviewKey())
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                Review productRating = dataSnapshot.getValue(Review.class);
                                // A stored record with a nonzero review count is a repeat review:
                                // it is saved with the old count and the menu aggregate is left
                                // alone. A missing record, or one with count 0, is treated as the
                                // first review.
                                if (productRating != null && productRating.getReviewCount() != 0) {

                                    review.setReviewCount(productRating.getReviewCount());
                                    repository.saveReview(auth.getCurrentUser().getUid(), review);
                                    Toast.makeText(context,"Thanks for your Review", Toast.LENGTH_LONG).show();
                                }
                               else {
                                    // first review by this user: also update the menu item's aggregate rating
                                    review.setReviewCount(1);
                                    repository.saveReview(auth.getCurrentUser().getUid(), review);
                                    MenuFirebaseWriter menuFirebaseWriter = new MenuFirebaseWriter();
                                    // Example: a rating sum of 12.0 over 3 ratings plus a new 4.5
                                    // gives sum 16.5, count 4 and average 4.125, written back
                                    // through updateMenu.
                                    float mRatingSum=ratingBar.getRating()+model.getRatingSum();
                                    int mRatingCount=model.getRatingCount()+1;
                                    // Updates the in-memory model too; the row's displayed rating
                                    // changes only when it is next bound, since no notify call
                                    // follows.
                                    model.setRatingSum(mRatingSum);
                                    model.setRating(mRatingSum/mRatingCount);
                                    model.setRatingCount(mRatingCount);
                                    menuFirebaseWriter.updateMenu(model);
                                    Toast.makeText(context,"Thanks for your Review", Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                                Log.e("dd", "Failed to read user", databaseError.toException());
                            }
                        });

                // Dismisses right after starting the read, so the thanks toast appears later from
                // the callback, and a failed read only logs.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The audit fields hold these values as stored: action is the service type, entityId is the
     * service ID, userId is the service name, and module is the contact mode ("C" for call, "W"
     * for chat). details holds the current date and status the current time. timestamp is set from
     * auth.getCurrentUser().getEmail() only when auth.getCurrentUser() is non-null.
     */
    private void recordContact(MenuItemModel model, final String mode) {

        auth = FirebaseAuth.getInstance();
        AuditLog auditLog = new AuditLog();
        auditLog.setAction(model.getType());

        auditLog.setEntityId(model.getServiceId());
        auditLog.setUserId(model.getServiceName());
        auditLog.setModule(mode);
        if (auth.getCurrentUser() != null) {
            auditLog.setTimestamp(auth.getCurrentUser().getEmail());
        }
        auditLog.setDetails(BaseActivity.currentDate());
        auditLog.setStatus(BaseActivity.currentTimeAmPm());

        // A new repository per call writes one audit record for each call or chat tap, without
        // waiting for any result.
        AuditLogRepository repository = new AuditLogRepository();
        repository.saveAuditLog(auditLog);

    }

    //To Get permission
    public static void requestStoragePermission(Context context) {
        // Below API 23 nothing is requested; from 23 on, the request goes out only when the grant
        // is missing, with request code 1, and returns before the user answers. The cast requires
        // an Activity context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //If the app has not the permission then asking for the permission
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    /**
     * Writes the bitmap as PNG into the app's external pictures directory under a name with the
     * current millisecond time, then gets a content URI from FileProvider for the authority given
     * here, which has to match the provider the app declares. An IOException logs and returns
     * null.
     */
    public Uri saveShareImage(Bitmap bitmap) {

        Uri uri = null;
        try {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value 90 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            } finally {
                // Closed in finally so an exception from compress still releases the file handle.
                out.close();
            }
            uri = FileProvider.getUriForFile(context, "com.telnovo.fileprovider.mycommunityapp", file);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Inflates service_overflow into a fresh popup anchored to the row's overflow icon; its clicks
     * go to an OverflowMenuListener carrying this service id.
     */
    private void showOverflowMenu(View view, String serviceId) {

        PopupMenu popup = new PopupMenu(context, view);
        //inflating menu from xml resource
        popup.getMenuInflater().inflate(R.menu.service_overflow, popup.getMenu());
        //adding click listener
        popup.setOnMenuItemClickListener(new OverflowMenuListener(serviceId));
        //displaying the popup
        popup.show();

    }

    /**
     * Returns true for the three handled items so the popup treats them as consumed, and false for
     * any other id.
     */
    class OverflowMenuListener implements PopupMenu.OnMenuItemClickListener {
        private String serviceId;

        public OverflowMenuListener(String serviceId) {
            this.serviceId = serviceId;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {

                case R.id.service_details_app:
                    openServiceDetails(serviceId);
                    return true;
                case R.id.offers_app:
                    // Offers open directly with the service id; details and business card first
                    // read the database.
                    Intent intent=new Intent(context, OfferListActivity.class);
                    intent.putExtra("serviceId",serviceId);
                    context.startActivity(intent);
                    return true;
                case R.id.business_card_app:
                    openBusinessCard(serviceId);
                    return true;

                default:

            }

            return false;
        }
    }

    /**
     * Uses the last SERVICE_TEST child whose serviceID matches; with no match an empty Service is
     * sent, so the details screen opens after every successful read.
     */
    private void openServiceDetails(String serviceId) {
        final List<Service> items = new ArrayList<>();

        FirebaseDatabase.getInstance().getReference().child("SERVICE_TEST").orderByChild("serviceID").equalTo(serviceId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                items.clear();
                Service model = new Service();
                for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                    model = dataSnapshot1.getValue(Service.class);

                }
                Intent intent = new Intent(context, ViewServiceDetailsActivity.class);
                intent.putExtra("service", model);
                context.startActivity(intent);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
    }

    /**
     * Any matching CARD_TEST entry leads to CardListActivity and none leads to
     * ScreenshotPreviewActivity; both receive only the service id, so the cards read here serve
     * only to decide which screen opens.
     */
    private void openBusinessCard(String serviceId) {

        final List<BusinessCard> items = new ArrayList<>();

        FirebaseDatabase.getInstance().getReference().child("CARD_TEST").orderByChild("serviceId").equalTo(serviceId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                items.clear();

                for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                    BusinessCard model = dataSnapshot1.getValue(BusinessCard.class);
                    items.add(model);

                }
                if (items.size() > 0) {

                    Intent intent = new Intent(context, CardListActivity.class);
                    intent.putExtra("serviceId", serviceId);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ScreenshotPreviewActivity.class);
                    intent.putExtra("serviceId", serviceId);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
    }


    /**
     * Matches case-insensitively on description only: the query is upper-cased and trimmed, the
     * description only upper-cased. Example: " rice" matches "Fried Rice" because "RICE" occurs in
     * "FRIED RICE". A record with an empty or null description never matches a non-empty query.
     */
    private class ServiceFilter extends Filter {

        /**
         * Runs on a worker thread under the Filter contract; it only reads allItems and builds a
         * new result list.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            System.out.println("constraint" +constraint);
            Filter.FilterResults filterResults = new Filter.FilterResults();
            // Always searches allItems, never the current items, so typing a longer query does not
            // narrow an earlier result.
            List<MenuItemModel> items = allItems;

            if (constraint != null && constraint.length() != 0) {

                List<MenuItemModel> fRecords = new ArrayList<>();
                System.out.println("noteList" +items);
                System.out.println("noteList" +items.size());

                for (MenuItemModel model : items) {
                    if (!TextUtils.isEmpty(model.getDescription()) && model.getDescription().toUpperCase().contains(constraint.toString().toUpperCase().trim())) {
                        fRecords.add(model);
                    }
                }
                System.out.println("fRecords" +fRecords);
                filterResults.values = fRecords;
                filterResults.count = fRecords.size();
            } else {
                // An empty or null query returns allItems itself, not a copy, which restores the
                // full list.
                filterResults.values = items;
                filterResults.count = items.size();
                System.out.println("noteList" +items.size());
            }

            return filterResults;
        }

        /**
         * Runs on the main thread after performFiltering; replacing items and calling
         * notifyDataSetChanged redraws every row from the new list.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            items = (ArrayList<MenuItemModel>) results.values;
            notifyDataSetChanged();
        }

    }
}
