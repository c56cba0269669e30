/*
 * onCreate inflates the layout, lets ButterKnife fill the view fields and click handlers, then
 * wraps the sheet layout in a BottomSheetBehavior that toggleBottomSheet drives. The two show
 * methods each build a fresh dialog on every call.
 */
package com.telnovo.mycommunityapp.bottomsheet;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telnovo.mycommunityapp.R;

/**
 * Bottom-sheet screen: one button expands or collapses the sheet in the layout, the other two show
 * fragment_bottom_sheet_dialog1 as a dialog and as BottomSheetDialogContentFragment. Its views and
 * clicks are bound by MainActivity_ViewBinding.
 */
public class MainActivity extends AppCompatActivity {

    Button btnBottomSheet;
    LinearLayout layoutBottomSheet;
    BottomSheetBehavior<LinearLayout> sheetBehavior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_sheet_main_activity);
        // Binding must come before the next line, because layoutBottomSheet stays null until
        // ButterKnife sets it and BottomSheetBehavior.from needs the view.
        ButterKnife.bind(this);
        sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
    }

    public void toggleBottomSheet() {
        // Any state other than expanded, such as collapsed, hidden or mid-drag, opens the sheet;
        // only a fully expanded sheet is collapsed.
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            btnBottomSheet.setText("Close sheet");
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            btnBottomSheet.setText("Expand sheet");
        }
    }

    public void showBottomSheetDialog() {
        Dialog dialog = new Dialog(this);
        // A plain Dialog here shows the same layout that the fragment variant shows inside a
        // bottom sheet.
        dialog.setContentView(getLayoutInflater().inflate(R.layout.fragment_bottom_sheet_dialog1, null));
        dialog.show();
    }

    public void showBottomSheetDialogFragment() {
        BottomSheetDialogContentFragment fragment = new BottomSheetDialogContentFragment();
        // The tag lets the fragment manager find this dialog; each call adds a new one.
        fragment.show(getSupportFragmentManager(), "bottom_sheet_dialog");
    }
}
