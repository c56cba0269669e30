/*
 * Writes menu items, offers, catalogue items, product photos and menu-close records to the
 * Firebase Realtime Database, with one top-level node for each kind of record. Menu items are
 * routed by their category name, matched without regard to case, into a food, grocery, goods or
 * services node. A name that falls in no group is logged and nothing is written. Every method
 * first points the shared dbReference field at its node and then writes through it. Adding a menu
 * item also writes a linked open record into the menu-close node, and updateMenuClose later
 * overwrites that record by its own key.
 */
package com.telnovo.mycommunityapp.menu;

import android.util.Log;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.catalogue.CatalogueItem;
import com.telnovo.mycommunityapp.saathi.media.ProductPhotoModel;
import com.telnovo.mycommunityapp.offer.Offer;

public class MenuFirebaseWriter extends BaseActivity {



    /**
     * Every method reassigns this before using it, so no call depends on what an earlier call left
     * here.
     */
    private DatabaseReference dbReference ;


    /**
     * Stores a new menu item under a push key and records it as open in the menu-close node. The
     * key is put on the model with setMenuId before setValue, so the stored item carries its own
     * id, which updateMenuItem needs later. Example: category "plumber" matches "Plumber" without
     * regard to case and goes to SERVICES_FOR_TEST, while "Pizza/Burgers" goes to MENU_FOOD_TEST.
     */
    public void addMenuItem(MenuItemModel menu) {
        // Three of the groups below all resolve to MENU_FOOD_TEST, so they are separate branches
        // that behave the same.
        if("Breakfast".equalsIgnoreCase(menu.getCategoryName()) ||
                "Snacks".equalsIgnoreCase(menu.getCategoryName()) ||
                "Bakery".equalsIgnoreCase(menu.getCategoryName()) ||
                "Pizza/Burgers".equalsIgnoreCase(menu.getCategoryName())
        ){
               dbReference = FirebaseDatabase.getInstance().getReference("MENU_FOOD_TEST");
        }
        else if("Lunch".equalsIgnoreCase(menu.getCategoryName()) ||
                "Dinner".equalsIgnoreCase(menu.getCategoryName()) ||
                "Chinese".equalsIgnoreCase(menu.getCategoryName()) ||
                "Tiffin".equalsIgnoreCase(menu.getCategoryName()) ||
                "Biryani".equalsIgnoreCase(menu.getCategoryName())
                ) {
            dbReference = FirebaseDatabase.getInstance().getReference("MENU_FOOD_TEST");
        }
        else if("Vegetable".equalsIgnoreCase(menu.getCategoryName()) ||
                "Fruits".equalsIgnoreCase(menu.getCategoryName()) ||
                "Kirana".equalsIgnoreCase(menu.getCategoryName()) ||
                "Nonveg".equalsIgnoreCase(menu.getCategoryName())
                ) {
            dbReference = FirebaseDatabase.getInstance().getReference("MENU_GROCERY_TEST");
        }
        else if("Cake".equalsIgnoreCase(menu.getCategoryName()) ||
                "Sweets".equalsIgnoreCase(menu.getCategoryName()) ||
                "icecream ".equalsIgnoreCase(menu.getCategoryName()) ||
                "Dairy".equalsIgnoreCase(menu.getCategoryName()) ||
                "Chocolates".equalsIgnoreCase(menu.getCategoryName())
                ) {
            dbReference = FirebaseDatabase.getInstance().getReference("MENU_FOOD_TEST");
        }
        else if("Shop".equalsIgnoreCase(menu.getCategoryName()) ||
                "Rent".equalsIgnoreCase(menu.getCategoryName()) ||
                "Grocery".equalsIgnoreCase(menu.getCategoryName()) ||
                "Food".equalsIgnoreCase(menu.getCategoryName()) ||
                "Medical".equalsIgnoreCase(menu.getCategoryName()) ||
                "Book".equalsIgnoreCase(menu.getCategoryName()) ||
                "Tuition".equalsIgnoreCase(menu.getCategoryName()) ||
                "Handicraft".equalsIgnoreCase(menu.getCategoryName())
                ) {
            dbReference = FirebaseDatabase.getInstance().getReference("MENU_GOODS_TEST");
        }

        else if("KeyMaker".equalsIgnoreCase(menu.getCategoryName()) ||
                "Plumber".equalsIgnoreCase(menu.getCategoryName()) ||
                "Maid".equalsIgnoreCase(menu.getCategoryName()) ||
                "HouseHold".equalsIgnoreCase(menu.getCategoryName()) ||
                "Electrician".equalsIgnoreCase(menu.getCategoryName()) ||
                "Hardware".equalsIgnoreCase(menu.getCategoryName()) ||
                "Carpenter".equalsIgnoreCase(menu.getCategoryName()) ||
                "HouseKeeping".equalsIgnoreCase(menu.getCategoryName()) ||
                "Cleaning".equalsIgnoreCase(menu.getCategoryName()) ||
                "Buy Sell Rent".equalsIgnoreCase(menu.getCategoryName()) ||
                "Transport".equalsIgnoreCase(menu.getCategoryName()) ||
                "Others".equalsIgnoreCase(menu.getCategoryName())
                ) {
            dbReference = FirebaseDatabase.getInstance().getReference("SERVICES_FOR_TEST");
        }
        else {
            // No node for this category: nothing is written.
            Log.e("MenuFirebaseWriter", "Unknown category: " + menu.getCategoryName());
            // Returning here also skips the menu-close write, so no close record is made for an
            // item that was never stored.
            return;
        }
         // push() makes a new unique child key on the client, so the id is known before the write
         // is sent.
         String key =  dbReference.push().getKey();
        menu.setMenuId(key);
        dbReference.child(key).setValue(menu);


        /*
         Also write in Menu Close
         */
        dbReference = FirebaseDatabase.getInstance().getReference("SERVICE_MENU_CLOSE_TEST");
        // The close record shares the item's key as menuId, which links the two records; it gets
        // its own push key as menuCloseId below.
        MenuModel menu2 = new MenuModel();
        menu2.setMenuId(key);
        menu2.setServiceId(menu.getServiceId());
        menu2.setMenuName(menu.getMenuName());
        menu2.setImageUrl(menu.getImageUrl());
        menu2.setDescription(menu.getDescription());
        menu2.setPdfUrl(menu.getPdfUrl());
        // Every new item starts with status "O".
        menu2.setStatus("O");
        menu2.setSellerId(menu.getCategoryName());
        menu2.setServiceId(menu.getServiceId());
        menu2.setCreatedBy(menu.getCreatedBy());
        menu2.setCreatedDate(menu.getCreatedDate());
        // This is a second push key, taken from the menu-close node and distinct from the item key
        // used above.
        key =  dbReference.push().getKey();
        menu2.setMenuCloseId(key);
        dbReference.child(key).setValue(menu2);

    }

