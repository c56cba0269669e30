/*
 * Edits an existing group passed in the Intent as groupModel. onCreate fills the form and the
 * category spinner from the group, previews its stored photo through a temporary file, and
 * requests storage permissions. The choose button opens an image picker whose result is previewed
 * and kept in imageUri. The add button validates the input, writes the edits into the same
 * groupModel and calls saveGroup. saveGroup either uploads the picked image and updates the group
 * through GroupRepository once the download URL is known, or updates at once. The confirmation
 * screen opens right after saveGroup returns.
 */
package com.telnovo.mycommunityapp.group;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.google.firebase.storage.StorageTask;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.app.Confirm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditGroupActivity
        extends BaseActivity
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {


    GroupInfo groupModel;


    private EditText nameInput;
    private EditText linkInput;
    private EditText descriptionInput;
    private Button addButton;
    private ImageView imageView;
    private ProgressBar progressBar;
    private Button chooseButton;
    private Uri imageUri;
    private StorageReference storageRef;
    Spinner categorySpinner;

    public EditGroupActivity() {
        new HashMap<>();
        new ArrayList<>();
    }


    /**
     * Spinner choices, filled in onCreate; entry 0 is the placeholder that the add button rejects.
     */
    List<String> categories = new ArrayList<String>();


    /**
     * Opens a system chooser for any image content; request code 234 is matched in
     * onActivityResult.
     */
    private void currentTime() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 234);
    }

    /**
     * Only a successful result for request 234 that carries a content Uri sets imageUri, which
     * later makes saveGroup upload. Any other successful result with a "data" bitmap extra is only
     * previewed and leaves imageUri as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //check request code and result code to match
        if (requestCode == 234 && resultCode == RESULT_OK && data != null && data.getData() != null) {

            imageUri = data.getData();
            Log.i("filePath", imageUri.toString());
            try {

                if (imageUri != null) {
                    // Loads the full image through the content resolver. An IOException is only
                    // printed, so the preview stays empty while imageUri remains set.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    imageView.setImageBitmap(bitmap);

                } else {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    imageView.setImageBitmap(bitmap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Only the choose button is routed here; the add button has its own listener.
     */
    @Override
    public void onClick(View view) {
        //if the clicked button is choose
        if (view == chooseButton)
            currentTime();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_group_activity);

        //Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Edit Group");
        // The extras must contain groupModel, or the field setters below throw.
        groupModel = getIntent().getExtras().getParcelable("groupModel");

        FirebaseAuth.getInstance();
        nameInput = (EditText) findViewById(R.id.name);
        nameInput.setText(groupModel.getName());

        descriptionInput = (EditText) findViewById(R.id.description);
        descriptionInput.setText(groupModel.getDescription());

        linkInput = (EditText) findViewById(R.id.link);
        linkInput.setText(groupModel.getLink());
        categorySpinner = (Spinner) findViewById(R.id.spinner_company);

        // Entry 0 is the placeholder. The other strings must equal the stored category values
        // exactly for the preselection below to find them.
        categories.add("Select Group Category");
        categories.add("Food");
        categories.add("General Shop");
        categories.add("Grocery");
        categories.add("Society");
        categories.add("Education");
        categories.add("Events");
        categories.add("Sports");
        categories.add("Health and Wellness");
        categories.add("Stock market");
        categories.add("Tax and GST");
        categories.add("Offers and deals");
        categories.add("Car pool");
        categories.add("Hobby Classes");
        categories.add("Buy Sell");


        ArrayAdapter dataAdapter2 = new ArrayAdapter(this, R.layout.spinner_item, categories);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        /** Setting the ArrayAdapter data on the Spinner **/
        categorySpinner.setAdapter(dataAdapter2);
        // ArrayAdapter.getPosition matches with equals, so a stored category that is not in the
        // list gives -1.
        int spinnerPosition = ((ArrayAdapter) categorySpinner.getAdapter()).getPosition(groupModel.getCategory());
        System.out.println("spinnerPosition "+spinnerPosition);
        categorySpinner.setSelection(spinnerPosition);


        chooseButton = (Button) findViewById(R.id.buttonChoose);
        chooseButton.setText("upload Group photo");
        chooseButton.setOnClickListener(this);

        imageView = (ImageView) findViewById(R.id.imageView);
        String photoUrl = groupModel.getPhotoUrl();
        // Only groups with a stored photo URL get a preview. getReferenceFromUrl expects a
        // Firebase Storage URL.
        if(photoUrl != null) {
            StorageReference mImage = FirebaseStorage.getInstance().getReferenceFromUrl(photoUrl);

            try {
                // A temporary file receives the download; the success and failure listeners both
                // delete it.
                final File tempFile = File.createTempFile("images", "jpg");
                StorageTask downloadTask = mImage.getFile(tempFile);
                downloadTask.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess( FileDownloadTask.TaskSnapshot taskSnapshot) {
                        // Runs on the main thread once the download finishes; the preview is set
                        // before the file is removed.
                        Bitmap mBitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath());
                        imageView.setImageBitmap(mBitmap);
                        tempFile.delete();
                    }
                });
                downloadTask.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure( Exception e) {
                        //here you can handle error.
                        tempFile.delete();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        addButton = (Button) findViewById(R.id.add_button);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);


        // Runtime permission requests apply from API 23 onward. Each permission is asked for
        // separately, with request codes 100 and 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }

        // Root storage reference; saveGroup puts uploaded photos directly under it.
        storageRef = FirebaseStorage.getInstance().getReference();

        FirebaseDatabase.getInstance().getReference(
                "SOCIETY_GROUPS_TEST");



        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inputs are trimmed, so a name or link made only of whitespace counts as empty.
                final String groupName = nameInput.getText().toString().trim();
                final String description = descriptionInput.getText().toString().trim();
                final String link = linkInput.getText().toString().trim();

                if (TextUtils.isEmpty(groupName)) {
                    Toast.makeText(getApplicationContext(), "Enter Group Name!", Toast.LENGTH_SHORT).show();
                    nameInput.setError("Enter Group Name!");
                    nameInput.requestFocus(groupName.length());
                    return;
                }

                if (TextUtils.isEmpty(link)) {
                    Toast.makeText(getApplicationContext(), "Enter WhatsApp Group Link !", Toast.LENGTH_SHORT).show();
                    linkInput.setError("Enter WhatsApp Group Link !");
                    linkInput.requestFocus(link.length());
                    return;
                }

                String item = categorySpinner.getSelectedItem().toString();
                // Rejects the placeholder, so a real category must be chosen before saving.
                if ("Select Group Category".equalsIgnoreCase(item)) {
                    Toast.makeText(getApplicationContext(), "Select Group Category !", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Edits go into the same object received in the Intent. Fields not set here, such
                // as the society id and the existing photo URL, keep their old values.
                final GroupInfo groupModel = EditGroupActivity.this.groupModel;
                groupModel.setName(groupName);
                groupModel.setDescription(description);
                groupModel.setLink(link);
                // The key is the society id followed by the category, as AddGroupFragment builds it.
                groupModel.setCategory(item);
                // For example, society id S1 with category Food gives the key S1Food; there is no
                // separator between the parts.
                groupModel.setKey(groupModel.getSocietyId() + item);

                // Returns before any upload finishes, so the repository update for a new photo
                // happens later, after this screen has moved on.
                saveGroup(groupModel);


                // Opens at once; this activity is not finished, so going back returns to the form.
                Intent intent = new Intent(EditGroupActivity.this, Confirm.class);
                intent.putExtra("Message","Group Successfully Created");
                startActivity(intent);


            }
        });

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        String item = parent.getItemAtPosition(pos).toString();

        switch (item) {
            case "Select one State":
                break;

            case "Samsung":
                break;


            default:

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the progress bar on every resume, including the first one; upload progress is
        // shown by the dialog in saveGroup.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow acts like the back button.
        onBackPressed();
        return true;
    }

    /**
     * Derives a file extension from the content's MIME type; for example, image/jpeg gives jpg. A
     * type with no mapping gives null, which string concatenation turns into "null" in the upload
     * name.
     */
    public String getFileExtension(Uri uri) {
        ContentResolver cr = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cr.getType(uri));
    }

    /**
     * With a picked image, the group is updated only after its download URL arrives, so a failed
     * upload leaves the stored group unchanged. Without a picked image, the group is updated at
     * once.
     */
    private void saveGroup( final GroupInfo group) {

        if (imageUri != null) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Uploading");
            progressDialog.show();
            // The object name joins a fixed prefix, the group name, the value of
            // BaseActivity.currentTimeWithMillis and the extension. For a group named Chess with a
            // jpg image, it starts with service_photos_TESTChess and ends with .jpg.
            final StorageReference photoRef = storageRef.child("service_photos" + "_TEST" + group.getName() +
                    BaseActivity.currentTimeWithMillis("X") + "." + getFileExtension(imageUri));
            final StorageTask uploadTask = photoRef.putFile(imageUri);

            uploadTask.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess( UploadTask.TaskSnapshot taskSnapshot) {
                    //dismissing the progress dialog
                    progressDialog.dismiss();
                    // The dialog has already closed once the bytes were stored; the repository
                    // update waits for this second asynchronous call that resolves the download
                    // URL.
                    photoRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                        @Override
                        public void onSuccess(Uri uri) {
                            group.setPhotoUrl(uri.toString());
                            GroupRepository repository = new GroupRepository();
                            // The update carries the new URL together with the fields edited
                            // before saveGroup was called.
                            repository.update(group);
                        }
                    });
                }
            });

            uploadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure( Exception e) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

            uploadTask.addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onProgress( UploadTask.TaskSnapshot taskSnapshot) {
                    // Percentage of bytes sent; for example, 512 of 2048 bytes gives 25.0, shown
                    // as 25%. With nothing sent and a zero total, 0.0/0 is NaN, which the int cast
                    // shows as 0%.
                    double progress = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount();
                    progressDialog.setMessage("Uploaded " + ((int) progress) + "%...");
                }
            });
        } else {
            // No new image, so the group keeps its existing photoUrl and only the text fields,
            // category and key change.
            GroupRepository repository = new GroupRepository();
            repository.update(group);
        }
    }


}
