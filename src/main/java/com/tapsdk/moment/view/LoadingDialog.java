/*
 * Shows only a spinning progress bar and ignores back and outside taps, so code must dismiss it.
 */
package com.tapsdk.moment.view;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * A plain progress dialog.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity);
        setCancelable(false);
        setContentView(new ProgressBar(activity));
    }
}
