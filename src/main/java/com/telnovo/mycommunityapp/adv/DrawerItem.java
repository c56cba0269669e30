/*
 * Holds one navigation drawer row: a title plus a remote or bundled icon.
 */
package com.telnovo.mycommunityapp.adv;

public class DrawerItem {
    public String title;
    public String imageUrl = null;
    public int imageResId = 0;


    public DrawerItem(String title) {
        this.title = title;

    }


}
