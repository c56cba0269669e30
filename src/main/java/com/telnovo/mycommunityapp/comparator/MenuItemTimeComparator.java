/*
 * Orders menu items by timestamp, smallest first, using Long.compare, which avoids the overflow
 * that subtracting two longs could cause.
 */
package com.telnovo.mycommunityapp.comparator;

import com.telnovo.mycommunityapp.menu.MenuItemModel;

import java.util.Comparator;

public class MenuItemTimeComparator implements Comparator<MenuItemModel> {



        @Override
        public int compare(MenuItemModel a1,
                           MenuItemModel a2) {
            return Long.compare(a1.getTimestamp(), a2.getTimestamp());
        }
    }
