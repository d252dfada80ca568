/*
 * Opens the moment web dialog on the host activity and tracks it through static weak references,
 * so the static fields do not keep the activity or dialogs alive. launchMoment reads tokens, page
 * type and orientation from a Bundle, adjusts the activity's orientation and builds a
 * MomentDialogFragment carrying the tokens, the prior orientation and a url_extra query. It then
 * commits the dialog and announces it through BroadcastHub. setActivity must run first, because
 * launchMoment and showProgress reach the activity through activityRef. showProgress shows a
 * loading dialog that a handler closes after eight seconds.
 */
package com.tapsdk.moment;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tapsdk.moment.util.BroadcastHub;
import com.tapsdk.moment.view.LoadingDialog;
import com.tapsdk.moment.view.MomentDialogFragment;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MomentLauncher {

    private static final String sdkType = "sdk";
    /**
     * Put in the timeout Message's obj. LoadingProgressHandler compares it by reference, so only
     * this exact string object triggers dismissal.
     */
    private static final String progressTimeoutMsg = "msg_progress_timeout";
    /**
     * Weak, so the activity can still be collected; getActivity returns null after that happens.
     */
    private static WeakReference<Activity> activityRef;
    private static WeakReference<MomentDialogFragment> momentFragmentRef;
    private static WeakReference<LoadingDialog> progressDialogRef;
    private static LoginResultCallback loginResultCallback;
    private final String videoEditorPath = "video-editor";
    private final String momentEditorPath = "moment-editor";
    private String pendingTitle;
    private Fragment currentFragment;

    public interface LoginResultCallback {
        void onSuccess();

        void onCancel();
    }

    public MomentLauncher() {
    }

    static void dismissMoment() {
        if (isMomentShowing()) {
            momentFragmentRef.get().dismiss();
            momentFragmentRef.clear();
        }
    }

    /**
     * Throws NullPointerException if setActivity was never called, because activityRef starts as
     * null.
     */
    public static Activity getActivity() {
        return activityRef.get();
    }

    /**
     * True only when a dialog was launched, is still reachable and reports its web view visible. A
     * live dialog with a hidden web view counts as not showing, so dismissMoment leaves it alone.
     */
    static boolean isMomentShowing() {
        return momentFragmentRef != null && momentFragmentRef.get() != null &&
                momentFragmentRef.get().isWebViewVisible();
    }

    private static void dismissProgress() {
        if (progressDialogRef != null && progressDialogRef.get() != null && progressDialogRef.get().isShowing()) {
            progressDialogRef.get().dismiss();
        }
    }

    /**
     * Each call posts its own timeout 8 * 1000 ms = 8 s later on a new LoadingProgressHandler,
     * even when the dialog was already showing. That handler binds to the calling thread's Looper,
     * so the caller's thread needs one.
     */
    private static void showProgress() {
        if (progressDialogRef == null) {
            LoadingDialog dialog = new LoadingDialog(getActivity());
            progressDialogRef = new WeakReference<>(dialog);
        }
        if (progressDialogRef.get() != null && !progressDialogRef.get().isShowing()) {
            progressDialogRef.get().show();
        }
        Message msg = Message.obtain();
        msg.obj = progressTimeoutMsg;
        new LoadingProgressHandler(getActivity()).sendMessageDelayed(msg, 8 * 1000);
    }

    protected static void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    static void launchMoment(Bundle params) {
        if (params != null) {
            String type = params.getString("type");
            if (type != null && type.equals("moment")) {
                String clientId = params.getString("client_id");
                Serializable locale = params.getSerializable("locale");
                String accessToken = params.getString("access_token");
                String tokenType = params.getString("token_type");
                String macAlgorithm = params.getString("mac_algorithm");
                String kid = params.getString("kid");
                String macKey = params.getString("mac_key");
                int showType = params.getInt("show_type", 0);
                String data = params.getString("data");
                String dataParams = params.getString("params");

                // Captured before the change below and passed to the dialog under the orientation
                // key. The dialog therefore receives the activity's previous setting, not the
                // requested one.
                int defaultOrientation = getActivity().getRequestedOrientation();
                // Defaults to 0 when absent. A value matching none of the TapMoment constants
                // leaves the activity's orientation unchanged.
                int orientation = params.getInt("orientation", 0);
                if (orientation == TapMoment.ORIENTATION_PORTRAIT) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (orientation == TapMoment.ORIENTATION_LANDSCAPE) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else if (orientation == TapMoment.ORIENTATION_DEFAULT || orientation == TapMoment.ORIENTATION_SENSOR) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }

                MomentDialogFragment dialogFragment = new MomentDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putString("client_id", clientId);
                arguments.putInt("orientation", defaultOrientation);
                arguments.putString("access_token", accessToken);
                arguments.putString("token_type", tokenType);
                arguments.putString("mac_algorithm", macAlgorithm);
                arguments.putString("kid", kid);
                arguments.putString("mac_key", macKey);

                // A malformed params JSON only prints a stack trace. The dialog still opens, just
                // without a url_extra argument.
                try {
                    String urlExtra = buildUrlExtra(showType, dataParams);
                    arguments.putString("url_extra", urlExtra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (locale != null) {
                    arguments.putSerializable("locale", locale);
                }
                arguments.putString("type", type);
                arguments.putString("data", data);
                dialogFragment.setArguments(arguments);
                dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Dialog);

                FragmentManager fragmentManager = getActivity().getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(dialogFragment, dialogFragment.getClass().getSimpleName());
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state, at the cost that the fragment may not be restored with it.
                transaction.commitAllowingStateLoss();

                momentFragmentRef = new WeakReference<>(dialogFragment);
                BroadcastHub.getInstance().send("appear.moment.taptap.action");
            }
        }
    }

    /**
     * When no dialog is reachable, the runnable is silently dropped.
     */
    static void postToMoment(Runnable runnable) {
        if (momentFragmentRef != null && momentFragmentRef.get() != null) {
            momentFragmentRef.get().setPendingRunnable(runnable);
        }
    }

    /**
     * COMMON yields an empty string, SCENE yields ?entry= plus the base64url id, and any other
     * page yields ?to= plus a base64url deep-link route. For example, params {"tap_id":"42"} on
     * another page give the scheme, the page name and a query with from=sdk and id=42, and that
     * whole string is encoded.
     */
    private static String buildUrlExtra(int page, String originDataParams) throws JSONException {
        if (page == PageType.COMMON.code) {
            return "";
        }
        if (page == PageType.SCENE.code) {
            // Empty params or JSON without id leave id empty. encodeBase64Url returns an empty
            // string for that, so the result is just ?entry=.
            String id = "";
            if (!TextUtils.isEmpty(originDataParams)) {
                JSONObject json = new JSONObject(originDataParams);
                if (json.has("id")) {
                    id = json.getString("id");
                }
            }
            return "?entry=" + MomentUtils.encodeBase64Url(id);
        }
        String pageName = PageType.getPageName(page);
        HashMap<String, String> params = new HashMap<>();
        params.put("from", sdkType);
        if (!TextUtils.isEmpty(originDataParams)) {
            JSONObject json = new JSONObject(originDataParams);
            // id takes precedence over tap_id. id is base64url-encoded into openId, while tap_id
            // is copied unencoded into id.
            if (json.has("id")) {
                params.put("openId", MomentUtils.encodeBase64Url(json.getString("id")));
            } else if (json.has("tap_id")) {
                params.put("id", json.getString("tap_id"));
            }
        }
        String momentLinkPrefix = TapMoment.isCN ? "itkMoments://forum/" : "itkmomentsintl://forum/";
        String route = momentLinkPrefix + pageName;
        return "?to=" + MomentUtils.encodeBase64Url(route + buildQuery(params));
    }

    /**
     * Joins entries as ?k=v&k=v in the HashMap's iteration order, skipping any entry with an empty
     * key or value. A map whose entries are all skipped gives an empty string.
     */
    private static String buildQuery(HashMap<String, String> params) {
        StringBuilder builder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (true) {
            Map.Entry<String, String> entry;
            do {
                if (!iterator.hasNext()) {
                    return builder.toString();
                }
                entry = iterator.next();
            } while (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue()));
            if (builder.toString().contains("?")) {
                builder.append(String.format("&%s=%s", entry.getKey(), entry.getValue()));
            } else {
                builder.append(String.format("?%s=%s", entry.getKey(), entry.getValue()));
            }
        }
    }

    /**
     * Closes the loading dialog when its timeout message arrives, but only while the activity it
     * was built with is still reachable and the dialog is showing.
     */
    static class LoadingProgressHandler extends Handler {
        WeakReference<Activity> activityRef;

        public LoadingProgressHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj == progressTimeoutMsg && activityRef.get() != null && progressDialogRef.get() != null && progressDialogRef.get().isShowing()) {
                dismissProgress();
            }
        }
    }
}
