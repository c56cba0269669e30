/*
 * Shows a vertical list of labels from "Item 0" to "Item n-1", where n comes from the fragment
 * arguments. newInstance stores the count, buildItems turns it into strings when the view is
 * created, and ToolAdapter displays them.
 */
package com.telnovo.mycommunityapp.itemlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.tool.ToolAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing a numbered list of items.
 */
public class ItemsFragment extends Fragment {
    /**
     * The fragment argument holding the number of items to list.
     */
    private static final String ITEMS_COUNT_KEY = "PartThreeFragment$ItemsCount";

    public ItemsFragment() {
    }

    /**
     * Use this rather than the empty constructor, because arguments are restored when the system
     * recreates the fragment and the count survives.
     */
    public static ItemsFragment newInstance(int itemsCount) {
        ItemsFragment fragment = new ItemsFragment();
        Bundle args = new Bundle();
        args.putInt(ITEMS_COUNT_KEY, itemsCount);
        fragment.setArguments(args);
        return fragment;
    }

    private List<String> buildItems() {
        List<String> items = new ArrayList<>();
        Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 when the key is missing, and a zero or negative count leaves the
            // list empty; a count of 3 gives Item 0, Item 1 and Item 2.
            int itemsCount = args.getInt(ITEMS_COUNT_KEY);
            for (int i = 0; i < itemsCount; i++) {
                items.add("Item " + i);
            }
        }
        return items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout's root must itself be a RecyclerView, or this cast throws ClassCastException.
        final RecyclerView rootView = (RecyclerView) inflater.inflate(
                R.layout.tool_fragment_part_three, container, false);
        setupRecyclerView(rootView);
        return rootView;
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new ToolAdapter(buildItems()));
    }
}
