/*
 * Full-screen dialog that hosts a JavaScriptBridgeWebView and connects it to native features
 * through named bridge handlers. onCreateView reads the launch arguments and registers a
 * connectivity receiver. onViewCreated then finds the views, builds the ForumHandler, registers
 * the handlers in bindWebBridge and posts InitWebViewRunnable. The handlers and listeners work by
 * reading and changing the fragment's package-private fields, such as handler, webView, the upload
 * callbacks and waitingForActivityResult. onActivityResult returns file-chooser and content
 * results to the page's pending callbacks. getDeviceInfoJson builds the device snapshot the page
 * reads on request and after configuration changes, and onDestroy tears the web view down.
 */
package com.tapsdk.moment.view;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.tapsdk.moment.BuildInfo;
import com.tapsdk.moment.MomentLauncher;
import com.tapsdk.moment.MomentUtils;
import com.tapsdk.moment.SoftKeyboardResizer;
import com.tapsdk.moment.TapMoment;
import com.tapsdk.moment.TapTokenFetcher;
import com.tapsdk.moment.WindowUtils;
import com.tapsdk.moment.XdSdkReflector;
import com.tapsdk.moment.screen.ScreenHelper;
import com.tapsdk.moment.util.ActivityUtils;
import com.tapsdk.moment.util.BroadcastHub;
import com.tapsdk.moment.util.PackageUtils;
import com.tds.common.net.host.HostReplacer;
import lib.tap.common.device.OrientationPolicy;
import lib.tap.common.permission.PermissionHelper;
import lib.tap.common.permission.PermissionRationale;
import lib.tap.common.reflect.TapLoginFacade;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MomentDialogFragment extends DialogFragment {
    /**
     * Request code for results that carry a "content" string extra, which is passed on to
     * contentCallback.
     */
    private static final int REQUEST_CONTENT_CODE = 10001;
    public static final int FILE_CHOOSER_REQUEST_CODE = 10000;
    /**
     * Message codes that ForumHandler handles to toggle the close button and the loading view and
     * to clear the web cache and cookies.
     */
    static final int MSG_HIDE_CLOSE_BUTTON = 16;
    static final int MSG_SHOW_CLOSE_BUTTON = 17;
    static final int MSG_HIDE_LOADING = 20;
    static final int MSG_SHOW_LOADING = 21;
    static final int MSG_CLEAR_CACHE = 32;
    /**
     * Compared with Configuration.orientation values, where 1 means ORIENTATION_PORTRAIT.
     */
    private static final int ORIENTATION_PORTRAIT = 1;
    private Locale locale;
    /**
     * Runs on the web view after the next activity result and is then cleared, so each runnable
     * that is set fires at most once.
     */
    private Runnable pendingRunnable;
    /**
     * Answered with the "content" extra of a REQUEST_CONTENT_CODE result, or with an empty string
     * if reading that extra fails.
     */
    private JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback contentCallback;
    private ImageButton closeButton;
    private TTMGifView loadingView;
    private NetworkReceiver networkReceiver;
    ForumHandler handler;
    /**
     * Pending WebView file-chooser callbacks, one taking a single Uri and one taking a Uri array;
     * onActivityResult answers one of them and nulls it.
     */
    ValueCallback<Uri> uploadMessage;
    ValueCallback<Uri[]> uploadMessages;
    TapTokenFetcher tapTokenFetcher;
    FrameLayout rootLayout;
    JavaScriptBridgeWebView webView;
    FilePicker filePicker;
    String urlExtra;
    String baseUrl;
    String clientId = "";
    /**
     * While this dialog is showing, NetworkReceiver reloads the page and dismisses the dialog as
     * soon as a network type above zero arrives.
     */
    NetworkErrorDialog networkErrorDialog = null;
    /**
     * -1 means there is no orientation to restore; onCreateView replaces it with the "orientation"
     * argument, which defaults to 0.
     */
    private int originalOrientation = -1;
    /**
     * Cleared by onActivityResult; while it is true, isWebViewVisible reports false.
     */
    boolean waitingForActivityResult = false;
    /**
     * Controls the extra top margin of the close button in portrait and the NOTCH entry of the
     * device JSON.
     */
    boolean hasNotch = false;

    /**
     * Handler created in onViewCreated on the UI thread. It holds the fragment weakly, so queued
     * messages do not keep a finished fragment alive.
     */
    static class ForumHandler extends Handler {
        private final WeakReference<MomentDialogFragment> fragmentRef;

        ForumHandler(MomentDialogFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message message) {
            // Null once the fragment has been collected; every case then returns without doing
            // anything.
            MomentDialogFragment fragment = this.fragmentRef.get();
            switch (message.what) {
                case MomentDialogFragment.MSG_SHOW_CLOSE_BUTTON:
                    if (fragment != null) {
                        fragment.closeButton.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                case MomentDialogFragment.MSG_HIDE_CLOSE_BUTTON:
                    if (fragment != null) {
                        fragment.closeButton.setVisibility(View.INVISIBLE);
                        return;
                    }
                    return;
                case MomentDialogFragment.MSG_HIDE_LOADING:
                    if (fragment != null) {
                        fragment.loadingView.setVisibility(View.INVISIBLE);
                        return;
                    }
                    return;
                case MomentDialogFragment.MSG_SHOW_LOADING:
                    if (fragment != null) {
                        fragment.loadingView.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                case MomentDialogFragment.MSG_CLEAR_CACHE:
                    if (fragment != null) {
                        fragment.webView.clearCache(true);
                        // From Lollipop on, cookies are removed asynchronously with a callback;
                        // older versions need CookieSyncManager to write the removal to storage.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            CookieManager.getInstance().removeAllCookies(new EmptyBooleanCallback(this));
                            return;
                        }
                        CookieSyncManager.getInstance().startSync();
                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.removeAllCookie();
                        cookieManager.removeSessionCookie();
                        CookieSyncManager.getInstance().stopSync();
                        CookieSyncManager.getInstance().sync();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * A second call before the next activity result replaces the earlier runnable, so only the
     * last one runs.
     */
    public void setPendingRunnable(Runnable runnable) {
        this.pendingRunnable = runnable;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared before the request code is checked, so it is reset for any result.
        this.waitingForActivityResult = false;
        if (this.pendingRunnable != null) {
            // The runnable is posted to the web view's queue rather than run inline, and nulling
            // the field makes it fire only once.
            this.webView.post(this.pendingRunnable);
            this.pendingRunnable = null;
        }
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // No chooser callback is waiting, so there is nothing to answer.
            if (this.uploadMessage == null && this.uploadMessages == null) {
                return;
            }
            Uri result = null;
            if (data != null && resultCode == Activity.RESULT_OK) {
                result = data.getData();
            }
            // When both callbacks are set, the array callback is the one answered, and
            // handleFileChooserResult can pass multiple picks to it.
            if (this.uploadMessages != null) {
                handleFileChooserResult(requestCode, resultCode, data);
                return;
            }
            if (this.uploadMessage != null) {
                // A cancelled pick or a missing intent still answers null, which releases the
                // page's pending chooser.
                this.uploadMessage.onReceiveValue(result);
                this.uploadMessage = null;
            }
        } else if (requestCode == REQUEST_CONTENT_CODE && this.contentCallback != null) {
            try {
                // Any failure, such as missing data or missing extras, answers with an empty
                // string, so the page always gets a reply.
                this.contentCallback.onResponse(data.getExtras().getString("content"));
            } catch (Exception e) {
                this.contentCallback.onResponse("");
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Re-lays out the close button for the new orientation, then pushes the updated device
        // JSON to the page.
        adjustLayoutForOrientation(configuration.orientation);
        sendDeviceStatus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.tapTokenFetcher = new TapTokenFetcher();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Overwrites the empty default with the stored value, which is null if the key is
            // absent.
            this.clientId = arguments.getString("client_id");
            if (arguments.getSerializable("locale") != null) {
                this.locale = (Locale) arguments.getSerializable("locale");
            }
            // A missing key gives 0, and onDismiss restores any value above -1.
            this.originalOrientation = arguments.getInt("orientation", 0);
            // TapMoment.isCN chooses which base host goes through HostReplacer.
            if (TapMoment.isCN) {
                this.baseUrl = HostReplacer.getInstance().replace("https://api.example/");
            } else {
                this.baseUrl = HostReplacer.getInstance().replace("");
            }
            this.urlExtra = arguments.getString("url_extra");
            String data = arguments.getString("data");
            // A FilePicker is only created when a data string was passed in.
            if (data != null) {
                this.filePicker = new FilePicker(data);
            }
        }
        Activity activity = getActivity();
        if (activity != null) {
            // The receiver object is reused when the view is recreated; it is registered on each
            // onCreateView and unregistered in onDestroyView.
            if (this.networkReceiver == null) {
                this.networkReceiver = new NetworkReceiver();
            }
            activity.registerReceiver(this.networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            // Without an activity the receiver is not registered and no view is returned.
            return inflater.inflate(MomentUtils.getLayoutId(getActivity(), "ttos_moment_fragment_moment"), container, false);
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared first, so a late content result cannot reply to a destroyed page.
        this.contentCallback = null;
        // Drops every queued ForumHandler message and callback, including delayed ones.
        this.handler.removeCallbacksAndMessages(null);
        if (this.webView != null) {
            // The web view is detached from its parent before destroy. The field is then nulled,
            // so later null checks on webView skip it.
            this.webView.removeAllViews();
            ((ViewGroup) this.webView.getParent()).removeView(this.webView);
            this.webView.setTag(null);
            this.webView.clearHistory();
            this.webView.destroy();
            this.webView = null;
        }
        // Sent on every destroy, after the web view teardown.
        BroadcastHub.getInstance().send("disappear.moment.taptap.action");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null) {
            if (this.networkReceiver != null) {
                // Matches the registration in onCreateView and is skipped when no activity is
                // attached.
                getActivity().unregisterReceiver(this.networkReceiver);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Restores the orientation passed in the arguments unless OrientationPolicy reports that
        // orientation is fixed.
        if (this.originalOrientation > -1 && !OrientationPolicy.isFixed()) {
            MomentLauncher.getActivity().setRequestedOrientation(this.originalOrientation);
        }
    }

    @Override
    public void onStart() {
        // The window is set up before super.onStart shows the dialog, so the dialog opens already
        // full screen.
        applyFullScreen();
        super.onStart();
        getDialog().setOnKeyListener(new BackKeyListener(this));
        if (this.webView != null) {
            // Tells the page it is in the foreground; onStop sends the matching enterBackground.
            this.webView.send("enterForeground");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.webView != null) {
            this.webView.send("enterBackground");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        // With no activity attached nothing is bound, and handler and webView stay null.
        if (activity == null) {
            return;
        }
        // The handler is built before bindWebBridge, so handlers that go through
        // checkHandlerOrFail find it.
        this.handler = new ForumHandler(this);
        this.webView = view.findViewById(MomentUtils.getViewId(getActivity(), ""));
        this.rootLayout = view.findViewById(MomentUtils.getViewId(getActivity(), "root"));
        this.closeButton = view.findViewById(MomentUtils.getViewId(getActivity(), "close"));
        this.loadingView = view.findViewById(MomentUtils.getViewId(getActivity(), "loading"));
        this.closeButton.setOnClickListener(new DismissClickListener(this));
        SoftKeyboardResizer.assistFrameLayout(this.rootLayout);
        bindWebBridge();
        // Prepends "TapMomentAndroid/" and the SDK version to the stock user agent so the page can
        // recognise the host.
        this.webView.getSettings().setUserAgentString("TapMomentAndroid/" + BuildInfo.VERSION_NAME + this.webView.getSettings().getUserAgentString());
        View decorView = activity.getWindow().getDecorView();
        // ADJUST_RESIZE lets the soft keyboard shrink the layout, working together with
        // SoftKeyboardResizer on the root layout.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Web view loading is deferred through the decor view's message queue until the current
        // setup has finished.
        decorView.post(new InitWebViewRunnable(this));
        this.loadingView.setMovieResource(MomentUtils.getDrawableId(activity, "ttos_moment_loading"));
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Log.d("moment", "onViewStateRestored data=" + savedInstanceState);
        // A non-null state means the system recreated the fragment, which then dismisses itself
        // instead of rebuilding the page.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    /**
     * Returns "{}" if building the JSON throws. ID entries that could not be read are left out,
     * and HAS_TAPTAP_CLIENT is only added while the activity is alive.
     */
    final String getDeviceInfoJson() {
        Log.e(MomentDialogFragment.class.getSimpleName(), "Notch " + ScreenHelper.getInstance().getNotch(getDialog().getWindow()));
        String result = "{}";
        String deviceId = "";
        String tapTapDid = "";
        int batteryStatus = 0;
        // Device IDs are read through TapLoginFacade reflection; any failure leaves them empty and
        // is only printed.
        try {
            if (!TapLoginFacade.isAvailable("")) {
                TapLoginFacade.setTargetClass(Class.forName(""));
            }
            // The invokers take the activity as their argument, so IDs are only read while it is
            // alive.
            if (ActivityUtils.isActivityAlive(getActivity())) {
                deviceId = (String) TapLoginFacade.getTarget("").getInvoker("getTapDBDeviceIdCache").invoke(getActivity());
                tapTapDid = (String) TapLoginFacade.getTarget("").getInvoker("").invoke(getActivity());
            }
        } catch (Exception e) {
            System.out.println(e);
        }
        try {
            JSONObject json = new JSONObject();
            json.put("", "");
            json.put("", BuildInfo.VERSION_NAME);
            // A locale from the arguments takes precedence over the system default, while the
            // country entry always uses the system default.
            Locale currentLocale = this.locale;
            if (currentLocale == null) {
                currentLocale = Locale.getDefault();
            }
            json.put("LANG", currentLocale.toString());
            json.put("", Locale.getDefault().getCountry());
            json.put("", "Android");
            json.put("MANUFACTURER", Build.MANUFACTURER);
            json.put("MODEL", Build.MODEL);
            json.put("VERSION_RELEASE", String.format(Locale.getDefault(), "", Build.VERSION.SDK_INT));
            json.put("CPU_ARCHITECTURE", getCpuArchitecture());
            // Sent as a string of the Configuration value, for example "1" for portrait or "2" for
            // landscape.
            json.put("ORIENTATION", String.valueOf(getOrientation()));
            json.put("NOTCH", this.hasNotch);
            json.put("VERSION_CODE", BuildInfo.VERSION_CODE);
            if (!TextUtils.isEmpty(deviceId)) {
                json.put("", deviceId);
            }
            if (!TextUtils.isEmpty(tapTapDid)) {
                json.put("TAPTAP_DID", tapTapDid);
            }
            if (ActivityUtils.isActivityAlive(getActivity())) {
                json.put("HAS_TAPTAP_CLIENT", PackageUtils.isAppInstalled(getActivity(), "com.taptap"));
            }
            // Registering a null receiver reads the sticky battery broadcast once without
            // subscribing to it.
            Intent batteryIntent = getActivity().getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            // Percentage from level and scale: for example, level 45 of scale 50 gives 0.9 * 100 =
            // 90, and the float division keeps the fraction until the int cast.
            int batteryLevel = (int) ((float) batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) / batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1) * 100.0F);
            int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // Status is encoded as 2 for full, 1 for charging and 0 for every other state,
            // including unknown.
            if (status == BatteryManager.BATTERY_STATUS_FULL) {
                batteryStatus = 2;
            } else if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                batteryStatus = 1;
            }
            json.put("BATTERY_STATUS", batteryStatus);
            json.put("BATTERY_LEVEL", batteryLevel);
            json.put("NETWORK_TYPE", MomentUtils.getNetworkType(getActivity()));
            result = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the current Configuration.orientation, for example 1 for portrait or 2 for
     * landscape.
     */
    final int getOrientation() {
        return getResources().getConfiguration().orientation;
    }

    /**
     * Maps each bridge name the page may call to a handler object that holds this fragment. It
     * then installs the web client, the chrome client and the key listener.
     */
    private void bindWebBridge() {
        // Allows page media to play without a user gesture.
        this.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        this.webView.registerHandler("supportHandlers", new GetHandlerNamesHandler(this));
        this.webView.registerHandler("loadComplete", new LoadCompleteHandler(this));
        this.webView.registerHandler("showCloseButton", new ShowCloseButtonHandler(this));
        this.webView.registerHandler("hideCloseButton", new HideCloseButtonHandler(this));
        this.webView.registerHandler("openBrowser", new OpenBrowserHandler(this));
        this.webView.registerHandler("getDeviceInfo", new DeviceInfoHandler(this));
        this.webView.registerHandler("clearCache", new ClearCacheHandler(this));
        this.webView.registerHandler("getAccessToken", new GetTokenBridgeHandler(this));
        this.webView.registerHandler("bindTapAccount", new BindTapAccountHandler(this));
        this.webView.registerHandler("getPrivateUserInfo", new UserInfoBridgeHandler(this));
        this.webView.registerHandler("getMomentConfig", new PickerDataHandler(this));
        this.webView.registerHandler("getFileData", new FileDataBridgeHandler(this));
        this.webView.registerHandler("closeMoment", new PublishResultHandler(this));
        this.webView.registerHandler("sendCertification", new IdCardVerifyHandler(this));
        this.webView.registerHandler("longClick", new SaveImageBridgeHandler(this));
        this.webView.registerHandler("alert", new ShowDialogHandler(this));
        this.webView.registerHandler("", new ClickDebounceHandler(this));
        this.webView.registerHandler("getTapToken", new SdkLoginHandler(this));
        this.webView.registerHandler("checkBindTap", new AccessTokenRefreshHandler(this));
        this.webView.registerHandler("", new AccessTokenHandler(this));
        this.webView.registerHandler("reportError", new LoginErrorHandler(this));
        this.webView.registerHandler("sendSceneEventCallback", new SceneEventHandler(this));
        this.webView.setWebViewClient(new InterceptingWebViewClient(this));
        this.webView.setWebChromeClient(new MomentChromeClient(this));
        this.webView.setOnKeyListener(new WebViewKeyListener(this));
    }

    /**
     * Builds the device JSON twice, once for the log and once for the deviceStatusDidChange event.
     */
    private void sendDeviceStatus() {
        Log.d("Moment", "deviceStatusDidChange = " + getDeviceInfoJson());
        this.webView.send("deviceStatusDidChange", getDeviceInfoJson());
    }

    /**
     * Makes the dialog window fill the screen with a transparent background and immersive mode; it
     * returns early while there is no dialog or no window.
     */
    final void applyFullScreen() {
        Window window;
        Dialog dialog = getDialog();
        if (dialog == null || (window = dialog.getWindow()) == null) {
            return;
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        // From Android P, short-edges cutout mode and the layout flags let content extend into the
        // cutout area and under the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams cutoutAttributes = window.getAttributes();
            cutoutAttributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(cutoutAttributes);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // The MATCH_PARENT width and height only take effect once the attributes are set back on
        // the window.
        window.setAttributes(attributes);
        WindowUtils.setImmersive(window);
    }

    /**
     * True only while the dialog is showing, no activity result is awaited, and the web view
     * exists and is VISIBLE.
     */
    public boolean isWebViewVisible() {
        return getDialog() != null && getDialog().isShowing() && !this.waitingForActivityResult && this.webView != null && this.webView.getVisibility() == View.VISIBLE;
    }

    /**
     * When XdSdkReflector reports the SDK as unavailable, this answers the page with an error JSON
     * and returns false, and callers proceed only on true.
     */
    final boolean checkLoginOrFail(JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback) {
        if (!XdSdkReflector.isXdSdkAvailable()) {
            callback.onResponse(buildErrJson(""));
            return false;
        }
        return true;
    }

    /**
     * Guard for handlers that need ForumHandler: before onViewCreated builds it, this answers
     * {"err":"no handler"} and returns false.
     */
    boolean checkHandlerOrFail(JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback) {
        if (this.handler == null) {
            callback.onResponse(buildErrJson("no handler"));
            return false;
        }
        return true;
    }

    /**
     * Returns the first non-null ABI, taken from SUPPORTED_ABIS on Lollipop and later or from
     * CPU_ABI before that, possibly rewritten by the substring checks; it returns "" when none is
     * found.
     */
    public static String getCpuArchitecture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (String abi : Build.SUPPORTED_ABIS) {
                if (abi != null) {
                    if (abi.contains("")) {
                        abi = "";
                    } else if (abi.contains("")) {
                        abi = "";
                    }
                    return abi;
                }
            }
        } else {
            String abi = Build.CPU_ABI;
            if (abi != null) {
                if (abi.contains("")) {
                    abi = "";
                } else if (abi.contains("")) {
                    abi = "";
                }
                return abi;
            }
        }
        return "";
    }

    /**
     * Returns true when a history step was taken, so the caller can consume the back key; false
     * means there is no page history.
     */
    public boolean goBackInWebView() {
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Requests READ_EXTERNAL_STORAGE with a localized rationale, and FileChooserPermissionCallback
     * receives the outcome together with the chooser params.
     */
    void requestStoragePermission(final String[] params) {
        PermissionHelper.with(this).rationale(new PermissionRationale(MomentUtils.getLocalString("access_album_permission"), MomentUtils.getLocalString("upload_hit"), MomentUtils.getLocalString("to_open"))).permission(Manifest.permission.READ_EXTERNAL_STORAGE).request(new FileChooserPermissionCallback(this, params));
    }

    /**
     * Builds {"err":...,"msg":...}; like the other builders, it falls back to "{}" if building
     * fails, so callers always get valid JSON.
     */
    final String buildErrMsgJson(String err, String msg) {
        String result = "{}";
        try {
            JSONObject json = new JSONObject();
            json.put("err", err);
            json.put("msg", msg);
            result = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Single-field variant that builds {"err":...}.
     */
    String buildErrJson(String err) {
        String result = "{}";
        try {
            JSONObject json = new JSONObject();
            json.put("err", err);
            result = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Answers the array chooser callback exactly once and clears it; it does nothing when that
     * callback is not set.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        Uri[] results;
        if (requestCode == FILE_CHOOSER_REQUEST_CODE && this.uploadMessages != null) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int index = 0; index < clipData.getItemCount(); index++) {
                        results[index] = clipData.getItemAt(index).getUri();
                    }
                } else {
                    results = null;
                }
                // A single data URI overrides any clip data, so a result carrying both yields a
                // one-element array.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            } else {
                // A cancelled pick or a missing intent answers null.
                results = null;
            }
            this.uploadMessages.onReceiveValue(results);
            this.uploadMessages = null;
        }
    }

    /**
     * Sets close-button margins in dp scaled by density: at density 2, the 29 dp landscape margin
     * becomes 58 px and the 30 dp portrait notch inset becomes 60 px. Any exception is printed and
     * the rest is skipped.
     */
    void adjustLayoutForOrientation(int orientation) {
        try {
            float density = getActivity().getResources().getDisplayMetrics().density;
            if (orientation == ORIENTATION_PORTRAIT) {
                ViewGroup.MarginLayoutParams lP = (ViewGroup.MarginLayoutParams) this.closeButton.getLayoutParams();
                if (this.hasNotch) {
                    lP.setMargins(0, (int) (30.0f * density), (int) (0.0f * density), 0);
                } else {
                    int margin = (int) (0.0f * density);
                    lP.setMargins(0, margin, margin, 0);
                }

                lP.setMarginEnd((int) (0.0f * density));
                this.closeButton.setLayoutParams(lP);
                ViewGroup.MarginLayoutParams wLp = (ViewGroup.MarginLayoutParams) this.webView.getLayoutParams();
                wLp.topMargin = 0;
                this.webView.setLayoutParams(wLp);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ViewGroup.MarginLayoutParams lP = (ViewGroup.MarginLayoutParams) this.closeButton.getLayoutParams();
                lP.setMargins(0, (int) (0.0f * density), (int) (29.0f * density), 0);
                lP.setMarginEnd((int) (29.0f * density));
                this.closeButton.setLayoutParams(lP);
                ViewGroup.MarginLayoutParams wLp = (ViewGroup.MarginLayoutParams) this.webView.getLayoutParams();
                wLp.topMargin = 0;
                this.webView.setLayoutParams(wLp);
            }
            Log.d("moment", "config changed");
            // A RefreshRunnable is posted to run on the web view one second later.
            this.webView.postDelayed(new RefreshRunnable(this), 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final String buildErrorJson(String error, String description) {
        String result = "{}";
        try {
            JSONObject json = new JSONObject();
            json.put("error", error);
            json.put("error_description", description);
            result = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Inner class so it can reach the fragment's dialog and web view; every connectivity broadcast
     * is forwarded to the page as networkStateChanged with the network type.
     */
    class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int networkType = MomentUtils.getNetworkType(context);
            // A positive network type while the error dialog is showing means the connection is
            // back, so the page is reloaded and the dialog closed.
            if (networkType > 0 && MomentDialogFragment.this.networkErrorDialog != null && MomentDialogFragment.this.networkErrorDialog.isShowing()) {
                if (MomentDialogFragment.this.webView != null) {
                    MomentDialogFragment.this.webView.reload();
                }
                MomentDialogFragment.this.networkErrorDialog.dismiss();
            }
            if (MomentDialogFragment.this.webView != null) {
                JSONObject state = new JSONObject();
                try {
                    state.put("state", networkType);
                    Log.d("Moment", " networkStateChanged =" + state);
                    MomentDialogFragment.this.webView.send("networkStateChanged", state);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Holds the fragment weakly and pushes device status on each broadcast, doing nothing once the
     * fragment has been collected.
     */
    private static class DeviceInfoReceiver extends BroadcastReceiver {
        private final WeakReference<MomentDialogFragment> fragmentRef;

        public DeviceInfoReceiver(MomentDialogFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            MomentDialogFragment fragment = this.fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.sendDeviceStatus();
        }
    }
}
