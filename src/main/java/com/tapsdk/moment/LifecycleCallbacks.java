/*
 * Forwards two lifecycle events of each activity it hears about to the listener held in TapMoment:
 * a resume as CALLBACK_CODE_ON_RESUME and a stop as CALLBACK_CODE_ON_STOP, each with the
 * activity's class name. The other callbacks do nothing.
 */
package com.tapsdk.moment;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Reports the scene activity's resume (600) and stop (500) to the TapMoment callback.
 */
final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private static void report(int code, Activity activity) {
        // The listener is read at each event, so events that occur while it is null are dropped.
        if (TapMoment.tapMomentListener != null) {
            TapMoment.tapMomentListener.onCallback(code, activity.getClass().getName());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        report(TapMoment.CALLBACK_CODE_ON_RESUME, activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        report(TapMoment.CALLBACK_CODE_ON_STOP, activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
