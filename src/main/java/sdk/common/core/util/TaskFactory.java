package sdk.common.core.util;

import android.app.Activity;

import rx.Observable;

/** Tasks that hand on the activity to show a screen on; they fail when there is none. */
public final class TaskFactory {
    private TaskFactory() {
    }

    public static Observable<Activity> create() {
        return Observable.fromCallable(() -> {
            Activity activity = ActivityHolder.INSTANCE.getActivity();
            if (activity == null) {
                throw new IllegalStateException("no activity");
            }
            return activity;
        });
    }
}
