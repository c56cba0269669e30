/*
 * Drives the bottom-sheet screen's two buttons in one Robolectric test. The first button opens and
 * closes a persistent sheet and changes its own label. The second opens a dialog-based sheet whose
 * window must show "Options".
 */
package com.telnovo.mycommunityapp.bottomsheet;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telnovo.mycommunityapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The bottom-sheet screen (started by nothing): the sheet toggles, and its content shows as a bottom-sheet dialog fragment. */
@RunWith(RobolectricTestRunner.class)
public class BottomSheetTest {

    @Test
    public void toggleExpandsAndCollapsesTheSheetAndTheFragmentShowsItsContent() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The same button both opens and closes the sheet, so its label and the behaviour's state
        // are the two things read back after each click.
        Button toggle = screen.findViewById(R.id.btn_bottom_sheet);
        toggle.performClick();
        idle();
        assertEquals("Close sheet", toggle.getText().toString());
        // BottomSheetBehavior.from reads the behaviour attached to the bottom_sheet view, so the
        // expanded state is checked on the sheet itself rather than inferred from the label.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(screen.findViewById(R.id.bottom_sheet)).getState());
        toggle.performClick();
        idle();
        assertEquals("Expand sheet", toggle.getText().toString());

        screen.findViewById(R.id.btn_bottom_sheet_dialog_fragment).performClick();
        idle();
        // getLatestDialog returns the most recently shown dialog, which after this click must be
        // the fragment's sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertTrue(shows(sheet.getWindow().getDecorView(), "Options"));
    }
}
