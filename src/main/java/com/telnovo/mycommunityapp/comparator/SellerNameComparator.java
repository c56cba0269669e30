/*
 * Orders services by service name with case-sensitive String.compareTo, so uppercase sorts before
 * lowercase; null names throw.
 */
package com.telnovo.mycommunityapp.comparator;

import com.telnovo.mycommunityapp.seller.Service;

import java.util.Comparator;

public class SellerNameComparator implements Comparator<Service> {



        @Override
        public int compare(Service a1,
                           Service a2) {
            return a1.getServiceName().compareTo(a2.getServiceName());
        }
    }
