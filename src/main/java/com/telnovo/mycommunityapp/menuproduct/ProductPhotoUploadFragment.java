/*
 * Lets the seller pick one gallery image, previews it, and on Upload sends it to Firebase Storage
 * before recording it in the Realtime Database. Control runs in a fixed order: the chooser result
 * sets imageUri, the Upload click checks it, and uploadPhoto puts the file and asks Storage for
 * its download URL. Only inside that URL callback is the ProductPhotoModel built and saved.
 * imageUri is the state shared between the picker callback and the Upload button; it is cleared
 * after a save, so a second Upload tap asks for a new photo.
 */
package com.telnovo.mycommunityapp.menuproduct;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.lookup.LookupModel;
import com.telnovo.mycommunityapp.saathi.media.ProductPhotoModel;
import com.telnovo.mycommunityapp.seller.Service;

/**
 * "Upload" tab of the seller's menu screens: picks a photo from the gallery and stores it with a
 * description as a product photo of the service (PRODUCT_PHOTO_TEST, productId = service id),
 * which the "View" tab (ProductPhotoListFragment) lists. Arguments: "service", "lookupModel".
 */
public class ProductPhotoUploadFragment extends Fragment {

    /**
     * Request code that onActivityResult matches to recognise the chooser's result.
     */
    private static final int PICK_IMAGE = 234;

    /**
     * Both come from the arguments in onCreateView. service supplies the id used in the storage
     * path and the record, and lookupModel supplies only the name in the success toast.
     */
    private Service service;
    private LookupModel lookupModel;
    private Uri imageUri;
    private ImageView photoView;
    private EditText descriptionEditText;

    public ProductPhotoUploadFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.product_photo_upload_fragment, container, false);
        Bundle bundle = getArguments();
        // Callers must set arguments carrying "service" and "lookupModel" before the view is
        // created.
        service = bundle.getParcelable("service");
        lookupModel = bundle.getParcelable("lookupModel");

        photoView = rootView.findViewById(R.id.imageView);
        descriptionEditText = rootView.findViewById(R.id.description);
        Button chooseButton = rootView.findViewById(R.id.btn_choose);
        Button uploadButton = rootView.findViewById(R.id.btn_upload);

        chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
            }
        });
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageUri == null) {
                    Toast.makeText(getContext(), "Select a photo first", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The description may be empty; it is trimmed and stored as it is.
                uploadPhoto(imageUri, descriptionEditText.getText().toString().trim());
            }
        });
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a Uri, leaves the previous imageUri and preview
        // unchanged.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            imageUri = data.getData();
            photoView.setImageURI(imageUri);
        }
    }

    /**
     * Uploads the file, then writes the photo record with the file's download URL under a new
     * push key, which is also its photoId.
     */
    private void uploadPhoto(Uri uri, String description) {
        // The extension comes from the content resolver's MIME type: "image/jpeg" maps to "jpg"
        // and "image/png" to "png".
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContext().getContentResolver().getType(uri));
        // The object name is the service id, then the value of
        // BaseActivity.currentTimeWithMillis("P"), then a dot and the extension, all under
        // PRODUCT_PHOTO_TEST/ in the default bucket.
        final StorageReference photoRef = FirebaseStorage.getInstance().getReference()
                .child("PRODUCT_PHOTO_TEST/" + service.getServiceID() + BaseActivity.currentTimeWithMillis("P") + "." + extension);
        photoRef.putFile(uri).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                // The database record is written only after the file upload succeeds and its URL
                // resolves, so this path never records a file that failed to upload.
                photoRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri downloadUri) {
                        DatabaseReference photoTable = FirebaseDatabase.getInstance().getReference("PRODUCT_PHOTO_TEST");
                        // push() makes a new key locally. The same key becomes both photoId and
                        // the child name, so a record can be found by its own photoId.
                        String key = photoTable.push().getKey();
                        ProductPhotoModel photo = new ProductPhotoModel();
                        photo.setPhotoId(key);
                        // productId and serviceId both hold the service id.
                        photo.setProductId(service.getServiceID());
                        photo.setServiceId(service.getServiceID());
                        photo.setPhotoDesc(description);
                        photo.setImageUrl(downloadUri.toString());
                        photo.setFullImageUrl(downloadUri.toString());
                        photo.setStatus("A");
                        // The uid of the user signed in at this moment, or null if nobody is
                        // signed in.
                        photo.setCreatedBy(FirebaseAuth.getInstance().getCurrentUser() == null ? null
                                : FirebaseAuth.getInstance().getCurrentUser().getUid());
                        photo.setCreatedDate(BaseActivity.currentDate());
                        // setValue is not awaited, so the toast below reports the upload, not the
                        // database write.
                        photoTable.child(key).setValue(photo);
                        // The callback can arrive after the fragment has detached. The record is
                        // still saved, but no toast is shown and no field is reset.
                        if (getContext() == null) {
                            return;
                        }
                        Toast.makeText(getContext(), lookupModel.getLookupName() + " photo uploaded", Toast.LENGTH_SHORT).show();
                        imageUri = null;
                        descriptionEditText.setText("");
                    }
                });
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (getContext() == null) {
                    return;
                }
                // This listener is attached to putFile's task, so only a failed file upload
                // reaches it.
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
