/*
 * Fragment holding only a RecyclerView field, which its binding class fills and clears.
 */
package com.telnovo.mycommunityapp.home;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public class GroceryFragment extends Fragment {

    RecyclerView recyclerView;
}
