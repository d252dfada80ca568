/*
 * Tells whether an activity can still be used: a null, finishing or destroyed activity counts as
 * invalid, and alive is simply the opposite.
 */
package com.tapsdk.moment.util;

import android.app.Activity;

public class ActivityUtils {

  public static boolean isActivityAlive(final Activity activity) {
    return !isActivityInvalid(activity);
  }

  public static boolean isActivityInvalid(final Activity activity) {
    return activity == null || activity.isFinishing() || activity.isDestroyed();
  }
}
