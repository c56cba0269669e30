/*
 * Shows one service as a business card and lets the user save or share a picture of it. onCreate
 * reads the serviceId extra and starts a Firebase query on SERVICE_TEST. When at least one match
 * arrives, the first is bound into the card's views, and only then do the download and share
 * buttons get click handlers. A click captures the root_content layout as a bitmap and shows it in
 * an image view. It then saves the bitmap through ScreenshotUtils and either records the file as a
 * completed download or sends it through a FileProvider URI to an app the user picks.
 */
package com.telnovo.mycommunityapp.bcard;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.screenshot.ScopeType;
import com.telnovo.mycommunityapp.screenshot.ScreenshotUtils;
import com.telnovo.mycommunityapp.seller.Service;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScreenshotPreviewActivity extends BaseActivity implements View.OnClickListener {
    private Button shareButton;
    private Button downloadButton;
    /**
     * The card area both actions capture; set in bindService, so it is null until a service has
     * loaded.
     */
    private LinearLayout rootContent;
    private ImageView serviceImage;
    private TextView nameText;
    private TextView mobileText;
    private TextView whatsappText;
    private TextView serviceText;
    private TextView descriptionText2;
    private TextView descriptionText3;
    private TextView descriptionText1;
    private TextView serviceTypeText;
    private TextView addressText;

    private void shareFile(File file) {
        // Resets the VM policy to the default
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Uri uri = FileProvider.getUriForFile(this, "com.telnovo.fileprovider.mycommunityapp", file);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser lets the user pick the target app on each share.
        startActivity(Intent.createChooser(shareIntent, "share with"));
    }

    private void loadService(String id) {
        List<Service> services = new ArrayList<>();
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // The listener stays attached, so this runs again on every change to the matching data.
        database.getReference().child("SERVICE_TEST").orderByChild("serviceID").equalTo(id).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Cleared first so each callback binds from the latest results, not from an
                // accumulated list.
                services.clear();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    Service service = dataSnapshot.getValue(Service.class);
                    services.add(service);
                }
                // With several matches only the first is shown; with none, nothing is bound and
                // the buttons get no handlers.
                if (services.size() > 0) {
                    Service service = new Service();
                    bindService(services.get(0));
                    currentTime();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("dd", "Failed to read user", databaseError.toException());
            }
        });
    }

    /**
     * Called only after bindService has looked both buttons up; before that the fields are null.
     */
    private void currentTime() {
        downloadButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both scopes capture the same root_content view; the scope only picks the next step
        // (download or share) and appears in the file name.
        switch (id) {
            case R.id.btn_download:
                handleAction(ScopeType.FULL);
                break;
            case R.id.btn_share:
                handleAction(ScopeType.CUSTOM);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen_shot_priview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Business Card");
        Intent intent = getIntent();
        String serviceId = intent.getStringExtra("serviceId");
        loadService(serviceId);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void bindService(Service service) {
        serviceImage = findViewById(R.id.image_view_service);
        // The placeholder is set only when the image id is empty and the occupation is Transport,
        // ignoring case; otherwise Glide loads the id as it stands.
        if (TextUtils.isEmpty(service.getImageId()) && "Transport".equalsIgnoreCase(service.getServiceOccupation())) {
            com.bumptech.glide.RequestBuilder reqBuilder = Glide.with(this).load(service.getImageId());
            reqBuilder.placeholder(R.mipmap.logowhite);
            reqBuilder.into(serviceImage);
        } else {
            Glide.with(this)
                    .load(service.getImageId())
                    .into(serviceImage);
        }
        nameText = findViewById(R.id.txt_name);
        nameText.setText(service.getOwnerName());
        mobileText = findViewById(R.id.txt_mobile);
        mobileText.setText(service.getMobile());
        whatsappText = findViewById(R.id.txt_whatsapp);
        whatsappText.setText(service.getWhatsAppNo());
        serviceText = findViewById(R.id.txt_service);
        serviceText.setText(service.getServiceName());
        descriptionText1 = findViewById(R.id.txt_service_desc1);
        descriptionText2 = findViewById(R.id.txt_service_desc2);
        descriptionText3 = findViewById(R.id.txt_service_desc3);
        // length stays 0 for a null or empty description, which selects the first branch.
        int length = 0;
        if (!TextUtils.isEmpty(service.getServiceDesc())) {
            length = service.getServiceDesc().length();
        }

        // Spread the description over up to three lines of 30 characters
        if (length < 30)
            descriptionText1.setText(service.getServiceDesc());
        else if (length < 60) {
            // For 45 characters: line one gets characters 0 to 29, line two 30 to 44, and line
            // three is left unchanged. Exactly 30 characters lands here and gives line two an
            // empty string.
            descriptionText1.setText(service.getServiceDesc().substring(0, 30));
            descriptionText2.setText(service.getServiceDesc().substring(30, length));
        } else {
            // For 75 characters: 0 to 29, 30 to 59 and 60 to 74; everything past character 60 goes
            // on the third line, however long.
            descriptionText1.setText(service.getServiceDesc().substring(0, 30));
            descriptionText2.setText(service.getServiceDesc().substring(30, 60));
            descriptionText3.setText(service.getServiceDesc().substring(60, length));
        }

        serviceTypeText = findViewById(R.id.txt_service_type);
        serviceTypeText.setText(service.getServiceOccupation());
        addressText = findViewById(R.id.txt_address);
        addressText.setText(service.getAddress());
        downloadButton = findViewById(R.id.btn_download);
        shareButton = findViewById(R.id.btn_share);
        rootContent = (LinearLayout) findViewById(R.id.root_content);
        // Rebinds serviceImage to image_view, so setPreview draws the capture there and not over
        // the service photo loaded above.
        serviceImage = findViewById(R.id.image_view);
        FirebaseStorage firebaseStorage = FirebaseStorage.getInstance();
        firebaseStorage.getReference();
    }

    private void handleAction(ScopeType scopeType) {
        switch (scopeType) {
            case FULL: {
                // captureView may return null, and the click then does nothing.
                Bitmap bitmap = ScreenshotUtils.captureView(rootContent);
                if (bitmap != null) {
                    setPreview(bitmap);
                    File file = ScreenshotUtils.getOutputDirectory(this);
                    // The name depends only on the scope type, so every download of this scope
                    // passes the same file name.
                    downloadFile(ScreenshotUtils.saveBitmap(bitmap, "screenshot" + scopeType + ".jpg", file));
                }
            }
            break;
            case CUSTOM: {
                Bitmap bitmap = ScreenshotUtils.captureView(rootContent);
                if (bitmap != null) {
                    setPreview(bitmap);
                    File file = ScreenshotUtils.getOutputDirectory(this);
                    File file1 = ScreenshotUtils.saveBitmap(bitmap, "screenshot" + scopeType + ".jpg", file);
                    shareFile(file1);
                }
            }
            break;
        }
    }

    private void setPreview(Bitmap bitmap) {
        serviceImage.setImageBitmap(bitmap);
    }


    /**
     * Puts the saved JPEG in the system's downloads list with title Business Card and the file
     * name as description, marks it scannable by the media scanner and shows a completion
     * notification.
     */
    private void downloadFile(File file) {
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // The card is already a local file: DownloadManager takes it as a completed download (a
        // Request accepts only http/https URIs).
        Long reference = downloadManager.addCompletedDownload("Business Card", file.getName(), true,
                "image/jpeg", file.getAbsolutePath(), file.length(), true);
    }


}
