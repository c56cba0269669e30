/*
 * Shows a list of menu or service items in a RecyclerView and runs each row's actions.
 * onCreateViewHolder inflates a row, hides its online panel and keeps it in rowView.
 * onBindViewHolder fills the row from one MenuItemModel and attaches click listeners that capture
 * that item; they start activities, open dialogs, read Firebase Realtime Database nodes once,
 * write audit and review records, and load an interstitial ad unless adFreeFlag is "Y".
 * ServiceFilter narrows the shown list against the unfiltered one by description. The dialog
 * methods reuse the shared rowView and recyclerView fields, so a row must already have been
 * created when they run.
 */
package com.telnovo.mycommunityapp.home;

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
import com.telnovo.mycommunityapp.audit.AuditLog;
import com.telnovo.mycommunityapp.audit.AuditLogRepository;
import com.telnovo.mycommunityapp.bcard.BusinessCard;
import com.telnovo.mycommunityapp.bcard.CardListActivity;
import com.telnovo.mycommunityapp.bcard.ScreenshotPreviewActivity;
import com.telnovo.mycommunityapp.catalogue.ViewCatalogueListActivity;
import com.telnovo.mycommunityapp.company.WebViewActivity;
import com.telnovo.mycommunityapp.food.OrderActivity;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.city.RecyclerTapListener;
import com.telnovo.mycommunityapp.menu.MenuFirebaseWriter;
import com.telnovo.mycommunityapp.menu.MenuItemModel;
import com.telnovo.mycommunityapp.menuproduct.ClientProductPhotoAdapter;
import com.telnovo.mycommunityapp.saathi.media.ProductPhotoModel;
import com.telnovo.mycommunityapp.more.ViewServiceDetailsActivity;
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

public class ClientMenuListAdapter extends RecyclerView.Adapter<ClientMenuListAdapter.ClientMenuViewHolder> implements Filterable {

    /**
     * When this is "Y" (in any case), the view-review, share, join and review handlers skip
     * loading an interstitial. Any other value, null included, lets them load one.
     */
    String adFreeFlag;
    private final String logTag = ClientMenuListAdapter.class.getSimpleName();
    /**
     * Read only as the context of the LinearLayoutManager built in showReviewDialog and
     * showProductImages.
     */
    private Activity activity;
    /**
     * Both dialog methods reconfigure this list and set its adapter, so it must be non-null
     * whenever either dialog is opened.
     */
    RecyclerView recyclerView;
    private InterstitialAd interstitialAd;
     /**
      * Holds the unfiltered source list. The constructor points it at the same list object as
      * services, and the filter always searches it, so narrowing does not compound from one
      * keyword to the next.
      */
     private List<MenuItemModel> allServices;
    InterstitialAdListener interstitialListener;
    ProgressDialog progressDialog;
    private Filter filter;
    /**
     * Set from FirebaseAuth.getInstance() by the click handlers and trackService. The review
     * form's submit handler relies on it having been set before the form was opened.
     */
    private FirebaseAuth auth;
    private String label;

    @Override
    public Filter getFilter() {
       // The filter is built lazily on the first call, and every later call returns that same
       // instance.
       if (filter == null) {
            filter = new ServiceFilter();
        }
        return filter;
    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the main thread, which
     * is where notifyDataSetChanged is called.
     */
    private class ServiceFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence keyword) {
            System.out.println("constraint" + keyword);
            FilterResults filterResults = new FilterResults();
            List<MenuItemModel> services=allServices;