    /**
     * Overwrites the whole offer at its existing id. offerId must already be set, as addOffer
     * does.
     */
    public void updateOffer(Offer offer) {
        dbReference = FirebaseDatabase.getInstance().getReference("SERVICE_OFFER_TEST");
        dbReference.child(offer.getOfferId()).setValue(offer);
    }

    /**
     * The rating screens save an item they have changed under this name.
     */
    public void updateMenu(MenuItemModel menu) {
        updateMenuItem(menu);
    }

    /**
     * Writing null removes the offer node; the cast selects the setValue(Object) overload.
     */
    public void deleteOffer(String offerId) {
        dbReference = FirebaseDatabase.getInstance().getReference("SERVICE_OFFER_TEST");
        dbReference.child(offerId).setValue((Object) null);
    }



    /**
     * Uses the same category routing as addMenuItem, but writes at the item's existing menuId and
     * replaces the whole stored record. The node is chosen from the current category, so if the
     * category has moved to another group, the write lands in the new node and the old record
     * stays where it was. Unknown categories are logged and nothing is written.
     */
    public void updateMenuItem(MenuItemModel menu) {
        if("Breakfast".equalsIgnoreCase(menu.getCategoryName()) ||
                "Snacks".equalsIgnoreCase(menu.getCategoryName()) ||
                "Bakery".equalsIgnoreCase(menu.getCategoryName()) ||
                "Pizza/Burgers".equalsIgnoreCase(menu.getCategoryName())
        ){
            dbReference = FirebaseDatabase.getInstance().getReference("MENU_FOOD_TEST");
        }
        else if("Lunch".equalsIgnoreCase(menu.getCategoryName()) ||
                "Dinner".equalsIgnoreCase(menu.getCategoryName()) ||
                "Chinese".equalsIgnoreCase(menu.getCategoryName()) ||
                "Tiffin".equalsIgnoreCase(menu.getCategoryName()) ||
                "Biryani".equalsIgnoreCase(menu.getCategoryName())
                ) {
            dbReference = FirebaseDatabase.getInstance().getReference("MENU_FOOD_TEST");
        }
        else if("Vegetable".equalsIgnoreCase(menu.getCategoryName()) ||
                "Fruits".equalsIgnoreCase(menu.getCategoryName()) ||
                "Kirana".equalsIgnoreCase(menu.getCategoryName()) ||
                "Nonveg".equalsIgnoreCase(menu.getCategoryName())
                ) {
            dbReference = FirebaseDatabase.getInstance().getReference("MENU_GROCERY_TEST");
        }
        else if("Cake".equalsIgnoreCase(menu.getCategoryName()) ||
                "Sweets".equalsIgnoreCase(menu.getCategoryName()) ||
                "icecream ".equalsIgnoreCase(menu.getCategoryName()) ||
                "Dairy".equalsIgnoreCase(menu.getCategoryName()) ||
                "Chocolates".equalsIgnoreCase(menu.getCategoryName())
                ) {
            dbReference = FirebaseDatabase.getInstance().getReference("MENU_FOOD_TEST");
        }
        else if("Shop".equalsIgnoreCase(menu.getCategoryName()) ||
                "Rent".equalsIgnoreCase(menu.getCategoryName()) ||
                "Grocery".equalsIgnoreCase(menu.getCategoryName()) ||
                "Food".equalsIgnoreCase(menu.getCategoryName()) ||
                "Medical".equalsIgnoreCase(menu.getCategoryName()) ||
                "Book".equalsIgnoreCase(menu.getCategoryName()) ||
                "Tuition".equalsIgnoreCase(menu.getCategoryName()) ||
                "Handicraft".equalsIgnoreCase(menu.getCategoryName())
                ) {
            dbReference = FirebaseDatabase.getInstance().getReference("MENU_GOODS_TEST");
        }

        else if("KeyMaker".equalsIgnoreCase(menu.getCategoryName()) ||
                "Plumber".equalsIgnoreCase(menu.getCategoryName()) ||
                "Maid".equalsIgnoreCase(menu.getCategoryName()) ||
                "HouseHold".equalsIgnoreCase(menu.getCategoryName()) ||
                "Electrician".equalsIgnoreCase(menu.getCategoryName()) ||
                "Hardware".equalsIgnoreCase(menu.getCategoryName()) ||
                "Carpenter".equalsIgnoreCase(menu.getCategoryName()) ||
                "HouseKeeping".equalsIgnoreCase(menu.getCategoryName()) ||
                "Cleaning".equalsIgnoreCase(menu.getCategoryName()) ||
                "Buy Sell Rent".equalsIgnoreCase(menu.getCategoryName()) ||
                "Transport".equalsIgnoreCase(menu.getCategoryName()) ||
                "Others".equalsIgnoreCase(menu.getCategoryName())
                ) {
            dbReference = FirebaseDatabase.getInstance().getReference("SERVICES_FOR_TEST");
        }
        else {
            // No node for this category: nothing is written.
            Log.e("MenuFirebaseWriter", "Unknown category: " + menu.getCategoryName());
            return;
        }
        dbReference.child(menu.getMenuId()).setValue(menu);
    }




