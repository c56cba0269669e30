/*
 * Shows a filterable RecyclerView list of Service records, choosing a row layout and holder from
 * each record's category and wiring the buttons of each bound row. getItemViewType maps the
 * category to a type code, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills the holder and attaches listeners that open a website, a shop or catalogue screen, a
 * zoomed image, a phone call or a WhatsApp chat. Call and chat taps first write an audit entry
 * through recordShare. The displayed list is services, while ItemFilter searches allServices and
 * replaces services with its result.
 */
package com.telnovo.mycommunityapp.home1;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import com.google.firebase.auth.FirebaseAuth;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.catalogue.ViewCatalogueListActivity;
import com.telnovo.mycommunityapp.audit.AuditLog;
import com.telnovo.mycommunityapp.audit.AuditLogRepository;
import com.telnovo.mycommunityapp.more.ShopDetailsActivity;
import com.telnovo.mycommunityapp.util.ZoomImageActivity;
import com.telnovo.mycommunityapp.seller.Service;
import com.telnovo.mycommunityapp.media.ImageModel;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class CatalogueServiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * View type codes returned by getItemViewType. Only shop, service and catalogue have their own
     * layout; food and default rows get the empty layout and onBindViewHolder binds nothing for
     * them.
     */
    int typeFood = 1;
    int typeShop = 2;
    int typeService = 3;
    int typeCatalogue = 4;
    int typeDefault = 0;
    ClickableSpan linkSpan;
    /**
     * Holds the most recently inflated row and is overwritten on every onCreateViewHolder call.
     */
    View rowView;
    /**
     * Assigned by CatalogueServiceListAdapter_ViewBinding when that binder is used.
     */
    RecyclerView recyclerView;
    /**
     * The list the adapter currently shows; getItemCount and each bind read it, and publishResults
     * replaces it.
     */
    private List<Service> services;
    /**
     * The unfiltered source list that every filter pass searches, so filtering never narrows an
     * already narrowed list.
     */
    private List<Service> allServices;
    private Context context;
    private String filterText;
    /**
     * Fetched again on every recordShare call.
     */
    private FirebaseAuth auth;

    /**
     * Created on the first getFilter call and reused after that.
     */
    private Filter filter;//for filtering

    /**
     * Both lists start as the same caller list reference, so the adapter shows that list directly
     * until a filter result replaces services.
     */
    public CatalogueServiceListAdapter(List<Service> converter, Context context, ProgressDialog loadingBar) {
        this.services = converter;
        this.allServices = converter;
        this.context = context;
        this.filterText = filterText;
    }

    //Return filter
    @Override
    public Filter getFilter() {
        // Lazy creation means repeated getFilter calls return one ItemFilter, and the framework's
        // per-Filter request queue keeps working across calls.
        if (filter == null) {
            filter = new CatalogueServiceListAdapter.ItemFilter();
        }
        return filter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shop and catalogue rows both use ServiceShopViewHolder with different layouts, and
        // service rows use ServicesViewHolder. Any other code, including typeFood, falls through
        // to the empty layout, which is also held in a ServiceShopViewHolder.
        if (viewType == typeShop) {
            rowView = LayoutInflater.from(context).inflate(R.layout.catalogue_shop_row_list, parent, false);
            return new ServiceShopViewHolder(rowView);
        } else if (viewType == typeService) {
            rowView = LayoutInflater.from(context).inflate(R.layout.catalogue_service_row_list, parent, false);
            return new ServicesViewHolder(rowView);
        } else if (viewType == typeCatalogue) {
            rowView = LayoutInflater.from(context).inflate(R.layout.catalogue_catalogue_row_list, parent, false);
            return new ServiceShopViewHolder(rowView);
        }

        rowView = LayoutInflater.from(context).inflate(R.layout.empty_service_row_list, parent, false);
        return new ServiceShopViewHolder(rowView);
    }


    @Override
    public int getItemCount() {
        // Counts the filtered list, so after a filter the RecyclerView only asks for positions
        // inside the result.
        return services.size();
    }

    /**
     * Precondition: context must be an Activity on API 23 and later, because the permission
     * request casts it to Activity.
     */
    private void callNumber(String mobileNumber) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If CALL_PHONE is not granted, the code asks for it with request code 100 and places
            // no call, so the user has to tap again after granting it.
            if (context.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 100);
            } else {
                Intent intent = new Intent(Intent.ACTION_CALL);
                // Dials the stored mobile number as given, for example mobile "12345" becomes the
                // URI tel:12345.
                intent.setData(Uri.parse("tel:" + mobileNumber));
                context.startActivity(intent);
            }

        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + mobileNumber));
            context.startActivity(intent);

        }
    }


    /**
     * Matching ignores case, so a category of "Shop" or "shop" gives typeShop (2). A null category
     * matches none of the four and gives typeDefault (0).
     */
    @Override
    public int getItemViewType(int position) {
        if ("FOOD".equalsIgnoreCase(services.get(position).getServiceCategory())) {
            return typeFood;
        } else if ("SHOP".equalsIgnoreCase(services.get(position).getServiceCategory())) {
            return typeShop;
        } else if ("SERVICE".equalsIgnoreCase(services.get(position).getServiceCategory())) {
            return typeService;
        } else if ("CATALOGUE".equalsIgnoreCase(services.get(position).getServiceCategory())) {
            return typeCatalogue;
        } else {
            return typeDefault;
        }

    }


    /**
     * Each branch casts holder1 to the holder class that onCreateViewHolder built for the same
     * type code, so these casts depend on the two methods keeping the same mapping.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        if (this.getItemViewType(position) == typeShop) {
            ServiceShopViewHolder holder = (ServiceShopViewHolder) holder1;
            // Every listener below captures this final Service, so a tap acts on the record that
            // was bound and not on whatever later occupies the position.
            final Service service = services.get(position);
            holder.serviceName.setText(service.getServiceName());
            // The slogan line shows the service code when it is non-empty and otherwise falls back
            // to the description.
            if (!TextUtils.isEmpty(service.getServiceCode())) {
                holder.slogan.setText(service.getServiceCode());
            } else {
                holder.slogan.setText(service.getServiceDesc());
            }

            // The website text is made clickable only when a website is set.
            if (!TextUtils.isEmpty(service.getWebsite())) {
                SpannableString spanString = new SpannableString(service.getWebsite());
                spanString.setSpan(linkSpan, 0, service.getWebsite().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.txt_type.setText(spanString);
                holder.txt_type.setMovementMethod(LinkMovementMethod.getInstance());
                holder.txt_type.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        try {
                            String url = service.getWebsite();
                            // The first intent is replaced here. NEW_TASK lets the view start even
                            // when context is not an Activity, and a failure such as no browser
                            // for the URI is caught and only printed.
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

            // The logo placeholder shows while Glide loads the image at getImageId.
            RequestBuilder request = Glide.with(context).load(service.getImageId());
            request.placeholder(R.mipmap.logowhite);
            request.into(holder.menuAttachmentImage);

            // Catalogue records open the catalogue list by service ID, and other records open the
            // shop details screen with the whole Service as an extra, which requires Service to be
            // storable in an Intent. In this shop branch the category is SHOP, so unless the
            // record changes after binding the tap goes to ShopDetailsActivity.
            holder.storeView.setOnClickListener(view -> {
                Intent intent = null;
                if ("Catalogue".equalsIgnoreCase(service.getServiceCategory())) {
                    intent = new Intent(context, ViewCatalogueListActivity.class);
                    intent.putExtra("serviceId", service.getServiceID());
                } else {
                    intent = new Intent(context, ShopDetailsActivity.class);
                    intent.putExtra("service", service);
                }
                context.startActivity(intent);

            });


            // The full-image screen gets the image URL twice: inside the ImageModel and again as
            // the "url" extra.
            holder.menuAttachmentImage.setOnClickListener(view -> {
                ImageModel imageModel = new ImageModel();
                imageModel.setUrl(service.getImageId());
                imageModel.setName(service.getServiceName());
                Intent intent = new Intent(context, ZoomImageActivity.class);
                intent.putExtra("imageModel", imageModel);
                intent.putExtra("url", service.getImageId());
                context.startActivity(intent);

            });
            // The audit entry is written before dialing, so a tap is logged even when the call is
            // not placed because permission is missing.
            holder.call.setOnClickListener(view -> {
                recordShare(service, "C");
                callNumber(service.getMobile());

            });
            holder.chat.setOnClickListener(view -> {
                recordShare(service, "W");
                PackageManager pm = context.getPackageManager();
                Intent sendWAIntent = new Intent(Intent.ACTION_VIEW);
                try {
                    String fullWaText = "https://api.whatsapp.com/send?phone=+91" + service.getWhatsAppNo() + "&text=" + URLEncoder.encode("", "UTF-8");
                    // Prefers the com.whatsapp package and otherwise targets com.whatsapp.w4b. If
                    // neither resolves, resolveActivity returns null and the not-installed toast
                    // is shown.
                    boolean isWhatsappInstalled = isPackageInstalled("com.whatsapp");
                    if (isWhatsappInstalled) {
                        sendWAIntent.setPackage("com.whatsapp");
                    } else {
                        sendWAIntent.setPackage("com.whatsapp.w4b");
                    }


                    sendWAIntent.setData(Uri.parse(fullWaText));
                    if (sendWAIntent.resolveActivity(pm) != null) {
                        context.startActivity(sendWAIntent);
                    } else {
                        Toast.makeText(context, "Whats app not installed", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    // Reached when any step inside the try throws, for example the encoding or the
                    // start of the chat activity. The same toast as the unresolved case is shown.
                    Toast.makeText(context, "Whats app not installed", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            });

        } else if (this.getItemViewType(position) == typeService) {
            // Binds the service layout exactly as the shop branch does, but through
            // ServicesViewHolder.
            ServicesViewHolder holder = (ServicesViewHolder) holder1;
            final Service service = services.get(position);

            holder.serviceName.setText(service.getServiceName());
            if (!TextUtils.isEmpty(service.getServiceCode())) {
                holder.slogan.setText(service.getServiceCode());
            } else {
                holder.slogan.setText(service.getServiceDesc());
            }
            if (!TextUtils.isEmpty(service.getWebsite())) {
                SpannableString spanString = new SpannableString(service.getWebsite());
                spanString.setSpan(linkSpan, 0, service.getWebsite().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.txt_type.setText(spanString);
                holder.txt_type.setMovementMethod(LinkMovementMethod.getInstance());
                holder.txt_type.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        try {
                            String url = service.getWebsite();
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
            RequestBuilder request = Glide.with(context).load(service.getImageId());
            request.placeholder(R.mipmap.logowhite);
            request.into(holder.menuAttachmentImage);

            // In this branch the category is SERVICE, so unless the record changes after binding
            // the tap opens ShopDetailsActivity.
            holder.storeView.setOnClickListener(view -> {
                Intent intent = null;
                if ("Catalogue".equalsIgnoreCase(service.getServiceCategory())) {
                    intent = new Intent(context, ViewCatalogueListActivity.class);
                    intent.putExtra("serviceId", service.getServiceID());
                } else {
                    intent = new Intent(context, ShopDetailsActivity.class);
                    intent.putExtra("service", service);
                }
                context.startActivity(intent);

            });
            holder.menuAttachmentImage.setOnClickListener(view -> {
                ImageModel imageModel = new ImageModel();
                imageModel.setUrl(service.getImageId());
                imageModel.setName(service.getServiceName());
                Intent intent = new Intent(context, ZoomImageActivity.class);
                intent.putExtra("imageModel", imageModel);
                intent.putExtra("url", service.getImageId());
                context.startActivity(intent);

            });
            holder.call.setOnClickListener(view -> {
                // Logs a "C" audit entry before calling, as the shop branch does.
                recordShare(service, "C");
                callNumber(service.getMobile());

            });
            holder.chat.setOnClickListener(view -> {
                // Logs a "W" audit entry, then builds the same +91 chat URL and package choice as
                // the shop branch.
                recordShare(service, "W");
                PackageManager pm = context.getPackageManager();
                Intent sendWAIntent = new Intent(Intent.ACTION_VIEW);
                try {
                    String fullWaText = "https://api.whatsapp.com/send?phone=+91" + service.getWhatsAppNo() + "&text=" + URLEncoder.encode("", "UTF-8");
                    boolean isWhatsappInstalled = isPackageInstalled("com.whatsapp");
                    if (isWhatsappInstalled) {
                        sendWAIntent.setPackage("com.whatsapp");
                    } else {
                        sendWAIntent.setPackage("com.whatsapp.w4b");
                    }


                    sendWAIntent.setData(Uri.parse(fullWaText));
                    if (sendWAIntent.resolveActivity(pm) != null) {
                        context.startActivity(sendWAIntent);
                    } else {
                        Toast.makeText(context, "Whats app not installed", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(context, "Whats app not installed", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            });


        } else if (this.getItemViewType(position) == typeCatalogue) {
            // Catalogue rows differ from shop rows only in the slogan, which shows the service tag
            // instead of the code or description.
            ServiceShopViewHolder holder = (ServiceShopViewHolder) holder1;
            final Service service = services.get(position);
            holder.serviceName.setText(service.getServiceName());
            holder.slogan.setText(service.getServiceTag());
            if (!TextUtils.isEmpty(service.getWebsite())) {
                SpannableString spanString = new SpannableString(service.getWebsite());
                spanString.setSpan(linkSpan, 0, service.getWebsite().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.txt_type.setText(spanString);
                holder.txt_type.setMovementMethod(LinkMovementMethod.getInstance());
                holder.txt_type.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        try {
                            String url = service.getWebsite();
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

            RequestBuilder request = Glide.with(context).load(service.getImageId());
            request.placeholder(R.mipmap.logowhite);
            request.into(holder.menuAttachmentImage);

            // Here the category matched CATALOGUE, so unless the record changes after binding, the
            // "Catalogue" test holds and the tap opens ViewCatalogueListActivity with the service
            // ID.
            holder.storeView.setOnClickListener(view -> {
                Intent intent = null;
                if ("Catalogue".equalsIgnoreCase(service.getServiceCategory())) {
                    intent = new Intent(context, ViewCatalogueListActivity.class);
                    intent.putExtra("serviceId", service.getServiceID());
                } else {
                    intent = new Intent(context, ShopDetailsActivity.class);
                    intent.putExtra("service", service);
                }
                context.startActivity(intent);

            });


            holder.menuAttachmentImage.setOnClickListener(view -> {
                ImageModel imageModel = new ImageModel();
                imageModel.setUrl(service.getImageId());
                imageModel.setName(service.getServiceName());
                Intent intent = new Intent(context, ZoomImageActivity.class);
                intent.putExtra("imageModel", imageModel);
                intent.putExtra("url", service.getImageId());
                context.startActivity(intent);

            });
            holder.call.setOnClickListener(view -> {
                recordShare(service, "C");
                callNumber(service.getMobile());

            });
            holder.chat.setOnClickListener(view -> {
                // Same "W" audit entry and WhatsApp launch as the other two branches.
                recordShare(service, "W");
                PackageManager pm = context.getPackageManager();
                Intent sendWAIntent = new Intent(Intent.ACTION_VIEW);
                try {
                    String fullWaText = "https://api.whatsapp.com/send?phone=+91" + service.getWhatsAppNo() + "&text=" + URLEncoder.encode("", "UTF-8");
                    boolean isWhatsappInstalled = isPackageInstalled("com.whatsapp");
                    if (isWhatsappInstalled) {
                        sendWAIntent.setPackage("com.whatsapp");
                    } else {
                        sendWAIntent.setPackage("com.whatsapp.w4b");
                    }


                    sendWAIntent.setData(Uri.parse(fullWaText));
                    if (sendWAIntent.resolveActivity(pm) != null) {
                        context.startActivity(sendWAIntent);
                    } else {
                        Toast.makeText(context, "Whats app not installed", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(context, "Whats app not installed", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Saves one audit entry per call or chat tap. The fields are filled as follows: entityId holds
     * the service ID, userId the service name, module the tap type ("C" or "W"), details the
     * current date, and status the current time. timestamp is set only when auth.getCurrentUser() returns
     * non-null.
     */
    private void recordShare(Service service, String moduleType) {

        // The entry is built fresh on each tap and saved through a new AuditLogRepository
        // instance.
        this.auth = FirebaseAuth.getInstance();
        AuditLog log = new AuditLog();
        log.setEntityId(service.getServiceID());
        log.setUserId(service.getServiceName());
        log.setModule(moduleType);
        if (this.auth.getCurrentUser() != null) {
            log.setTimestamp(this.auth.getCurrentUser().getEmail());
        }
        log.setDetails(BaseActivity.currentDate());
        log.setStatus(BaseActivity.currentTimeAmPm());
        new AuditLogRepository().saveAuditLog(log);
    }

    /**
     * Returns true unless getPackageInfo throws NameNotFoundException for the package name s, so
     * any installed package named s counts as found.
     */
    private boolean isPackageInstalled(String s) {
        PackageManager packageManager = context.getPackageManager();
        boolean found = true;
        try {
            packageManager.getPackageInfo(s, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }

        return found;
    }

    /**
     * Holder for service rows. Its view fields are filled by the matching _ViewBinding class when
     * the constructor calls ButterKnife.bind, so they are set before onBindViewHolder reads them.
     */
    public class ServicesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView menuAttachmentImage;

        ImageView serviceAttachmentImage;

        TextView serviceName;

        TextView call;

        TextView chat;

        TextView slogan;

        TextView txt_type;

        TextView storeView;


        public ServicesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * The holder is never registered as a click listener here; row taps are wired in
         * onBindViewHolder.
         */
        @Override
        public void onClick(View view) {

        }
    }


    /**
     * Holder for shop, catalogue, food and default rows. Its eight view fields are filled by its
     * _ViewBinding class, so each layout given to it must contain all eight IDs.
     */
    public class ServiceShopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView menuAttachmentImage;

        ImageView serviceAttachmentImage;

        TextView serviceName;

        TextView call;

        TextView chat;

        TextView slogan;

        TextView txt_type;

        TextView storeView;


        @Override
        public void onClick(View view) {

        }

        /**
         * ButterKnife.bind throws if a required view is missing, so an unsuitable layout fails
         * here when the holder is created.
         */
        public ServiceShopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }

    /**
     * Filter runs performFiltering on a background thread and then publishResults on the main
     * thread, so only publishResults changes services and notifies the list.
     */
    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            System.out.println("constraint" + constraint);

            List<Service> fRecords = new ArrayList<>();
            FilterResults results = new FilterResults();

            //If there's nothing to filter on, return the original data for your list
            List<Service> services = allServices;
            // A null or empty constraint returns the whole source list itself, not a copy.
            if (constraint == null || constraint.length() == 0) {
                results.values = services;
                results.count = services.size();
            } else {
                for (Service s : services) {
                    // Matching is a case-insensitive substring test on the description with the
                    // constraint trimmed. Services whose description is empty never match.
                    // Example: the constraint " tea " becomes "TEA" and matches the description
                    // "Green Tea Shop".
                    if (!TextUtils.isEmpty(s.getServiceDesc()) && (s.getServiceDesc().toUpperCase().contains(constraint.toString().toUpperCase().trim()))) {
                        fRecords.add(s);
                    }
                }

                System.out.println("fRecords" + fRecords);
                results.values = fRecords;
                results.count = fRecords.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast requires results.values to be an ArrayList. When the constraint is empty
            // that value is the list passed to the constructor, so the caller must supply an
            // ArrayList.
            services = (ArrayList<Service>) results.values;
            // Rebinds every visible row, since the new list may differ at any position.
            notifyDataSetChanged();
        }
    }
}