            // Matching is a case-insensitive substring test of the trimmed keyword against each
            // description; the description itself is not trimmed. For example, keyword " pizza "
            // matches "Cheese PIZZA". Items with an empty description never match, and a null or
            // empty keyword skips matching entirely.
            if (keyword !=null && keyword.length() != 0) {
                List<MenuItemModel> fRecords = new ArrayList<>();
                System.out.println("noteList" + services);
                System.out.println("noteList" + services.size());

                for (MenuItemModel s : services) {
                    if(!TextUtils.isEmpty(s.getServiceDescription())) {
                        if (s.getServiceDescription().toUpperCase().contains(keyword.toString().toUpperCase().trim())) {
                            fRecords.add(s);
                        }
                    }
                }
                System.out.println("fRecords" +fRecords);
                filterResults.values =fRecords;
                filterResults.count =fRecords.size();

            } else {
                // An empty keyword hands back the unfiltered list object itself, so the adapter
                // shows allServices again.
                filterResults.values = services;
                filterResults.count = services.size();
                System.out.println("noteList" + services.size());
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps in the list that getItemCount and onBindViewHolder read, then redraws every
            // row.
            services = (ArrayList<MenuItemModel>) results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the list currently shown: either allServices or the latest filter result.
     */
    private List<MenuItemModel> services;
    private Context context;
    /**
     * Holds the row most recently inflated by onCreateViewHolder, not necessarily the row that was
     * tapped. The dialog methods inflate their layouts with it as the lookup root.
     */
    View rowView;

    /**
     * The same list object becomes both services and allServices, so changes the caller makes to
     * it show in both. progressDialog must be non-null, because every bind ends by hiding it.
     */
    public ClientMenuListAdapter(List<MenuItemModel> services, Context context, ProgressDialog progressDialog, String adFreeFlag) {
        this.services = services;
        allServices = services;
        this.context = context;
        this.label = label;
        this.adFreeFlag = adFreeFlag;
        this.progressDialog = progressDialog;
        // The ad and its listener are only built when a context is supplied.
        if (context != null) {
            interstitialAd = new InterstitialAd(context, "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID");
            interstitialListener = new InterstitialAdListener() {

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                    Log.e(logTag, "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    Log.e(logTag, "Interstitial ad dismissed.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");

                    // The ad is shown the moment it loads, so each load that a click starts ends
                    // in a full-screen ad once the network answers.
                    interstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    Log.d(logTag, "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    Log.d(logTag, "Interstitial ad impression logged!");
                }
            };
        }

    }

    /**
     * Lists every review in PRODUCT_RATING_TEST whose productId equals the argument. The dialog
     * cannot be cancelled, so only its OK button closes it.
     */
    private void showReviewDialog(String productId) {
        ViewGroup viewGroup = rowView.findViewById(android.R.id.content);
        //then we will inflate the custom alert dialog xml that we created
        View dialogView = LayoutInflater.from(context).inflate(R.layout.review_dialog, viewGroup, false);
        //Now we need an AlertDialog.Builder object
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        //setting the view of the builder to our custom view that we already inflated
        builder.setView(dialogView);
        //finally creating the alert dialog and displaying it
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        Button button = (Button) dialogView.findViewById(R.id.buttonOk);
        ButterKnife.bind(this, dialogView);
        // The shared list is configured before the asynchronous read starts, so the adapter set in
        // onDataChange lands in a list that already has a layout manager.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        final List<Review> reviewList = new ArrayList<Review>();
            FirebaseDatabase.getInstance().getReference("PRODUCT_RATING_TEST").orderByChild("productId")
                    .equalTo(productId).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    // Each arrival of the result rebuilds the list from empty, so it holds exactly
                    // the matching children.
                    reviewList.clear();
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        Review review = postSnapshot.getValue(Review.class);
                        reviewList.add(review);

                    }
                    if(reviewList.size() ==0){
                        Review review = new Review();
                        review.setUserName("");
                        review.setComment("No Review submitted");
                        reviewList.add(review);
                    }
                    ReviewListAdapter adapter = new ReviewListAdapter(reviewList, context);
                    recyclerView.setAdapter(adapter);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Log.e("dd", "Failed to read user", databaseError.toException());
                }
            });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // The dialog opens straight away, before the read completes; the list fills in when
        // onDataChange runs.
        alertDialog.show();
    }

    @Override
    public ClientMenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

             // The parent is passed only for layout parameters; false leaves attaching the row to
             // the RecyclerView.
             View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.client_menu_row_list, viewGroup, false);

        // Every new row starts with the online panel hidden; onBindViewHolder shows it again only
        // for items flagged online.
        LinearLayout relativeLayout = (LinearLayout) view.findViewById(R.id.linear_layout_content_online);
        relativeLayout.setVisibility(View.GONE);
        rowView = view;
        return new ClientMenuViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(ClientMenuViewHolder viewHolder, int i) {
        MenuItemModel e;
        // Every listener below captures this item, so a click acts on the item bound at that
        // moment. Rebinding replaces all the listeners, so a recycled row never acts on the item
        // it showed before.
        e = services.get(i);
         boolean onlineOrderingOnly = "Y".equalsIgnoreCase(e.getOrderFlag());
          viewHolder.serviceName.setText(e.getServiceName());
          viewHolder.slogan.setText(e.getSlogan());
          viewHolder.type.setText(e.getType());
          // Rounds the rating to one decimal through a string; for example, 4.26 becomes "4.3" and
          // then 4.3f. Locale.US keeps '.' as the decimal separator so that parseFloat can read
          // the string on devices whose locale writes commas.
          viewHolder.serviceRating.setRating(Float.parseFloat(String.format(Locale.US, "%.1f",e.getRating())));
          viewHolder.users.setText(String.valueOf(e.getNoOfUsers()));
          viewHolder.lastUpdateDateTime.setText("Last Update: " +e.getLastUpdateDate() +" "+e.getLastUpdateTime());
        if(!TextUtils.isEmpty(e.getDeliveryTime())) {
            viewHolder.delivery.setText("Time: " + e.getDeliveryTime());
        }else{
            viewHolder.delivery.setText("");
        }
        // A non-zero delivery charge takes precedence. Otherwise a non-zero limit shows the charge
        // that applies below it. When both are zero, the text is cleared.
        if(e.getDeliveryCharge()!= 0) {
            viewHolder.deliveryCharge.setText( " Delivery Charge : " +                   context.getString(R.string.rs) + e.getDeliveryCharge());
        }else if(e.getChargeLimit()!= 0) {
            viewHolder.deliveryCharge.setText( " Charge : " +   context.getString(R.string.rs)+ e.getCharge()+" "+context.getString(R.string.lessthan)+" "+ context.getString(R.string.rs) +e.getChargeLimit());
        }else{
            viewHolder.deliveryCharge.setText("");
        }
        // An empty WhatsApp number is replaced by the mobile number, and the change is written
        // into the item itself. The share text and the WhatsApp chat later in this row therefore
        // use that number.
        if(TextUtils.isEmpty(e.getWhatsAppNo())){
            e.setWhatsAppNo(e.getMobileNo());
        }

        // Clears the adapter left over from a recycled row, so an item without a description shows
        // an empty list instead of the previous item's entries.
        viewHolder.listView.setAdapter(null);


        // Builds the row's text list: the item's name split on the "&&&&&&&&" separator, followed
        // by each line of the description. For example, name "A&&&&&&&&B" and description "x\ny"
        // give [A, B, x, y].
        if(!TextUtils.isEmpty(e.getServiceDescription())) {
            String[] listOfService = TextUtils.split(e.getMenuName(),"&&&&&&&&");
            String[] mobileArray = TextUtils.split(e.getServiceDescription(),System.lineSeparator());
            String[] serviceList = Arrays.copyOf(listOfService, listOfService.length+mobileArray.length);

            System.arraycopy(mobileArray, 0, serviceList, listOfService.length, mobileArray.length);
           ArrayAdapter stringArrayAdapter = new ArrayAdapter(context, R.layout.activity_listview, serviceList);
            viewHolder.listView.setAdapter(stringArrayAdapter);


            // Hides the service image when there is a description. The image-URL check below runs
            // afterwards and shows it again, so a non-empty image URL always wins.
            viewHolder.serviceAttachmentImage.setVisibility(View.GONE);
            viewHolder.txtImageClick.setVisibility(View.GONE);

        }

        if (!TextUtils.isEmpty(e.getImageUrl())) {
                viewHolder.serviceAttachmentImage.setVisibility(View.VISIBLE);
                viewHolder.txtImageClick.setVisibility(View.VISIBLE);
                viewHolder.serviceAttachmentImage.setScaleType(ImageView.ScaleType.FIT_XY);
                com.bumptech.glide.RequestBuilder imageRequest = Glide.with(context).load(e.getImageUrl());
                imageRequest.placeholder(R.mipmap.logowhite);
                imageRequest.into(viewHolder.serviceAttachmentImage);
           } else {
             // With no image but a website URL, only the placeholder logo is shown, centred;
             // tapping it opens the website (see the service image listener).
             if (!TextUtils.isEmpty(e.getWebsiteUrl())) {
                 viewHolder.serviceAttachmentImage.setVisibility(View.VISIBLE);
                 viewHolder.serviceAttachmentImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                 com.bumptech.glide.RequestBuilder imageRequest = Glide.with(context).load("");
                 imageRequest.placeholder(R.mipmap.logowhite);
                 imageRequest.into(viewHolder.serviceAttachmentImage);

                    }
         }
            // The menu image is loaded for every row, whatever the checks above decided about the
            // service image.
            com.bumptech.glide.RequestBuilder imageRequest = Glide.with(context).load(e.getMenuImageUrl());
            imageRequest.placeholder(R.mipmap.logowhite);
            imageRequest.into(viewHolder.menuAttachmentImage);
         // Status "O" shows the switch on and not clickable. Every other status shows it off and
         // clickable.
         if ("O".equalsIgnoreCase(e.getStatus())) {
             viewHolder.simpleSwitch1.setEnabled(true);
             viewHolder.simpleSwitch1.setChecked(true);
             viewHolder.simpleSwitch1.setClickable(false);
             viewHolder.simpleSwitch1.setSelected(false);
         }else{
             viewHolder.simpleSwitch1.setChecked(false);
             viewHolder.simpleSwitch1.setClickable(true);
         }if ("Y".equalsIgnoreCase(e.getOnlineFlag())) {
             viewHolder.onlineMode.setVisibility(View.VISIBLE);
         }else{
             viewHolder.onlineMode.setVisibility(View.GONE);
         }
         viewHolder.view_review.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // Loading the ad here leads to it being shown on top of the review dialog once it
                 // arrives, because the listener shows it on load.
                 if (!"Y".equalsIgnoreCase(adFreeFlag)) {
                     interstitialAd.loadAd(
                             interstitialAd.buildLoadAdConfig()
                                     .withAdListener(interstitialListener)
                                     .build());

                 }
                 showReviewDialog(e.getProductId());
             }
         });

         viewHolder.menuImages.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 showProductImages(e.getProductId());

             }
         });
         viewHolder.share.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {

                 if (!"Y".equalsIgnoreCase(adFreeFlag)) {
                     interstitialAd.loadAd(
                             interstitialAd.buildLoadAdConfig()
                                     .withAdListener(interstitialListener)
                                     .build());

                 }
                 // Installs a VmPolicy built with no options, which replaces any VM-level
                 // StrictMode checks set earlier for the whole process.
                 StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                 StrictMode.setVmPolicy(builder.build());
                 // The permission request does not block. The share goes on at once, and the file
                 // is written into the app-specific pictures directory.
                 requestStoragePermission(context);
                 // The attachment defaults to the app logo. When the row has an image URL, it is
                 // replaced by the image view's drawing cache, which is whatever that view
                 // currently displays.
                 Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                         R.mipmap.logowhite);
                 System.out.println("bitmapbitmap" + icon);

                if(!TextUtils.isEmpty(e.getImageUrl())) {
                    viewHolder.serviceAttachmentImage.setDrawingCacheEnabled(true);
                    icon = viewHolder.serviceAttachmentImage.getDrawingCache();
                }


                 try {
                     Uri file = saveBitmapToUri(icon);
                     ArrayList<Uri> files = new ArrayList<Uri>();
                     // If saving the bitmap fails, the URI is null and the share goes out with the
                     // text only and an empty stream list.
                     if (file != null) {
                         files.add(file);
                     }

                     Intent shareIntent = new Intent();
                     shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                     String serviceName = e.getServiceName();
                     String serviceDesc = e.getServiceDescription();
                     String msg ="";

                    // The text carries the name, phone, WhatsApp number and description. The
                    // WhatsApp number may be the mobile number copied in during binding.
                    msg = "Service Name : " + serviceName + "\n"+"Phone No : "+e.getPhoneNo()+"\n"+"WhatsApp No: "+e.getWhatsAppNo()+"\n"+"Service Description:  " + serviceDesc+"\n ";
                     shareIntent.putExtra(Intent.EXTRA_TEXT, msg +"\n"+"To know more about products and services\n"+"download foodieApp from google play store\n" +"https://play.google.com/store/apps/details?id=com.example.mycommunityapp");
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                    shareIntent.setType("image/*");
                     // Lets the receiving app read the FileProvider content URI attached to the
                     // share.
                     shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                     context.startActivity(shareIntent);

                } catch (ActivityNotFoundException e) {
                     Toast.makeText(context, "No app found to share", Toast.LENGTH_SHORT).show();
                 } catch (Exception e) {
                     e.printStackTrace();
                     Toast.makeText(context, "Unable to share", Toast.LENGTH_SHORT).show();
                 }


             }
           });

        viewHolder.join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!"Y".equalsIgnoreCase(adFreeFlag)) {
                    interstitialAd.loadAd(
                            interstitialAd.buildLoadAdConfig()
                                    .withAdListener(interstitialListener)
                                    .build());

                }

                // The catalogue screen is opened only for items with a service id; otherwise a
                // toast explains why nothing opened.
                if (!android.text.TextUtils.isEmpty(e.getServiceId())) {
                    Intent intent = new Intent(context, ViewCatalogueListActivity.class);
                    intent.putExtra("serviceId",  e.getServiceId());
                    context.startActivity(intent);
                }else{
                    Toast.makeText(context, "No Catalogue for this service", Toast.LENGTH_SHORT).show();
                }
            }
        });



         viewHolder.menuAttachmentImage.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // Without a menu image URL, the tap zooms the service image URL along with the
                 // item's service items. With one, the full image is looked up from the
                 // SERVICE_TEST record instead.
                 if(TextUtils.isEmpty(e.getMenuImageUrl())) {
                     ImageModel model = new ImageModel();
                     model.setUrl(e.getImageUrl());
                     model.setDetails(e.getServiceItems());
                     Intent intent = new Intent(context, ZoomImageActivity.class);
                     intent.putExtra("imageModel", model);
                     intent.putExtra("url", e.getImageUrl());
                     context.startActivity(intent);
                 }else{
                     showServiceImage(e.getServiceId());
                 }

             }
         });
        viewHolder.serviceAttachmentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no image URL, a website URL opens in WebViewActivity; when both are empty
                // the tap does nothing.
                if(TextUtils.isEmpty(e.getImageUrl())) {
                    if (!TextUtils.isEmpty(e.getWebsiteUrl())) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", e.getWebsiteUrl());
                        context.startActivity(intent);
                    }
                }else{
                    ImageModel model = new ImageModel();
                    model.setUrl(e.getImageUrl());
                    model.setDetails(e.getServiceItems());
                    Intent intent = new Intent(context, ZoomImageActivity.class);
                    intent.putExtra("imageModel", model);
                    intent.putExtra("url", e.getImageUrl());
                    context.startActivity(intent);
                }
            }
        });
         viewHolder.review.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 if (!"Y".equalsIgnoreCase(adFreeFlag)) {
                     interstitialAd.loadAd(
                             interstitialAd.buildLoadAdConfig()
                                     .withAdListener(interstitialListener)
                                     .build());
                 }

                 // Sets the shared auth field before the form opens; the form's submit handler
                 // reads it later.
                 auth = FirebaseAuth.getInstance();
                 if(auth.getCurrentUser() !=null) {
                     showReviewForm(e.getServiceId(), e);
                 }else{
                     Toast.makeText(context, "Please login to write review", Toast.LENGTH_SHORT).show();

                 }
             }
         });

        viewHolder.overflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOverflowMenu(viewHolder.overflow, e.getServiceId());

            }
        });
         viewHolder.call.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // The call is recorded with action "C" before the permission check, so it is
                 // logged even when callPhone only asks for permission.
                 trackService(e,"C");
                 callPhone(e.getPhoneNo());
             }
         });
        viewHolder.chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items with order flag "Y" open the in-app order screen instead of WhatsApp.
                if("Y".equalsIgnoreCase(e.getOrderFlag())) {
                    Intent intent = new Intent(context, OrderActivity.class);
                    intent.putExtra("menuModel", e);
                    context.startActivity(intent);
                }else {
                    trackService(e, "W");
                    PackageManager pm = context.getPackageManager();
                    Intent waIntent = new Intent(Intent.ACTION_VIEW);
                    String text = "";
                    // Prefixes the country code: a WhatsApp number of 12345 gives "+9112345". The
                    // message text is empty, so the link ends in "&text=".
                    String toNumber = "+91" + e.getWhatsAppNo();

                    try {

                        text = "https://api.whatsapp.com/send?phone=" + toNumber + "&text=" + URLEncoder.encode(text, "UTF-8");
                        // Prefers the standard WhatsApp package; otherwise it targets the business
                        // package without checking that it is installed. If neither resolves, the
                        // not-installed toast is shown.
                        if (isAppInstalled("com.whatsapp")) {
                            waIntent.setPackage("com.whatsapp");
                        } else {
                            waIntent.setPackage("com.whatsapp.w4b");
                        }
                        waIntent.setData(Uri.parse(text));
                        // resolveActivity finds no handler when the chosen WhatsApp package is
                        // absent, and the toast is shown instead of a crash.
                        if (waIntent.resolveActivity(pm) != null) {
                            context.startActivity(waIntent);
                        } else {
                            Toast.makeText(context, "Whats app not installed", Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception ee) {
                        Toast.makeText(context, "Whats app not installed", Toast.LENGTH_SHORT).show();
                        ee.printStackTrace();
                    }

                }
            }
        });
         viewHolder.online.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 // Signed-in users go to the online screen chosen by item type; anyone else is
                 // sent to the sign-in screen.
                 auth = FirebaseAuth.getInstance();
                 if(auth.getCurrentUser() !=null) {
                     Intent intent;
                     if ("Kirana".equalsIgnoreCase(e.getType())) {
                          intent = new Intent(context, KiranaOnlineActivity.class);

                     } else {
                          intent = new Intent(context, OnlineActivity.class);
                     }
                     intent.putExtra("serviceId", e.getServiceId());
                     intent.putExtra("serviceName", e.getServiceName());
                     intent.putExtra("whatsApp", e.getWhatsAppNo());
                     intent.putExtra("mobileNo", e.getPhoneNo());
                     intent.putExtra("menuModel", e);

                     // The activity is not started here. openServiceDetails adds the "service"
                     // extra once the record has loaded, then starts it.
                     openServiceDetails(e.getServiceId(), intent);
                 }else{
                     Intent intent = new Intent(context, LoginActivity_Single_Sign_in.class);
                     context.startActivity(intent);
                 }
             }
         });

        // Runs at the end of every bind, so the first row bound hides the loading dialog and later
        // binds hide it again.
        progressDialog.hide();
         }



    /**
     * Opens the list of existing business cards for the service when at least one exists in
     * CARD_TEST, and the screenshot preview screen otherwise. Both get the service id as the
     * "serviceId" extra.
     */
    private void openBusinessCards(String serviceId) {
        final List<BusinessCard> businessCardList = new ArrayList<BusinessCard>();
            FirebaseDatabase.getInstance().getReference().child("CARD_TEST").orderByChild("serviceId")
                    .equalTo(serviceId).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    businessCardList.clear();
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        BusinessCard businessCard = postSnapshot.getValue(BusinessCard.class);
                        businessCardList.add(businessCard);
                    }
                    if (businessCardList.size() > 0) {
                        // If businessCards already there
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
     * Leaves every field unset, including the lists and the context.
     */
    public ClientMenuListAdapter() {
    }

    /**
     * Zooms the full image of the SERVICE_TEST record whose serviceID matches. With several
     * matches the last child read wins; with none, the zoom screen is started with a null "url"
     * extra.
     */
    private void showServiceImage(String serviceIdded) {
            FirebaseDatabase.getInstance().getReference().child("SERVICE_TEST").orderByChild("serviceID")
                    .equalTo(serviceIdded).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String fullImageId = null;
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        Service service = postSnapshot.getValue(Service.class);
                        fullImageId =  service.getFullImageId();
                    }
                    Intent intent = new Intent(context, ZoomImageActivity.class);
                    intent.putExtra("url",  fullImageId);
                    context.startActivity(intent);
                }
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.e("dd", "Failed to read user", databaseError.toException());
                    }
                });
    }

    /**
     * Shows the photos in MENU_PHOTO_TEST whose productId matches, inside the shared recyclerView.
     * Unlike the review dialog, this one is shown only after the read completes, so a cancelled
     * read leaves nothing on screen.
     */
    private void showProductImages(String productId) {
        Log.d("productIdddddddd",productId);
        ViewGroup viewGroup = rowView.findViewById(android.R.id.content);
        //then we will inflate the custom alert dialog xml that we created
        View dialogView = LayoutInflater.from(context).inflate(R.layout.product_imgs_dialog, viewGroup, false);
        //Now we need an AlertDialog.Builder object
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        //setting the view of the builder to our custom view that we already inflated
        builder.setView(dialogView);
        //finally creating the alert dialog; it is shown once the photos are loaded
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        Button button = (Button) dialogView.findViewById(R.id.buttonOk);
        ButterKnife.bind(this, dialogView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        final List<ProductPhotoModel> productPhotoList = new ArrayList<ProductPhotoModel>();
        FirebaseDatabase.getInstance().getReference().child("MENU_PHOTO_TEST").orderByChild("productId")
                .equalTo(productId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                productPhotoList.clear();
                Log.d("dataSnapshot",dataSnapshot.toString());

                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    ProductPhotoModel productPhoto = postSnapshot.getValue(ProductPhotoModel.class);
                    productPhotoList.add(productPhoto);

                }
                // With no photos, one entry pointing at a fixed no-image picture is shown, so the
                // list is never empty.
                if(productPhotoList.size() ==0){
                    ProductPhotoModel photoModel = new ProductPhotoModel();
                    photoModel.setImageUrl("https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/apps%2Fnoimageavailable.png?alt=media&token=YOUR_STORAGE_TOKEN");
                    productPhotoList.add(photoModel);

                }
                ClientProductPhotoAdapter adapter = new ClientProductPhotoAdapter(productPhotoList, context);
                recyclerView.setAdapter(adapter);
                alertDialog.show();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
        // Tapping a photo zooms it by position in productPhotoList. That list is filled before the
        // dialog is shown, so its positions match the adapter's.
        recyclerView.addOnItemTouchListener(new RecyclerTapListener(rowView.getContext(), new RecyclerTapListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ProductPhotoModel productPhotoModel = productPhotoList.get(position);
                Intent intent = new Intent(view.getContext(), ZoomImageActivity.class);
                intent.putExtra("url",  productPhotoModel.getImageUrl());
                context.startActivity(intent);

            }
        }));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        }

    /** Loads the listing's Service and starts intent with it under "service". */
    private void openServiceDetails(String serviceId, final Intent intent) {
        final List<Service> services = new ArrayList<Service>();
        FirebaseDatabase.getInstance().getReference().child("SERVICE_TEST").orderByChild("serviceID")
                .equalTo(serviceId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                services.clear();
                // Starts from an empty Service, so a read with no match still starts the activity
                // with a blank record. With several matches, the last child wins.
                Service service = new Service();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    service = postSnapshot.getValue(Service.class);

                }

                intent.putExtra("service", service);
                context.startActivity(intent);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
    }
