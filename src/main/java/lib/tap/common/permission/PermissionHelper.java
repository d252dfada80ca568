/*
 * Builder-style helper that collects permission names, checks which are not yet granted, and adds
 * a headless RequestFragment to the activity when any are missing. The fragment reports back to
 * onResult, which splits the answers into granted and denied. When something was denied and a
 * rationale is set, onResult shows a dialog that links to the app's settings, then calls the
 * callback. The fragment reads the helper's permissions list directly, so the list must be
 * complete before request is called.
 */
package lib.tap.common.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions through a headless fragment. After a refusal the rationale, when
 * given, offers the app's settings page.
 */
public class PermissionHelper {
    private static final String TAG = "PermissionHelper";

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private PermissionRationale rationale;

    private PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    /**
     * The fragment must already be attached, because its activity is taken at this point.
     */
    public static PermissionHelper with(Fragment fragment) {
        return new PermissionHelper(fragment.getActivity());
    }

    public PermissionHelper rationale(PermissionRationale rationale) {
        this.rationale = rationale;
        return this;
    }

    public PermissionHelper permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public PermissionHelper permissions(String[] permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * Same as {@link #request}.
     */
    public void callback(PermissionCallback callback) {
        request(callback);
    }

    /**
     * When every listed permission is already granted, an empty list included, the callback runs
     * at once with success and the full list as granted. Otherwise the fragment asks for every
     * listed permission, not only the missing ones.
     */
    public void request(PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionResult(true, permissions, missing);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.helper = this;
        fragment.callback = callback;
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved.
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /**
     * A permission with no matching entry in results counts as denied; for example, requested [A,
     * B] with results [GRANTED] gives granted [A] and denied [B]. The callback runs right after
     * the dialog is shown, not after the user answers it.
     */
    void onResult(String[] requested, int[] results, PermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < requested.length; i++) {
            (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(requested[i]);
        }
        if (!denied.isEmpty() && rationale != null) {
            new AlertDialog.Builder(activity).setTitle(rationale.title).setMessage(rationale.content)
                    .setPositiveButton(rationale.button, (dialog, which) -> activity.startActivity(
                            new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null))))
                    .show();
        }
        callback.onPermissionResult(denied.isEmpty(), granted, denied);
    }

    public static class RequestFragment extends Fragment {
        PermissionHelper helper;
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment the system recreates has no helper set, so it removes itself without
            // asking for anything.
            if (helper == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(helper.permissions.toArray(new String[0]), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The fragment removes itself before reporting, so each request leaves no fragment
            // behind in the activity.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            helper.onResult(permissions, grantResults, callback);
        }
    }
}
