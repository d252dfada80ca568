package sdk.common.core.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** The activity the SDK's screens are shown on, held weakly. */
public enum ActivityHolder {
    INSTANCE;

    private WeakReference<Activity> activity = new WeakReference<>(null);

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return activity.get();
    }
}
