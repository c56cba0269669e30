package com.telnovo.mycommunityapp.myorder;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Screen whose list view is filled by its generated binding from note_recycler_view.
 */
public class OrderHistoryFragment extends Fragment {
    RecyclerView recyclerView;
}
