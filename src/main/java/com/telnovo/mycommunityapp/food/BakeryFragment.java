/*
 * A fragment that holds only a RecyclerView reference, which BakeryFragment_ViewBinding fills from
 * the note_recycler_view view.
 */
package com.telnovo.mycommunityapp.food;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telnovo.mycommunityapp.R;

public class BakeryFragment extends Fragment {

    @BindView(R.id.note_recycler_view)
    RecyclerView recyclerView;

}
