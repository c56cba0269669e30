package com.telnovo.mycommunityapp.app;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The "Loading..." dialog of the list screens, shown at once; the caller cancels it when its data
 * has arrived.
 */
public class ProgressDialogs {

    public static ProgressDialog show(Activity activity) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        return progressDialog;
    }
}
