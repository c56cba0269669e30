/*
 * A fragment holding one RecyclerView field, which SocietyFragment_ViewBinding fills.
 */
package com.telnovo.mycommunityapp.home;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public class SocietyFragment extends Fragment {

    RecyclerView recyclerView;

}
