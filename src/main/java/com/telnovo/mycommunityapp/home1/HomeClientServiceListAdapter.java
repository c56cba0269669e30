/*
 * Shows a mixed list of Service records in a RecyclerView, choosing one of five row layouts for
 * each item from its service type. Each row's buttons are wired to open detail, ordering,
 * catalogue, image-zoom or full-list screens. getItemViewType maps the type text to a view-type
 * number, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * recomputes the type to cast the holder and fill it. The shown list is the services field. The
 * filter searches allServices, the list given to the constructor, swaps its result into services
 * and asks the RecyclerView to rebind every row.
 */
package com.telnovo.mycommunityapp.home1;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.catalogue.ViewCatalogueListActivity;
import com.telnovo.mycommunityapp.more.ShopDetailsActivity;
import com.telnovo.mycommunityapp.online.OnlineActivity;
import com.telnovo.mycommunityapp.util.ZoomImageActivity;
import com.telnovo.mycommunityapp.seller.Service;
import com.telnovo.mycommunityapp.media.ImageModel;

import java.util.ArrayList;
import java.util.List;

public class HomeClientServiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Last row view inflated by onCreateViewHolder; it is overwritten on every inflation, so it
     * refers only to the most recent row.
     */
    View currentView;
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder. Each must stay distinct, and any code other than 1 to 4 falls through to
     * the empty row.
     */
    int viewTypeFood=1;
    int viewTypeShop=2;
    int viewTypeService=3;
    int viewTypeCatalogue=4;
    int viewTypeEmpty=0;
    private Context context;
    /**
     * Currently displayed items. getItemCount, getItemViewType and onBindViewHolder all index into
     * this list, and publishResults replaces it.
     */
    private List<Service> services;
    /**
     * Unfiltered source for every search, so a new constraint is matched against the full list
     * rather than against the previous result.
     */
    private List<Service> allServices;
    private String label;
    RecyclerView recyclerView;
    private Filter filter;

    public HomeClientServiceListAdapter(List<Service> services, Context context, ProgressDialog pDialog) {
        // Both fields start as the same list reference, so until a filter publishes, the shown
        // list and the search source are one object.
        this.services = services;
        this.allServices=services;
        this.context = context;
        this.label=label;
    }

    @Override
    public Filter getFilter() {
        // The filter is built on the first request and reused, so every caller shares one
        // ServiceFilter bound to this adapter.
        if (filter == null) {
            filter = new ServiceFilter();
        }
        return filter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates with attachToRoot false, because the RecyclerView attaches the row
        // itself; the holder constructor then binds its fields through ButterKnife.
        if(viewType==viewTypeFood) {
            currentView = LayoutInflater.from(context).inflate(R.layout.food_service_row_list, parent, false);
            return new ClientFoodViewHolder(currentView);
        }else if(viewType==viewTypeShop) {
            currentView = LayoutInflater.from(context).inflate(R.layout.client_shop_row_list, parent, false);
            return new ClientShopViewHolder(currentView);
        }else if (viewType==viewTypeService){
            currentView = LayoutInflater.from(context).inflate(R.layout.cilent_service_for_row_list, parent, false);
            return new ClientServicesViewHolder(currentView);
        }else if (viewType==viewTypeCatalogue){
            currentView = LayoutInflater.from(context).inflate(R.layout.cilent_catalogue_row_list, parent, false);
            return new ClientCatalogueViewHolder(currentView);
        }
        else{
            // Any view type not handled above, including viewTypeEmpty, gets the empty-row layout.
            currentView = LayoutInflater.from(context).inflate(R.layout.empty_service_row_list, parent, false);
            return new EmptyViewHolder(currentView);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the current, possibly filtered, list rather than allServices.
        return services.size();
    }
    public HomeClientServiceListAdapter(){

    }
    @Override
    public int getItemViewType(int position) {
        // Matching ignores case, so "food" or "Food" gives viewTypeFood (1). A null or
        // unrecognised service type makes every comparison false and yields viewTypeEmpty (0),
        // which binds as the view-all row.
        if ("FOOD".equalsIgnoreCase(services.get(position).getServiceType())) {
            return viewTypeFood;
        }else if ("SHOP".equalsIgnoreCase(services.get(position).getServiceType())){
            return viewTypeShop;
        }
        else if ("SERVICE".equalsIgnoreCase(services.get(position).getServiceType())){
            return viewTypeService;
        }
         else if ("CATALOGUE".equalsIgnoreCase(services.get(position).getServiceType())){
            return viewTypeCatalogue;
        } else{
            return viewTypeEmpty;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // getItemViewType runs again here to pick the branch; it must return the same code the
        // holder was created for, or the cast below fails.
        if (getItemViewType(position)==viewTypeFood) {
            ClientFoodViewHolder holder = (ClientFoodViewHolder) viewHolder;
            Service service= services.get(position);
            holder.serviceName.setText(service.getServiceName());
            // TextUtils.isEmpty treats null and empty text alike, so a food row with no short
            // details shows the full description instead.
            if(!TextUtils.isEmpty(service.getShortDetails())){
                holder.serviceShortDetails.setText(service.getShortDetails());
            }else{
                holder.serviceShortDetails.setText(service.getDescription());
            }

            // Listeners are set on every bind and capture this position's service, so a recycled
            // row always opens the item it currently shows.
            holder.orderOnline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, OnlineActivity.class);
                    // The extra has to be Serializable or Parcelable for putExtra to accept it.
                    // The same holds for ImageModel below.
                    intent.putExtra("service", service);
                    context.startActivity(intent);
                }
            });
            // Glide loads the image URL asynchronously into the thumbnail, so binding does not
            // wait for the download.
            com.bumptech.glide.RequestBuilder imageRequest = Glide.with(context).load(service.getImageUrl());
            imageRequest.placeholder(R.mipmap.logowhite);
            imageRequest.into(holder.menuAttachmentImage);
            // Tapping the thumbnail opens the zoom screen. The URL is passed both inside an
            // ImageModel and as a separate url extra, with the service name as the title.
            holder.menuAttachmentImage.setOnClickListener(view -> {
                ImageModel imageModel=new ImageModel();
                imageModel.setUrl(service.getImageUrl());
                imageModel.setTitle(service.getServiceName());
                Intent intent=new Intent(context, ZoomImageActivity.class);
                intent.putExtra("imageModel", imageModel);
                intent.putExtra("url", service.getImageUrl());
                context.startActivity(intent);
            });
            // Both order buttons are hidden and more is shown before the checks, because a
            // recycled holder may still carry the visibility set for a previous item.
            holder.orderWhatsApp.setVisibility(View.GONE);
            holder.orderOnline.setVisibility(View.GONE);
            holder.more.setVisibility(View.VISIBLE);
            // Online ordering wins over WhatsApp. With onlineOrder "Y" and whatsAppOrder "Y", only
            // orderOnline appears. With onlineOrder "N" and whatsAppOrder "y", only orderWhatsApp
            // appears. With neither set to Y, the more link stays.
            if("Y".equalsIgnoreCase(service.getOnlineOrder())) {
                holder.orderOnline.setVisibility(View.VISIBLE);
                holder.more.setVisibility(View.GONE);
            }else if("Y".equalsIgnoreCase(service.getWhatsAppOrder())) {
                holder.more.setVisibility(View.GONE);
                holder.orderWhatsApp.setVisibility(View.VISIBLE);
            }
            // The WhatsApp button opens the same shop details screen as more, passing the whole
            // service.
            holder.orderWhatsApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, ShopDetailsActivity.class);
                    intent.putExtra("service", service);
                    context.startActivity(intent);
                }
            });
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, ShopDetailsActivity.class);
                    intent.putExtra("service", service);
                    context.startActivity(intent);
                }
            });
        }else if (getItemViewType(position)==viewTypeShop){
            // Shop rows show the short details with no description fallback, and only switch
            // between the online order button and the more link.
            ClientShopViewHolder holder = (ClientShopViewHolder) viewHolder;
            Service service=services.get(position);
            holder.serviceName.setText(service.getServiceName());
            holder.productDetails.setText(service.getShortDetails());
            holder.orderOnline.setVisibility(View.GONE);
            holder.more.setVisibility(View.VISIBLE);
           if("Y".equalsIgnoreCase(service.getOnlineOrder())) {
               holder.orderOnline.setVisibility(View.VISIBLE);
               holder.more.setVisibility(View.GONE);
            }
            holder.orderOnline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, OnlineActivity.class);
                    intent.putExtra("service", service);
                    context.startActivity(intent);
                }
            });
            com.bumptech.glide.RequestBuilder imageRequest = Glide.with(context).load(service.getImageUrl());
            imageRequest.placeholder(R.mipmap.logowhite);
            imageRequest.into(holder.menuAttachmentImage);
            holder.menuAttachmentImage.setOnClickListener(view -> {
                ImageModel imageModel=new ImageModel();
                imageModel.setUrl(service.getImageUrl());
                imageModel.setTitle(service.getServiceName());
                Intent intent=new Intent(context, ZoomImageActivity.class);
                intent.putExtra("imageModel", imageModel);
                intent.putExtra("url", service.getImageUrl());
                context.startActivity(intent);
            });
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, ShopDetailsActivity.class);
                    intent.putExtra("service", service);
                    context.startActivity(intent);
                }
            });
        }
        else if (getItemViewType(position)==viewTypeService){
            // Service rows bind exactly like shop rows: the same fields, the same toggle and the
            // same destinations.
            ClientServicesViewHolder holder = (ClientServicesViewHolder) viewHolder;
            Service service=services.get(position);
            holder.serviceName.setText(service.getServiceName());
            holder.productDetails.setText(service.getShortDetails());
            holder.orderOnline.setVisibility(View.GONE);
            holder.more.setVisibility(View.VISIBLE);
            if("Y".equalsIgnoreCase(service.getOnlineOrder())) {
                holder.orderOnline.setVisibility(View.VISIBLE);
                holder.more.setVisibility(View.GONE);
            }
            holder.orderOnline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, OnlineActivity.class);
                    intent.putExtra("service", service);
                    context.startActivity(intent);
                }
            });
            com.bumptech.glide.RequestBuilder imageRequest = Glide.with(context).load(service.getImageUrl());
            imageRequest.placeholder(R.mipmap.logowhite);
            imageRequest.into(holder.menuAttachmentImage);
            holder.menuAttachmentImage.setOnClickListener(view -> {
                ImageModel imageModel=new ImageModel();
                imageModel.setUrl(service.getImageUrl());
                imageModel.setTitle(service.getServiceName());
                Intent intent=new Intent(context, ZoomImageActivity.class);
                intent.putExtra("imageModel", imageModel);
                intent.putExtra("url", service.getImageUrl());
                context.startActivity(intent);
            });
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, ShopDetailsActivity.class);
                    intent.putExtra("service", service);
                    context.startActivity(intent);
                }
            });
        } else if (getItemViewType(position)==viewTypeCatalogue){
            // Catalogue rows differ only in the more link, which opens the catalogue list with
            // just the service id instead of the whole service.
            ClientCatalogueViewHolder holder = (ClientCatalogueViewHolder) viewHolder;
            Service service=services.get(position);
            holder.serviceName.setText(service.getServiceName());
            holder.productDetails.setText(service.getShortDetails());
            holder.orderOnline.setVisibility(View.GONE);
            holder.more.setVisibility(View.VISIBLE);
            if("Y".equalsIgnoreCase(service.getOnlineOrder())) {
                holder.orderOnline.setVisibility(View.VISIBLE);
                holder.more.setVisibility(View.GONE);
            }
            holder.orderOnline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, OnlineActivity.class);
                    intent.putExtra("service", service);
                    context.startActivity(intent);
                }
            });
            com.bumptech.glide.RequestBuilder imageRequest = Glide.with(context).load(service.getImageUrl());
            imageRequest.placeholder(R.mipmap.logowhite);
            imageRequest.into(holder.menuAttachmentImage);
            holder.menuAttachmentImage.setOnClickListener(view -> {
                ImageModel imageModel=new ImageModel();
                imageModel.setUrl(service.getImageUrl());
                imageModel.setTitle(service.getServiceName());
                Intent intent=new Intent(context, ZoomImageActivity.class);
                intent.putExtra("imageModel", imageModel);
                intent.putExtra("url", service.getImageUrl());
                context.startActivity(intent);
            });
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, ViewCatalogueListActivity.class);
                    intent.putExtra("serviceId", service.getServiceId());
                    context.startActivity(intent);
                }
            });
        }
        else{
            // The empty row binds no item data; its view-all link opens the full service list
            // screen.
            EmptyViewHolder holder = (EmptyViewHolder) viewHolder;
            holder.viewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, AllServiceListActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }






    /**
     * Holder for shop rows. Its package-private fields are filled by the matching _ViewBinding
     * class when ButterKnife.bind runs in the constructor.
     */
    public class ClientShopViewHolder extends RecyclerView.ViewHolder {
        ImageView menuAttachmentImage;
        TextView serviceName;
        TextView users;
        TextView productDetails;
        TextView price;
        TextView offerPrice;
        TextView more;
        LinearLayout layoutTopPanel;
        Button orderOnline;
        TextView lastUpdateDateTime;



        public ClientShopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holder for service rows, with the largest field set. It is an inner, not static, class, and
     * ButterKnife.bind finds its binding class from this class's binary name.
     */
    public class ClientServicesViewHolder extends RecyclerView.ViewHolder {
        ImageView menuAttachmentImage;
        TextView serviceName;
        TextView users;
        TextView productDetails;
        Switch simpleSwitch1;
        TextView online;
        LinearLayout onlineMode;
        LinearLayout layoutTopPanel;
        TextView menuImages;
        TextView txtImageClick;
        TextView insta;
        TextView catalogue;
        Button orderOnline;
        TextView delivery;
        TextView lastUpdateDateTime;
        TextView deliveryCharge;
        TextView price;
        TextView offerPrice;
        TextView more;
        ListView listView;
        TextView call;
        TextView chat;


        public ClientServicesViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Catalogue holder; its field names and binding ids match the service holder, but it is
     * inflated from the catalogue row layout.
     */
    public class ClientCatalogueViewHolder extends RecyclerView.ViewHolder {
        ImageView menuAttachmentImage;
        TextView serviceName;
        TextView users;
        TextView productDetails;
        Switch simpleSwitch1;
        TextView online;
        LinearLayout onlineMode;
        LinearLayout layoutTopPanel;
        TextView menuImages;
        TextView txtImageClick;
        TextView insta;
        TextView catalogue;
        Button orderOnline;
        TextView delivery;
        TextView lastUpdateDateTime;
        TextView deliveryCharge;
        TextView price;
        TextView offerPrice;
        TextView more;
        ListView listView;
        TextView call;
        TextView chat;


        public ClientCatalogueViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Food holder: it names its details field serviceShortDetails and adds orderWhatsApp, making
     * it the only holder with a WhatsApp button.
     */
    public class ClientFoodViewHolder extends RecyclerView.ViewHolder {
        ImageView menuAttachmentImage;
        TextView serviceName;
        TextView users;
        TextView serviceShortDetails;
        Switch simpleSwitch1;
        TextView online;
        LinearLayout onlineMode;
        LinearLayout layoutTopPanel;
        TextView menuImages;
        TextView txtImageClick;
        TextView insta;
        TextView catalogue;
        Button orderOnline;
        Button orderWhatsApp;
        TextView lastUpdateDateTime;
        TextView price;
        TextView offerPrice;
        TextView more;
        ListView listView;
        TextView call;
        TextView chat;


        public ClientFoodViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holder for rows whose service type is unrecognised; binding uses only its view-all link.
     */
    public  class EmptyViewHolder extends RecyclerView.ViewHolder{
        ImageView emptyImage;
        TextView viewAll;



        public EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Android runs performFiltering on a worker thread and publishResults on the main thread, so
     * only publishResults touches services and notifies the adapter.
     */
    private class ServiceFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            System.out.println("constraint"+constraint);
            FilterResults result = new FilterResults();

            // This local name shadows the adapter's services field, so the search always reads
            // allServices.
            List<Service> services = allServices;

            // A null or zero-length constraint returns allServices itself, which restores the full
            // list.
            if (constraint != null && constraint.length() != 0) {
                ArrayList<Service> noteList = new ArrayList<Service>();
                System.out.println("noteList"+services);
                System.out.println("noteList"+services.size());
                // Services with a null or empty description are never matched, whatever the
                // constraint.
                for (Service service: services ) {
                    // check if item should be in fRecords list
                    if(!TextUtils.isEmpty(service.getDescription())) {
                        // The match is a case-insensitive substring test on the description only.
                        // The constraint is trimmed after the length check, so " pizza " matches
                        // "Fresh Pizza Corner". A constraint of only spaces trims to empty text,
                        // which every non-empty description contains.
                        if (service.getDescription().toUpperCase().contains(constraint.toString().toUpperCase().trim())) {
                            noteList.add(service);
                        }
                    }
                }
                System.out.println("fRecords"+noteList);
                result.values = noteList;
                result.count = noteList.size();
            } else {
                result.values = services;
                result.count = services.size();
                System.out.println("noteList"+services.size());
            }
            return result;
        }

        /**
         * The cast is unchecked because FilterResults.values is an Object; it holds either the new
         * ArrayList built above or allServices.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            //Now we have to inform the adapter about the new list filtered
            services = (ArrayList<Service>) results.values;
            // notifyDataSetChanged rebinds every visible row, because the new list may differ from
            // the old one at any position.
            notifyDataSetChanged();

        }

    }

}
