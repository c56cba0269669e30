/*
 * Declares a fragment with two RecyclerView fields that its binder fills.
 */
package com.telnovo.mycommunityapp.home1;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public class Home1Fragment_22102021 extends Fragment {

     RecyclerView recyclerView;
    RecyclerView recyclerViewBottom;
}