/**
 * Treats a NameNotFoundException from the package manager as not installed; any other outcome
 * counts as installed.
 */
private boolean isAppInstalled(String packageName) {
    PackageManager pm = context.getPackageManager();
    boolean isInstalled;
    try {
        pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        isInstalled = true;
    } catch (PackageManager.NameNotFoundException e) {
        isInstalled = false;
    }
    return isInstalled;
}
    /**
     * Releases the interstitial. The owner of this adapter calls it when the list goes away; it
     * does nothing when no ad was built.
     */
    public void destroyAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
    @Override
    public int getItemCount() {
        // Counts the currently shown list, so it follows the filter result rather than the full
        // list.
        return services.size();
    }


    private void callPhone(String phone) {
        // Check permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (context.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Asks for CALL_PHONE with request code 100 and returns without calling, so the
                // user must tap again after granting it. The context must be an Activity for this
                // cast to succeed.
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 100);
                return;
            }

        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + phone));
        context.startActivity(callIntent);

    }

    /**
     * The first argument is stored as the review's service id, and the item's own productId as its
     * product id. The dialog is cancellable, and nothing is written unless the button is pressed.
     */
    private void showReviewForm(String productId, MenuItemModel m) {
        ViewGroup viewGroup = rowView.findViewById(android.R.id.content);
        //then we will inflate the custom alert dialog xml that we created
        View dialogView = LayoutInflater.from(context).inflate(R.layout.my_dialog, viewGroup, false);
        //Now we need an AlertDialog.Builder object
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        //setting the view of the builder to our custom view that we already inflated
        builder.setView(dialogView);
        //finally creating the alert dialog and displaying it
        final AlertDialog alertDialog = builder.create();
        Button button = (Button) dialogView.findViewById(R.id.buttonOk);
        final EditText feedback = (EditText) dialogView.findViewById(R.id.feedback);
        final RatingBar  ratingBar = (RatingBar)dialogView.findViewById(R.id.ratingBar);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Review review = new Review();
                review.setServiceId(productId);
                review.setProductId(m.getProductId());
                // Depends on a signed-in user; the review click handler checks this before opening
                // the form.
                review.setUserName(auth.getCurrentUser().getDisplayName());
                review.setReviewDate(com.telnovo.mycommunityapp.app.BaseActivity.currentDate());
                review.setComment(feedback.getText().toString());
                review.setRating(ratingBar.getRating());
                review.setStatus("A");
                ReviewRepository repository = new ReviewRepository();
                // The existing review is read under the user's uid joined with the review's target
                // id, and that key decides whether this submission is new.
                FirebaseDatabase.getInstance().getReference("PRODUCT_RATING_TEST").child(auth.getCurrentUser().getUid()+review.getTargetId()).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        Review savedReview = dataSnapshot.getValue(Review.class);
                        // A stored review with a non-zero count is saved over with its count kept,
                        // and the item's aggregate rating is left alone. Repeat reviews from one
                        // user therefore do not change the average.
                        if(savedReview!=null && savedReview.getReviewCount() != 0) {
                                review.setReviewCount(savedReview.getReviewCount());
                                repository.saveReview(auth.getCurrentUser().getUid(), review);
                                Toast.makeText(context, "Thanks for your Review", Toast.LENGTH_LONG).show();
                         }else{
                            review.setReviewCount(1);
                            repository.saveReview(auth.getCurrentUser().getUid(), review);
                            MenuFirebaseWriter writer = new MenuFirebaseWriter();
                            // The running total and user count are updated first and the average
                            // is derived from them. For example, total 8 over 2 users plus a new
                            // rating of 4 gives total 12, count 3 and average 4.0.
                            float ratings = (ratingBar.getRating() + m.getTotalRating());
                            int count = m.getNoOfUsers()+1;
                            m.setTotalRating(ratings);
                            m.setRating(ratings/count);
                            m.setNoOfUsers(count);
                            writer.updateMenuItem(m);

                            Toast.makeText(context, "Thanks for your Review", Toast.LENGTH_LONG).show();

                        }
                }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.e("dd", "Failed to read user", databaseError.toException());
                    }
                });

                // The dialog closes as soon as the read starts; the callback still runs afterwards
                // with the values captured from the form.
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }
    /**
     * Writes one audit record of the item's type, id and name, the action code ("C" for call and
     * "W" for WhatsApp as used above), and the current date and time. The user's email is added
     * only when someone is signed in.
     */
    private void trackService(MenuItemModel o, String activity){
        auth = FirebaseAuth.getInstance();
        AuditLog auditLog = new AuditLog();
        auditLog.setServiceType(o.getType());
        auditLog.setServiceId(o.getServiceId());
        auditLog.setServiceName(o.getServiceName());
        auditLog.setAction(activity);
        if(auth.getCurrentUser()!=null) {
            auditLog.setUserId(auth.getCurrentUser().getEmail());
        }
        auditLog.setDate(com.telnovo.mycommunityapp.app.BaseActivity.currentDate());
        auditLog.setTime(com.telnovo.mycommunityapp.app.BaseActivity.currentTimeAmPm());
        AuditLogRepository repository = new AuditLogRepository();
        repository.saveAuditLog(auditLog);
    }
    /**
     * Static so that any caller with an Activity context can use it. It asks with request code 1
     * only on API 23 and above when the permission is missing, and it returns without waiting for
     * the answer.
     */
    public static void requestStoragePermission(Context context) {
        // WRITE_EXTERNAL_STORAGE is requested at runtime on API 23 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }
    /**
     * Writes the bitmap as a PNG named with the current time, for example
     * share_image_1700000000000.png, in the app's external pictures directory. It returns a
     * FileProvider content URI for that file, or null when writing fails with an IOException.
     */
    public Uri saveBitmapToUri(Bitmap bitmap) {
        Uri uri = null;
        try {
            // Create a temporary file
            File imageFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
           try (FileOutputStream stream = new FileOutputStream(imageFile)) {
            // Save bitmap to file
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
           }
            // getUriForFile needs this authority to match a FileProvider declared for the app;
            // otherwise it throws rather than returning a URI.
            uri = FileProvider.getUriForFile(context, "com.telnovo.fileprovider.mycommunityapp", imageFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }
    /**
     * Each popup gets its own listener holding the row's service id, so a choice acts on the row
     * whose overflow icon was tapped.
     */
    private void showOverflowMenu(View view, String serviceId) {
        PopupMenu overflowMenu = new PopupMenu(context, view);
        overflowMenu.getMenuInflater().inflate(R.menu.service_overflow, overflowMenu.getMenu());
        overflowMenu.setOnMenuItemClickListener(new ServiceOverflowListener(serviceId));
        overflowMenu.show();
    }
    class ServiceOverflowListener implements PopupMenu.OnMenuItemClickListener {
        private String serviceId;
        public ServiceOverflowListener(String serviceId) {
            this.serviceId = serviceId;
        }
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Returns true for the three handled items. Returning false for anything else lets the
            // menu pass the click on.
            switch (item.getItemId()) {
                case R.id.offers_app:
                    Intent offerIntent = new Intent(context, OfferListActivity.class);
                    offerIntent.putExtra("serviceId", serviceId);
                    context.startActivity(offerIntent);
                    return true;
                case R.id.business_card_app:
                    openBusinessCards(serviceId);
                    return true;

                case R.id.service_details_app:
                    openServiceDetails(serviceId, new Intent(context, ViewServiceDetailsActivity.class));
                    return true;
                default:
                    return false;
            }
        }

    }
    /**
     * Its view fields are filled by the generated ButterKnife binding when the constructor calls
     * ButterKnife.bind, so they are ready as soon as the holder exists.
     */
    public class ClientMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ListView listView;
        ImageView menuAttachmentImage;
        ImageView serviceAttachmentImage;
        TextView serviceName;
        RatingBar serviceRating;
        TextView users;
        TextView call;
        TextView txtImageClick;
        TextView review;
        TextView chat;
        TextView slogan;
        TextView view_review;
        Switch  simpleSwitch1;
        TextView  online;
        LinearLayout onlineMode;
        LinearLayout layoutTopPanel;
        TextView share;
        TextView join;
        TextView type;
        TextView delivery;
        TextView menuImages;
        TextView lastUpdateDateTime;
        TextView deliveryCharge;
        ImageView overflow;


        public ClientMenuViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        @Override
        public void onClick(View view) {


        }
    }
}