    /**
     * Follows the same push-key pattern as menu items: the generated key becomes offerId before
     * the write, so updateOffer and deleteOffer can address the offer later.
     */
    public void addOffer( Offer offer) {
        dbReference = FirebaseDatabase.getInstance().getReference("SERVICE_OFFER_TEST");
        String key =  dbReference.push().getKey();
        offer.setOfferId(key);
        dbReference.child(key).setValue(offer);
    }

    /**
     * The push key is stored as catalogueId before the write, so the saved record holds its own
     * id.
     */
    public void addCatalogueItem(CatalogueItem catalogue) {
        dbReference = FirebaseDatabase.getInstance().getReference("CATALOGUE_TEST");
        String key =  dbReference.push().getKey();
        catalogue.setCatalogueId(key);
        dbReference.child(key).setValue(catalogue);
    }

    /**
     * No key is generated here, unlike the add methods. The caller must set photoId, and any photo
     * already stored at that id is overwritten.
     */
    public void addProductPhoto(ProductPhotoModel productPhotoModel) {
        dbReference = FirebaseDatabase.getInstance().getReference("MENU_PHOTO_TEST");
        dbReference.child(productPhotoModel.getPhotoId()).setValue(productPhotoModel);
    }

    /**
     * Replaces the close record found by menuCloseId, the push key set in addMenuItem.
     */
    public void updateMenuClose(MenuModel menuModel) {
        dbReference = FirebaseDatabase.getInstance().getReference("SERVICE_MENU_CLOSE_TEST");
        dbReference.child(menuModel.getMenuCloseId()).setValue(menuModel);
    }
}
