package com.telnovo.mycommunityapp;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Static helpers shared by the screens (scroll.HidingScrollListener uses the toolbar height).
 */
public class AppUtils {

    /**
     * Height in pixels of the theme's action bar, the distance a hiding toolbar travels.
     */
    public static int getToolbarHeight(Context context) {
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int toolbarHeight = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();
        return toolbarHeight;
    }
}
