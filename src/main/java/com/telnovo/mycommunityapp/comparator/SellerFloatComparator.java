/*
 * Orders services by ascending service score with Float.compare, so the lowest score comes first
 * and NaN scores sort last.
 */
package com.telnovo.mycommunityapp.comparator;

import com.telnovo.mycommunityapp.seller.Service;

import java.util.Comparator;

public class SellerFloatComparator implements Comparator<Service> {



        @Override
        public int compare(Service a1,
                           Service a2) {
            return Float.compare(a1.getServiceScore(), a2.getServiceScore());
        }
    }
