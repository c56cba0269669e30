/*
 * Shows a menu item's name, description, delivery time, phone and WhatsApp number in edit fields.
 * On Update it copies the trimmed values back into the same MenuItemModel, stamps the modification
 * date and time, and hands the whole object to MenuFirebaseWriter. Fields not on the screen, such
 * as ids, image and charges, keep the values that came in the parcel.
 */
package com.telnovo.mycommunityapp.menu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;

/**
 * Edits one of the seller's menu items, tapped in a menu list and passed as "menuModel". Update
 * writes the whole item back to its category's node through MenuFirebaseWriter.updateMenuItem.
 */
public class ModifyMenuActivity extends BaseActivity {

    /**
     * Rebuilt from the intent's parcel, so edits change only this object until updateMenuItem
     * receives it.
     */
    private MenuItemModel menuItem;
    private EditText nameEditText;
    private EditText descriptionEditText;
    private EditText deliveryTimeEditText;
    private EditText phoneEditText;
    private EditText whatsAppEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_menu_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Callers must put the item under "menuModel", because the title and every field read it
        // immediately.
        menuItem = getIntent().getExtras().getParcelable("menuModel");
        getSupportActionBar().setTitle("Modify " + menuItem.getMenuName());

        nameEditText = (EditText) findViewById(R.id.name);
        descriptionEditText = (EditText) findViewById(R.id.description);
        deliveryTimeEditText = (EditText) findViewById(R.id.txt_delivery_time);
        phoneEditText = (EditText) findViewById(R.id.txt_phone_no);
        whatsAppEditText = (EditText) findViewById(R.id.txt_whatsApp_no);
        nameEditText.setText(menuItem.getMenuName());
        descriptionEditText.setText(menuItem.getDescription());
        deliveryTimeEditText.setText(menuItem.getDeliveryTime());
        phoneEditText.setText(menuItem.getPhoneNo());
        whatsAppEditText.setText(menuItem.getWhatsAppNo());

        Button updateButton = (Button) findViewById(R.id.btn_update);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEditText.getText().toString().trim();
                // Only the name is required. Any other field left blank is saved as an empty
                // string over its previous value.
                if (TextUtils.isEmpty(name)) {
                    nameEditText.setError("Enter Menu Name!");
                    return;
                }
                menuItem.setMenuName(name);
                menuItem.setDescription(descriptionEditText.getText().toString().trim());
                menuItem.setDeliveryTime(deliveryTimeEditText.getText().toString().trim());
                // setPhone and setWhatsApp are aliases that write phoneNo and whatsAppNo.
                menuItem.setPhone(phoneEditText.getText().toString().trim());
                menuItem.setWhatsApp(whatsAppEditText.getText().toString().trim());
                menuItem.setModifiedDate(currentDate());
                menuItem.setTimeLabel(currentTimeAmPm());
                // The toast and finish() run as soon as updateMenuItem returns; this code gets no
                // callback from the write.
                new MenuFirebaseWriter().updateMenuItem(menuItem);
                Toast.makeText(getApplicationContext(), "Menu Successfully Updated", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like Back and leaves without saving.
        onBackPressed();
        return true;
    }
}
