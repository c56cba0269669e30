/*
 * A fragment with a single RecyclerView field, which ActivityFragment_ViewBinding fills in.
 */
package com.telnovo.mycommunityapp.welcome;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public class ActivityFragment extends Fragment {
    RecyclerView recyclerView;

}
