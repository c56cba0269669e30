/*
 * Supplies the content of a Material bottom-sheet dialog: onCreateView inflates
 * fragment_bottom_sheet_dialog1 without attaching it to the container, and the base dialog
 * fragment places the returned view inside its sheet.
 */
package com.telnovo.mycommunityapp.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telnovo.mycommunityapp.R;

public class BottomSheetDialogContentFragment extends BottomSheetDialogFragment {

    public BottomSheetDialogContentFragment() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_sheet_dialog1, container,false);
    }
}
