/*
 * Turns a JSON click event into a save-image flow. handleClick reads the integer "type" and, for
 * type 1, shows a bottom sheet whose listener leads to saveImage. saveImage passes the JSON "data"
 * string to ImageSaver, with a callback that holds this handler and the activity. That callback
 * later reads the handler's callback field to report completion.
 */
package com.tapsdk.moment;

import android.app.Activity;

import com.tapsdk.moment.image.ImageSaver;
import com.tapsdk.moment.view.BottomSheetFragment;

import org.json.JSONObject;

public class ClickEventHandler {

    private static final int TYPE_SAVE_IMAGE = 1;

    private JSONObject json;

    ClickEventLifecycleCallback callback;

    private ClickEventHandler(JSONObject json, ClickEventLifecycleCallback callback) {
        this.json = json;
        this.callback = callback;
    }

    final void saveImage(Activity activity) {
        // optString returns an empty string when "data" is absent, so ImageSaver is still called
        // in that case.
        ImageSaver.saveImage(this.json.optString("data"), new ImageSaveCallback(this, activity));
    }

    public void showSaveDialog(Activity activity) {
        BottomSheetFragment.newInstance(new SaveImageClickListener(this, activity), MomentUtils.getLocalString("save_image")).show(activity.getFragmentManager(), BottomSheetFragment.TAG);
    }

    public static ClickEventHandler create(JSONObject json, ClickEventLifecycleCallback callback) {
        return new ClickEventHandler(json, callback);
    }

    public void handleClick(Activity activity) {
        if (this.json == null) {
            return;
        }
        // optInt yields 0 for a missing or non-numeric type, which matches no case, so nothing is
        // shown.
        int type = this.json.optInt("type");
        if (type == TYPE_SAVE_IMAGE) {
            showSaveDialog(activity);
        }
    }

    public static interface ClickEventLifecycleCallback {
        void onFinished(boolean isSaved);
    }

}
