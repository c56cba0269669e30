/*
 * Orders advertisements by ascending sort value via Float.compare, which places NaN after every
 * other value and -0.0 before 0.0.
 */
package com.telnovo.mycommunityapp.comparator;

import com.telnovo.mycommunityapp.adv.Advertisement;

import java.util.Comparator;

public class FloatKeyAdvertComparator implements Comparator<Advertisement> {



        @Override
        public int compare(Advertisement a1,
                           Advertisement a2) {
            return Float.compare(a1.getSortValue(), a2.getSortValue());
        }
    }
