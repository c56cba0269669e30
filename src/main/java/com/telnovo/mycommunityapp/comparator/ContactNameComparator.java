/*
 * Orders ContactModel objects by name with case-sensitive String.compareTo; a null name on either
 * side throws NullPointerException.
 */
package com.telnovo.mycommunityapp.comparator;

import com.telnovo.mycommunityapp.contact.ContactModel;

import java.util.Comparator;

public class ContactNameComparator implements Comparator<ContactModel> {



        @Override
        public int compare(ContactModel a1,
                           ContactModel a2) {
            return a1.getName().compareTo(a2.getName());
        }
    }
