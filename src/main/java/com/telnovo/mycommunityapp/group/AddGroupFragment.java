/*
 * Shows a form where a signed-in user creates a community group for the society whose id arrives
 * in the fragment arguments, with an optional photo. Tapping the image opens a system picker, and
 * onActivityResult keeps the chosen content URI in imageUri and previews it. The add button checks
 * the inputs, fills a GroupInfo and passes it to saveGroup. With a photo, saveGroup uploads it to
 * Firebase Storage and writes the group with the photo's download URL; without one, it writes the
 * group at once. In both cases GroupRepository.create stores the record and showConfirmation opens
 * the Confirm screen.
 */
package com.telnovo.mycommunityapp.group;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.UploadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.app.Confirm;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Listens for spinner and click events, but the add button and the image view use their own
 * anonymous listeners, set in onCreateView.
 */
public class AddGroupFragment extends Fragment implements AdapterView.OnItemSelectedListener,View.OnClickListener{

	private EditText nameInput, descriptionInput,linkInput,whatsAppInput;
	Spinner categorySpinner;
	private Button chooseButton,addButton;
	private ImageView photoView;
	private FirebaseAuth firebaseAuth;

	private static final int PICK_IMAGE_REQUEST = 234;

	/**
	 * Set by onActivityResult when a picture is chosen and read by saveGroup, so a photo is
	 * uploaded only if it was picked before Add was pressed; a later pick replaces the earlier
	 * one.
	 */
	private Uri imageUri;
	private StorageReference storageRef;
	private FirebaseAuth currentAuth;

	View rootView;

	List<String> categories = new ArrayList<String>();
	String societyId ;

	public AddGroupFragment() {
		new HashMap<>();
		new ArrayList<>();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.add_group_activity, container, false);
		Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
		toolbar.setTitle("Add Group");

		// With no signed-in user, this opens the sign-in screen and finishes the host activity.
		currentAuth= FirebaseAuth.getInstance();
		if (currentAuth == null || currentAuth.getCurrentUser() == null) {
			Intent intent = new Intent(rootView.getContext(), LoginActivity_Single_Sign_in.class);
			startActivity(intent);
			getActivity().finish();
		}


		// The fragment must be created with an arguments bundle, because getArguments() is
		// dereferenced here; the societyId it holds becomes part of each group's data and key.
		societyId = getArguments().getString("societyId");
		firebaseAuth = FirebaseAuth.getInstance();
		nameInput = (EditText) rootView.findViewById(R.id.name);
		descriptionInput = (EditText) rootView.findViewById(R.id.description);
		linkInput =(EditText) rootView.findViewById(R.id.link);
		whatsAppInput = (EditText) rootView.findViewById(R.id.whatsApp);

		chooseButton = (Button) rootView.findViewById(R.id.buttonChoose);
		chooseButton.setText("upload Group photo");
		chooseButton.setOnClickListener(this);

