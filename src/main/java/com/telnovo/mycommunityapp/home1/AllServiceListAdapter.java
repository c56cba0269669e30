/*
 * Shows a searchable list of service listings in a RecyclerView, choosing one of six row layouts
 * from each listing's category and wiring each row's buttons. getItemViewType maps the category to
 * a type constant, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills the row. The click handlers it sets open detail, catalogue or zoom
 * screens, dial the mobile number or open a chat link, and an enquiry is logged before each call
 * or chat. The filter from getFilter narrows displayedServices by description while allServices
 * keeps the full list, and every count and position lookup reads displayedServices.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.google.firebase.auth.FirebaseAuth;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.audit.AuditLog;
import com.telnovo.mycommunityapp.audit.AuditLogRepository;
import com.telnovo.mycommunityapp.catalogue.ViewCatalogueListActivity;
import com.telnovo.mycommunityapp.more.ShopDetailsActivity;
import com.telnovo.mycommunityapp.seller.Service;
import com.telnovo.mycommunityapp.media.ImageModel;
import com.telnovo.mycommunityapp.util.ZoomImageActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class AllServiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {


	RecyclerView recyclerView;
	/**
	 * View-type codes: getItemViewType returns one of these, and onCreateViewHolder and
	 * onBindViewHolder branch on the same values, so a new category needs a constant and a branch
	 * in all three methods.
	 */
	int TYPE_FOOD=1;
	int TYPE_SHOP=2;
	int TYPE_SERVICE=3;
	int TYPE_CATALOGUE=4;
	int TYPE_NATIVE_AD=5;
	int TYPE_NO_SERVICE=6;
	/**
	 * Created on the first getFilter call and reused after that.
	 */
	private Filter filter;
	// last inflated row view; the native ad registers this view for clicks
	View currentView;
	/**
	 * Holder for FOOD rows. The shop, service and catalogue holders below bind the same nine ids,
	 * so each of the four row layouts must contain all of them or binding throws.
	 */
	public class AllServiceFoodViewHolder extends RecyclerView.ViewHolder {


		@BindView(R.id.service_image_view_attachment)
		ImageView menuAttachmentImage;
		@BindView(R.id.txt_service)
		TextView serviceName;

		@BindView(R.id.txt_service_type)
		TextView serviceType;

		@BindView(R.id.txt_service_desc)
		TextView description;

		@BindView(R.id.txt_call)
		TextView call;

		@BindView(R.id.txt_chat)
		TextView chat;

		@BindView(R.id.txt_store_view)
		TextView storeView;
		@BindView(R.id.txt_online)
		TextView online;

		@BindView(R.id.txt_type)
		TextView txt_type;

		public AllServiceFoodViewHolder(View view) {
			super(view);
			// Fills the @BindView fields from this row's view; a lookup throws if its id is absent
			// from the inflated layout.
			ButterKnife.bind(this, view);
		}
	}
	public class AllServiceShopViewHolder extends RecyclerView.ViewHolder {


		@BindView(R.id.service_image_view_attachment)
		ImageView menuAttachmentImage;
		@BindView(R.id.txt_service)
		TextView serviceName;

		@BindView(R.id.txt_service_type)
		TextView serviceType;

		@BindView(R.id.txt_service_desc)
		TextView description;

		@BindView(R.id.txt_call)
		TextView call;

		@BindView(R.id.txt_chat)
		TextView chat;

		@BindView(R.id.txt_store_view)
		TextView storeView;
		@BindView(R.id.txt_online)
		TextView online;

		@BindView(R.id.txt_type)
		TextView txt_type;

		public AllServiceShopViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
	public class AllServiceServiceViewHolder extends RecyclerView.ViewHolder {


		@BindView(R.id.service_image_view_attachment)
		ImageView menuAttachmentImage;
		@BindView(R.id.txt_service)
		TextView serviceName;

		@BindView(R.id.txt_service_type)
		TextView serviceType;

		@BindView(R.id.txt_service_desc)
		TextView description;

		@BindView(R.id.txt_call)
		TextView call;

		@BindView(R.id.txt_chat)
		TextView chat;

		@BindView(R.id.txt_store_view)
		TextView storeView;
		@BindView(R.id.txt_online)
		TextView online;

		@BindView(R.id.txt_type)
		TextView txt_type;

		public AllServiceServiceViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
	public class AllServiceCatalogueViewHolder extends RecyclerView.ViewHolder {


		@BindView(R.id.service_image_view_attachment)
		ImageView menuAttachmentImage;
		@BindView(R.id.txt_service)
		TextView serviceName;

		@BindView(R.id.txt_service_type)
		TextView serviceType;

		@BindView(R.id.txt_service_desc)
		TextView description;

		@BindView(R.id.txt_call)
		TextView call;

		@BindView(R.id.txt_chat)
		TextView chat;

		@BindView(R.id.txt_store_view)
		TextView storeView;
		@BindView(R.id.txt_online)
		TextView online;

		@BindView(R.id.txt_type)
		TextView txt_type;

		public AllServiceCatalogueViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
	/**
	 * Searches allServices rather than the current display list, so each new query starts from the
	 * full list instead of narrowing the previous result.
	 */
	private class ServiceFilter extends Filter {


		@Override
        protected FilterResults performFiltering(CharSequence constraint) {
			System.out.println("constraint" + constraint);

			FilterResults filterResults = new FilterResults();
            List<Service> displayedServices=allServices;
            if (constraint != null && constraint.length() != 0) {
                ArrayList<Service> fRecords = new ArrayList<Service>();
                System.out.println("noteList" + displayedServices);
                System.out.println("noteList" + displayedServices.size());
                for (Service _service : displayedServices) {
                    // Listings with a null or empty description are skipped, so they never match a
                    // non-empty query.
                    if (!TextUtils.isEmpty(_service.getServiceDesc()))
                        if (_service.getServiceDesc().toUpperCase().contains(constraint.toString().toUpperCase().trim())) {
                            fRecords.add(_service);
                        }

                }
                System.out.println("fRecords" + fRecords);
				filterResults.values = fRecords;
				filterResults.count = fRecords.size();
			} else {
				filterResults.values = displayedServices;
				filterResults.count = displayedServices.size();
				System.out.println("noteList" + displayedServices.size());
			}
			return filterResults;
		}

		@Override
        protected void publishResults(CharSequence constraint, FilterResults filterResults) {
            displayedServices = (ArrayList<Service>) filterResults.values;
			notifyDataSetChanged();
		}
	}

	@Override
	public Filter getFilter() {
		if (filter == null)
			filter = new ServiceFilter();

		return filter;
	}
	ProgressDialog progressDialog;
	private Context context;
	/**
	 * The rows currently shown; publishResults replaces this reference.
	 */
	private List<Service> displayedServices;
	/**
	 * The full list that every filter pass searches.
	 */
	private List<Service> allServices;
	private List<NativeAdDetails> nativeAds;

	/**
	 * The same list object is stored as both the displayed list and the full list. Filtering later
	 * replaces only displayedServices and leaves allServices pointing at the original.
	 */
	public AllServiceListAdapter(List<Service> displayedServices, Context context,ProgressDialog progressDialog,List<NativeAdDetails> nativeAds) {
		this.displayedServices = displayedServices;
		this.allServices=displayedServices;
		this.context = context;
		this.nativeAds=nativeAds;
		this.progressDialog=progressDialog;

	}


	@Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated up front so the last return has a view for a viewType outside the six
		// constants. Each matching branch inflates its own layout again and overwrites this value.
		currentView= LayoutInflater.from(context).inflate(R.layout.all_food_row_list, parent, false);

		if (viewType==TYPE_FOOD) {

			currentView= LayoutInflater.from(context).inflate(R.layout.all_food_row_list, parent, false);

			return new AllServiceFoodViewHolder(currentView);
		}

		else if (viewType==TYPE_SHOP) {

 			currentView= LayoutInflater.from(context).inflate(R.layout.all_shop_row_list, parent, false);
			return new AllServiceShopViewHolder(currentView);
		}else if (viewType==TYPE_SERVICE) {
			currentView= LayoutInflater.from(context).inflate(R.layout.all_service_row_list, parent, false);
			return new AllServiceServiceViewHolder(currentView);
		}
		else if (viewType==TYPE_CATALOGUE) {
			currentView= LayoutInflater.from(context).inflate(R.layout.all_catalogue_row_list, parent, false);
			return new AllServiceCatalogueViewHolder(currentView);
		}

		else if (viewType==TYPE_NATIVE_AD) {
			currentView= LayoutInflater.from(context).inflate(R.layout.native_ad_item, parent, false);

			return new NativeAdHolder(currentView);

		}

		else if (viewType==TYPE_NO_SERVICE) {
			currentView= LayoutInflater.from(context).inflate(R.layout.no_service_item, parent, false);

			return new NoServiceViewHolder(currentView);

		}
		return new AllServiceFoodViewHolder(currentView);
	}


	@Override
    public int getItemCount() {
		// Counts the filtered list, so the count drops when a query narrows the results.
		return displayedServices.size();
	}

	/**
	 * Places a call directly with ACTION_CALL. From API level M (23) the runtime permission is
	 * checked first; if it is missing, it is requested with request code 100 and this method
	 * returns without dialing. The cast needs the adapter's context to be an Activity.
	 */
	private void callPhone(String number) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (context.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				// App doesn't have the call permission, so request it
				ActivityCompat.requestPermissions((Activity) context,
					new String[]{Manifest.permission.CALL_PHONE}, 100);
			}
			else {
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:" + number));
				context.startActivity(callIntent);
			}
		} else {
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:" + number));
			context.startActivity(callIntent);
		}
	}
	private FirebaseAuth auth;
	/**
	 * Records one audit entry for each call or chat tap: the service id as entity, the service
	 * name as user id, the enquiry type ("C" or "W" from the click handlers) as module, and the
	 * signed-in email as timestamp. The current date and time go in as details and status, and the
	 * entry is passed to AuditLogRepository.saveAuditLog.
	 */
	private void sendEnquiry(Service service,String enquiryType) {
		auth = FirebaseAuth.getInstance();
		AuditLog auditLog = new AuditLog();
		auditLog.setEntityId(service.getServiceID());
		auditLog.setUserId(service.getServiceName());
		auditLog.setModule(enquiryType);
		// When auth.getCurrentUser() returns null the timestamp stays unset, but the rest of the log is still
		// saved.
		if(auth.getCurrentUser()!=null)
		auditLog.setTimestamp(auth.getCurrentUser().getEmail());

		auditLog.setDetails(BaseActivity.currentDate());
		auditLog.setStatus(BaseActivity.currentTimeAmPm());


		AuditLogRepository repository = new AuditLogRepository();

		repository.saveAuditLog(auditLog);
	}
	@Override
	public int getItemViewType(int position) {
		// Matches the category case-insensitively, so "food" and "Food" both give TYPE_FOOD. Any
		// other value, null included, falls through to TYPE_NO_SERVICE, whose row binds nothing.
		if("FOOD".equalsIgnoreCase(displayedServices.get(position).getServiceCategory())){
			return TYPE_FOOD;
		} else if("SHOP".equalsIgnoreCase(displayedServices.get(position).getServiceCategory())){
			return TYPE_SHOP;
		}else if("SERVICE".equalsIgnoreCase(displayedServices.get(position).getServiceCategory())){
			return TYPE_SERVICE;
		}
		else if("CATALOGUE".equalsIgnoreCase(displayedServices.get(position).getServiceCategory())){
			return TYPE_CATALOGUE;
		}


		else if("NATIVE".equalsIgnoreCase(displayedServices.get(position).getServiceCategory())){
			return TYPE_NATIVE_AD;
		}else{
			return TYPE_NO_SERVICE;
		}


	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		// Cancels the progress dialog when the last position is bound; with 10 listings that is
		// position 9, since 9 + 1 == 10.
		if (displayedServices.size() == position + 1) {
			progressDialog.cancel();
		}

		if (getItemViewType(position) == TYPE_FOOD) {
			final AllServiceFoodViewHolder viewHolder = (AllServiceFoodViewHolder) holder;
			final Service _service = displayedServices.get(position);
			viewHolder.serviceName.setText(_service.getServiceName());
			viewHolder.description.setText(_service.getServiceDesc());
			viewHolder.serviceType.setText(_service.getServiceCategory());
			// Glide loads the listing image asynchronously and shows the logo placeholder until
			// the image arrives.
			com.bumptech.glide.RequestBuilder requestBuilder = Glide.with(context).load(_service.getImageId());
			requestBuilder.placeholder(R.mipmap.logowhite);
			requestBuilder.into(viewHolder.menuAttachmentImage);
			viewHolder.storeView.setOnClickListener(view -> {
				Intent intent;
				// In this FOOD branch the category never equals Catalogue, so the store button
				// opens ShopDetailsActivity with the whole Service. The same check in the
				// catalogue branch always passes and opens the catalogue list by service id.
				if ("Catalogue".equalsIgnoreCase(_service.getServiceCategory())) {
					 intent = new Intent(context, ViewCatalogueListActivity.class);
					intent.putExtra("serviceId", _service.getServiceID());
				}else{
					intent = new Intent(context, ShopDetailsActivity.class);
					intent.putExtra("service", _service);

				}
				context.startActivity(intent);
			});
			// Every row type opens the zoom screen.
			viewHolder.menuAttachmentImage.setOnClickListener(view -> {
				ImageModel imageModel = new ImageModel();
				imageModel.setUrl(_service.getImageId());
				imageModel.setName(_service.getServiceName());
				Intent intent = new Intent(context, ZoomImageActivity.class);
				intent.putExtra("imageModel", imageModel);
				// The image URL is passed twice, inside the ImageModel and as its own "url" extra.
				intent.putExtra("url", _service.getImageId());
				context.startActivity(intent);
			});
			viewHolder.call.setOnClickListener(view -> {
				// The enquiry is logged before dialing, so it is recorded even when callPhone only
				// requests the permission.
				sendEnquiry(_service,"C");
				callPhone(_service.getMobile());
			});
			viewHolder.chat.setOnClickListener(view -> {
				// Logged before the app check, so a chat tap is recorded even when no app can open
				// the link.
				sendEnquiry(_service,"W");
				PackageManager pm = context.getPackageManager();
				Intent waIntent = new Intent(Intent.ACTION_VIEW);
				try {
					String toNumber = "https://api.whatsapp.com/send?phone=+91" + _service.getWhatsAppNo() + "&text=" + URLEncoder.encode("", "UTF-8");
					// When the first package is absent, the second is chosen without checking it;
					// resolveActivity below then decides whether anything can open the link.
					if (isAppInstalled("com.whatsapp")) {
						waIntent.setPackage("com.whatsapp");
					} else {
						// fall back to WhatsApp Business
						waIntent.setPackage("com.whatsapp.w4b");
					}
					waIntent.setData(Uri.parse(toNumber));
					// If no app resolves the link, the not-installed toast is shown.
					if (waIntent.resolveActivity(pm) != null) {
						context.startActivity(waIntent);
					} else {
						Toast.makeText(context, "Whats app not installed", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Toast.makeText(context, "Whats app not installed", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}

			});

		}else if (getItemViewType(position) == TYPE_SHOP) {
			// Shop, service and catalogue rows repeat the food row's binding and handlers, so a
			// change to one branch has to be copied into the other three.
			final AllServiceShopViewHolder viewHolder = (AllServiceShopViewHolder) holder;
			final Service  _service = displayedServices.get(position);
			viewHolder.serviceName.setText(_service.getServiceName());
			viewHolder.description.setText(_service.getServiceDesc());
			viewHolder.serviceType.setText(_service.getServiceCategory());

			com.bumptech.glide.RequestBuilder requestBuilder = Glide.with(context).load(_service.getImageId());
			requestBuilder.placeholder(R.mipmap.logowhite);
			requestBuilder.into(viewHolder.menuAttachmentImage);

			viewHolder.storeView.setOnClickListener(view -> {
				Intent intent;
				if ("Catalogue".equalsIgnoreCase(_service.getServiceCategory())) {
					 intent = new Intent(context, ViewCatalogueListActivity.class);
					intent.putExtra("serviceId", _service.getServiceID());
				}else{
					intent = new Intent(context, ShopDetailsActivity.class);
					intent.putExtra("service", _service);

				}
				context.startActivity(intent);
			});
			viewHolder.menuAttachmentImage.setOnClickListener(view -> {
				ImageModel imageModel = new ImageModel();
				imageModel.setUrl(_service.getImageId());
				imageModel.setName(_service.getServiceName());
				Intent intent = new Intent(context, ZoomImageActivity.class);
				intent.putExtra("imageModel", imageModel);
				intent.putExtra("url", _service.getImageId());
				context.startActivity(intent);
			});

			viewHolder.call.setOnClickListener(view -> {
				sendEnquiry(_service,"C");
				callPhone(_service.getMobile());
			});
			viewHolder.chat.setOnClickListener(view -> {
				sendEnquiry(_service,"W");

				PackageManager pm = context.getPackageManager();
				Intent waIntent = new Intent(Intent.ACTION_VIEW);
				try {
					String toNumber = "https://api.whatsapp.com/send?phone=+91" + _service.getWhatsAppNo() + "&text=" + URLEncoder.encode("", "UTF-8");
					if (isAppInstalled("com.whatsapp")) {
						waIntent.setPackage("com.whatsapp");
					} else {
						// fall back to WhatsApp Business
						waIntent.setPackage("com.whatsapp.w4b");
					}
					waIntent.setData(Uri.parse(toNumber));
					if (waIntent.resolveActivity(pm) != null) {
						context.startActivity(waIntent);
					} else {
						Toast.makeText(context, "Whats app not installed", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Toast.makeText(context, "Whats app not installed", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}


			});
		}else if (getItemViewType(position) == TYPE_SERVICE) {
			// Same binding and handlers as the food and shop branches; the store button again
			// opens ShopDetailsActivity here, because the category is SERVICE.
			final AllServiceServiceViewHolder viewHolder = (AllServiceServiceViewHolder) holder;
			final Service _service = displayedServices.get(position);
			viewHolder.serviceName.setText(_service.getServiceName());
			viewHolder.description.setText(_service.getServiceDesc());
			viewHolder.serviceType.setText(_service.getServiceCategory());

			com.bumptech.glide.RequestBuilder requestBuilder = Glide.with(context).load(_service.getImageId());
			requestBuilder.placeholder(R.mipmap.logowhite);
			requestBuilder.into(viewHolder.menuAttachmentImage);
			viewHolder.storeView.setOnClickListener(view -> {
				Intent intent;
				if ("Catalogue".equalsIgnoreCase(_service.getServiceCategory())) {
					 intent = new Intent(context, ViewCatalogueListActivity.class);
					intent.putExtra("serviceId", _service.getServiceID());
				}else{
					intent = new Intent(context, ShopDetailsActivity.class);
					intent.putExtra("service", _service);

				}
				context.startActivity(intent);
			});
			viewHolder.menuAttachmentImage.setOnClickListener(view -> {
				ImageModel imageModel = new ImageModel();
				imageModel.setUrl(_service.getImageId());
				imageModel.setName(_service.getServiceName());
				Intent intent = new Intent(context, ZoomImageActivity.class);
				intent.putExtra("imageModel", imageModel);
				intent.putExtra("url", _service.getImageId());
				context.startActivity(intent);
			});
			viewHolder.call.setOnClickListener(view -> {
				sendEnquiry(_service,"C");
				callPhone(_service.getMobile());
			});
			viewHolder.chat.setOnClickListener(view -> {
				sendEnquiry(_service,"W");
				PackageManager pm = context.getPackageManager();
				Intent waIntent = new Intent(Intent.ACTION_VIEW);
				try {
					String toNumber = "https://api.whatsapp.com/send?phone=+91" + _service.getWhatsAppNo() + "&text=" + URLEncoder.encode("", "UTF-8");
					if (isAppInstalled("com.whatsapp")) {
						waIntent.setPackage("com.whatsapp");
					} else {
						waIntent.setPackage("com.whatsapp.w4b");
					}
					waIntent.setData(Uri.parse(toNumber));
					if (waIntent.resolveActivity(pm) != null) {
						context.startActivity(waIntent);
					} else {
						Toast.makeText(context, "Whats app not installed", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Toast.makeText(context, "Whats app not installed", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}

			});
		}else if (getItemViewType(position) == TYPE_CATALOGUE) {
			// Catalogue rows share the other branches' code, but only here does the category check
			// on the store button pass.
			final AllServiceCatalogueViewHolder viewHolder = (AllServiceCatalogueViewHolder) holder;
			final Service _service = displayedServices.get(position);
			viewHolder.serviceName.setText(_service.getServiceName());
			viewHolder.description.setText(_service.getServiceDesc());
			viewHolder.serviceType.setText(_service.getServiceCategory());

			com.bumptech.glide.RequestBuilder requestBuilder = Glide.with(context).load(_service.getImageId());
			requestBuilder.placeholder(R.mipmap.logowhite);
			requestBuilder.into(viewHolder.menuAttachmentImage);
			viewHolder.storeView.setOnClickListener(view -> {
				Intent intent;
				// Only catalogue rows reach this branch of the check, so only they open
				// ViewCatalogueListActivity with the service id.
				if ("Catalogue".equalsIgnoreCase(_service.getServiceCategory())) {
					 intent = new Intent(context, ViewCatalogueListActivity.class);
					intent.putExtra("serviceId", _service.getServiceID());
				}else{
					intent = new Intent(context, ShopDetailsActivity.class);
					intent.putExtra("service", _service);

				}
				context.startActivity(intent);
			});
			viewHolder.menuAttachmentImage.setOnClickListener(view -> {
				ImageModel imageModel = new ImageModel();
				imageModel.setUrl(_service.getImageId());
				imageModel.setName(_service.getServiceName());
				Intent intent = new Intent(context, ZoomImageActivity.class);
				intent.putExtra("imageModel", imageModel);
				intent.putExtra("url", _service.getImageId());
				context.startActivity(intent);
			});
			viewHolder.call.setOnClickListener(view -> {
				sendEnquiry(_service,"C");
				callPhone(_service.getMobile());
			});
			viewHolder.chat.setOnClickListener(view -> {
				sendEnquiry(_service,"W");
				PackageManager pm = context.getPackageManager();
				Intent waIntent = new Intent(Intent.ACTION_VIEW);
				try {
					String toNumber = "https://api.whatsapp.com/send?phone=+91" + _service.getWhatsAppNo() + "&text=" + URLEncoder.encode("", "UTF-8");
					if (isAppInstalled("com.whatsapp")) {
						waIntent.setPackage("com.whatsapp");
					} else {
						waIntent.setPackage("com.whatsapp.w4b");
					}
					waIntent.setData(Uri.parse(toNumber));
					if (waIntent.resolveActivity(pm) != null) {
						context.startActivity(waIntent);
					} else {
						Toast.makeText(context, "Whats app not installed", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Toast.makeText(context, "Whats app not installed", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}

			});
		}



		else if (getItemViewType(position) == TYPE_NATIVE_AD) {
			// Ad rows take their content from the ad list, not from the listing at this position.
			// Every ad row shows the first ad in the list, whatever its position.
			final NativeAdHolder viewHolder = (NativeAdHolder) holder;
				//make sure the ad list is there

				if (nativeAds != null) {
					//get the first ad
					NativeAdDetails ad = nativeAds.get(0);

					if (ad != null) {
						//show the icon, title and description
						viewHolder.icon.setImageBitmap(ad.getImageBitmap());
						// Title and description come from the ad; the button text depends on
						// whether the ad is for an app.
						viewHolder.title.setText(ad.getTitle());
						viewHolder.description.setText(ad.getDescription());

						//show the CTA text
						viewHolder.button.setText(ad.isApp() ? "Install" : "Open");


						// Registers this row's view for the ad's click handling.
						ad.registerViewForInteraction(viewHolder.itemView);
					}

					// Set even when the ad is null. The tap is forwarded to the row view, so the
					// click handling registered on itemView receives button taps too.
					viewHolder.button.setOnClickListener(new View.OnClickListener() {
						@Override
                        public void onClick(View v) {
							viewHolder.itemView.performClick();
						}
					});
				}

			}

		}

	/**
	 * Holder for rows whose category matched no type; it has no bound fields, and onBindViewHolder
	 * sets nothing on it.
	 */
	static class NoServiceViewHolder extends RecyclerView.ViewHolder {

		private NoServiceViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Reports whether the package is installed by asking PackageManager for its info; a
	 * NameNotFoundException means the package is absent.
	 */
	private boolean isAppInstalled(String packageName) {
		PackageManager pm = context.getPackageManager();
		boolean installed;
		try {
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch(PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}
	/**
	 * Static, so it holds no reference to the adapter; its four fields are filled from the
	 * native_ad_item layout.
	 */
	static class NativeAdHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.icon) ImageView icon;
		@BindView(R.id.title) TextView title;
		@BindView(R.id.description) TextView description;
		@BindView(R.id.button) Button button;
		private NativeAdHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