		photoView= (ImageView) rootView.findViewById(R.id.imageView);
		photoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openImagePicker();
			}
		});

		addButton = (Button) rootView.findViewById(R.id.add_button);
		final ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);

		// From Android 6.0 (API 23) storage permissions are granted at run time, so each one
		// missing is requested separately, with its own request code (100 and 1).
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
			}
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
			}
		}
		// The first entry is a placeholder, and the add handler refuses to save while it is still
		// selected.
		categorySpinner = (Spinner) rootView.findViewById(R.id.spinner_company);
		//create an Adapter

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


		// The closed spinner uses the app's spinner_item layout, and the open list uses the
		// platform's standard drop-down row.
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(),
				R.layout.spinner_item, categories);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		//Apply the adapter the spinner
		categorySpinner.setAdapter(dataAdapter);

		// A reference to the storage bucket root, which saveGroup uses to build the photo's object
		// path.
		storageRef = FirebaseStorage.getInstance().getReference();
		final DatabaseReference dbRef = FirebaseDatabase.getInstance().getReference("SOCIETY_GROUPS_TEST");

		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Values are trimmed, so input made only of spaces counts as empty in the checks
				// below.
				final String name = nameInput.getText().toString().trim();
				final String description = descriptionInput.getText().toString().trim();
				final String link = linkInput.getText().toString().trim();

				// Checks run in order: name, then link, then category, and each stops at the first
				// failure. Description and WhatsApp number are optional.
				if (TextUtils.isEmpty(name)) {
					Toast.makeText(getContext(), "Enter Group Name!", Toast.LENGTH_SHORT).show();
					nameInput.setError("Enter Group Name!");
					nameInput.requestFocus(name.length());
					return;
				}
				if (TextUtils.isEmpty(link)) {
					Toast.makeText(getContext(), "Enter WhatsApp Group Link !", Toast.LENGTH_SHORT).show();
					linkInput.setError("Enter WhatsApp Group Link !");
					linkInput.requestFocus(link.length());
					return;
				}

				// The placeholder is found by its text, compared without regard to case, so it
				// must match the first entry added to categories.
				String item = categorySpinner.getSelectedItem().toString();
				if("Select Group Category".equalsIgnoreCase(item)){
					Toast.makeText(getContext(), "Select Group Category !", Toast.LENGTH_SHORT).show();
					return;
				}

				final GroupInfo groupInfo = new GroupInfo();
				groupInfo.setName(name);
				groupInfo.setDescription(description);
				groupInfo.setSocietyId(societyId);
				groupInfo.setCategory(item);
				// The key joins the society id and the category with no separator. For example,
				// "S1" and "Food" give "S1Food", so two groups of the same category in the same
				// society share a key.
				String groupkey = societyId + item;
				groupInfo.setKey(groupkey);
				groupInfo.setWhatsApp(whatsAppInput.getText().toString());
				groupInfo.setLink(link);
				groupInfo.setOwnerName(BaseActivity.currentDate());
				// Records the signed-in user's email as the owner, so a current user is needed
				// here.
				groupInfo.setOwnerId(firebaseAuth.getCurrentUser().getEmail());
				// New groups start with status "A".
				groupInfo.setStatus("A");

				// saveGroup opens the confirmation screen once the group has been written.
				saveGroup(groupInfo);
			}
		});
		return rootView;
	}

	/**
	 * Sends the Confirm screen the text to show in Message and the value "Home" in type.
	 */
	private void showConfirmation() {
		// The upload may finish after the user has left this screen.
		if (getContext() == null) return;
		Intent intent =new Intent(getContext(),  Confirm.class);
		intent.putExtra("Message","Group Successfully Created");
		intent.putExtra("type","Home");
		startActivity(intent);
	}

	private void openImagePicker() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
	}


	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// On selecting a spinner item
		String item = parent.getItemAtPosition(position).toString();

		switch (item) {
			case "Select one State":
				break;
			case "Samsung":
				break;
			default:
				break;

		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful pick from this fragment's picker that returns a URI is stored as
		// imageUri, so only that image is uploaded later.
		if (requestCode == PICK_IMAGE_REQUEST
				&& resultCode == Activity.RESULT_OK
				&& data != null
				&& data.getData() != null
				) {
			Activity activity = getActivity();
			imageUri = data.getData();
			Log.i("filePath", imageUri.toString());
			Bitmap bitmap = null;
			try {
				if (imageUri != null) {

					// Decodes the full image through the content resolver to preview it. If it
					// cannot be read, the IOException is only logged, but imageUri stays set.
					bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
					photoView.setImageBitmap(bitmap);
				} else {
					bitmap = (Bitmap) data.getExtras().get("data");
					photoView.setImageBitmap(bitmap);
				}

			} catch (IOException e) {
				e.printStackTrace();
			}

		} else {
			// Any other result that still carries an intent with extras lands here and is read as
			// a bitmap extra.
			if(data!= null && data.getExtras() != null) {
				Bitmap bitmap = (Bitmap) data.getExtras().get("data");
				photoView.setImageBitmap(bitmap);
			}
		}
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Asks the content resolver for the URI's MIME type and maps it to an extension, for example
	 * image/png to "png".
	 */
	public String getFileExtension(Uri uri) {
		ContentResolver cR = getActivity().getContentResolver();
		MimeTypeMap mime = MimeTypeMap.getSingleton();
		return mime.getExtensionFromMimeType(cR.getType(uri));
	}

	private void saveGroup(final GroupInfo groupInfo) {
		if(imageUri!= null) {
			// The dialog stays up during the upload. The progress listener updates it, and it is
			// closed on success or failure.
			final ProgressDialog progressDialog = new ProgressDialog(getActivity());
			progressDialog.setTitle("Uploading");
			progressDialog.show();
			// No slash is added, so the object sits at the bucket root and its name joins the
			// prefix, group name, generated id and extension, for example "service_photos_TEST" +
			// "Chess" + id + ".jpg".
			StorageReference ref = storageRef.child("service_photos_TEST" + groupInfo.getName() + BaseActivity.generateId("X") + "." + getFileExtension(imageUri));
			StorageTask uploadTask = ref.putFile(imageUri);
			// The group is written, with the photo's download URL, only after the upload succeeds.
			uploadTask.addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<UploadTask.TaskSnapshot>() {


				@Override
				public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
					progressDialog.dismiss();
					// The download URL is fetched in a second step. The record is written and the
					// confirmation shown inside that callback, so both happen only once the URL is
					// known.
					ref.getDownloadUrl().addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<Uri>() {
						@Override
						public void onSuccess(Uri uri) {
							groupInfo.setPhotoUrl(uri.toString());
							GroupRepository groupRepository = new GroupRepository();
							groupRepository.create(groupInfo);
							showConfirmation();
						}
					});
				}
			});

			// A failed upload shows the exception message, and no group is written.
			uploadTask.addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() {
				@Override
				public void onFailure(Exception e) {
					progressDialog.dismiss();
					Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
				}
			});

			uploadTask.addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {

				@Override
				public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
					// Converts bytes sent into a whole percentage. For example, 512 of 2048 bytes
					// gives 25.0, shown as "Uploaded 25%...".
					double progress = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount();
					progressDialog.setMessage("Uploaded " + ((int) progress) + "%...");
				}
			});
		} else {
			// With no photo chosen, photoUrl stays null in the stored record.
			GroupRepository groupRepository = new GroupRepository();
			groupRepository.create(groupInfo);
			showConfirmation();
		}
	}


}
