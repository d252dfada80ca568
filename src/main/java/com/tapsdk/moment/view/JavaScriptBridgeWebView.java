/*
 * WebView subclass that carries a JSON message bridge between Java and the page's
 * WebViewJavascriptBridge script. Java-side sends pass through doSend, which gives each one a
 * "java_cb_N" id when a reply is wanted. The message is then either held in startupMessage or
 * turned by dispatchMessageToJs into a _handleMessageFromJava script call. Page messages reach
 * msgHandler as MSG_DISPATCH_MESSAGE_FROM_JS, and dispatchMessage then either completes a pending
 * Java callback or runs the handler registered under the message's handlerName. URL loads and
 * off-main-thread scripts are also routed through msgHandler.
 */
package com.tapsdk.moment.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * webview与JavaScript的交互
 */
public class JavaScriptBridgeWebView extends WebView {
    /**
     * Name under which a JsNoticeInterface bound to this view is exposed to page script.
     */
    private static final String JS_INTERFACE_NAME = "webViewJavascriptInterface";
    private static final int MAX_CACHE_SIZE = 8 * 1024 * 1024;
    private final static int MSG_RUN_JS = 1;
    private final static int MSG_LOAD_URL = 2;
    private final static int MSG_LOAD_URL_HEADER = 3;
    /**
     * Package-private, unlike the other message codes, so other classes in the package can post
     * page messages to msgHandler; msg.obj must be the JSON string.
     */
    final static int MSG_DISPATCH_MESSAGE_FROM_JS = 4;
    /**
     * Created in init through Handler's no-argument constructor, so it runs on the looper of the
     * thread that built the view; every URL load and every off-main-thread script passes through
     * it.
     */
    MyHandler msgHandler = null;
    JavascriptCloseWindowListener closeListener = null;
    /**
     * Clients passed to setWebViewClient and setWebChromeClient are only stored in these two
     * fields; the WebView itself runs the wrappers installed in init.
     */
    WebViewClient webClient;
    WebChromeClient chromeClient;
    private String cachePath;
    /**
     * Outgoing messages wait in this list while it is non-null; once it is null, queueMessage
     * sends them straight to the page. init starts it as an empty list.
     */
    ArrayList<WebViewJavascriptBridgeMessage> startupMessage = null;
    /**
     * Pending Java-side reply callbacks keyed by the callbackId sent to the page; dispatchMessage
     * removes each entry when its reply arrives, so a callback fires at most once.
     */
    private Map<String, WebViewJavascriptBridgeResponseCallback> responseCallbacks = null;
    Map<String, WebViewJavascriptBridgeHandler> messageHandlers = null;
    /**
     * Pre-incremented for each callback, so ids start at java_cb_1 and keep growing for the life
     * of the view.
     */
    private long uniqueId = 0;
    /**
     * Holds the inverse of the last setStartupEnabled argument; it starts true.
     */
    boolean startupMessageQueue = true;
    boolean dialogEnabled = true;
    /**
     * Both wrappers are built with this view and installed in init through the super setters,
     * because the overridden setters here only store their argument.
     */
    private WebChromeClient cWebChromeClient = new ChromeClientWrapper(this);
    private WebViewClient wWebViewClient = new WebClientWrapper(this);

    public JavaScriptBridgeWebView(Context context) {
        super(context);
        init();
    }

    public JavaScriptBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void destroy() {
        stopLoading();
        clearMatches();// 清除旧的、已应用的高亮匹配内容。
        clearHistory();// 清除此 WebView 的后退/前进历史记录，但不包括当前的历史记录项。
        clearDisappearingChildren();//清除仍然可见但将从父级中移除的子级集。
        clearAnimation();// 取消此视图正在执行的动画
        removeAllViews();
        super.destroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * 获取js里已经被注册过的方法列表
     *
     * @return
     */
    public List<String> getRegisteredHandlerNameList() {
        // Returns a copy of the registered names, so callers cannot change the registry; on any
        // exception, an empty list is returned instead.
        try {
            return new ArrayList<String>(messageHandlers.keySet());
        } catch (Exception ignored) {

        }
        return new ArrayList<>();
    }

    /**
     * The maps and the startup list are created first because registerHandler at the end of init
     * writes into messageHandlers.
     */
    @SuppressWarnings("unchecked")
    void init() {
        msgHandler = new MyHandler(getContext());
        // Private app-cache directory, for example <filesDir>/TapTapForumWebCache; it is handed to
        // setAppCachePath below.
        cachePath = getContext().getFilesDir().getAbsolutePath() + "/TapTapForumWebCache";
        responseCallbacks = new HashMap<String, WebViewJavascriptBridgeResponseCallback>();
        messageHandlers = new HashMap<String, WebViewJavascriptBridgeHandler>();
        startupMessage = new ArrayList<WebViewJavascriptBridgeMessage>();
        final WebSettings webSettings = getSettings();
        webSettings.setDomStorageEnabled(true);// 设置是否开启 DOM storage API 功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);// 5.0以上允许第三方Cookie
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);//https 页面不加载 http 子资源(5.0以下默认允许，5.0+默认禁止)
        }
        // The reflective lookup may fail: a NoSuchMethodException is printed and the invoke step
        // is skipped, because method stays null.
        Class<?> webSettingClass = webSettings.getClass();
        Method method = null;
        try {
            method = webSettingClass.getMethod("setAllowUniversalAccessFromFileURLs", new Class[]{boolean.class});
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (method != null) {
            try {
                method.invoke(webSettings, false);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false); //不允许 file 页面跨域访问
        webSettings.setAllowFileAccessFromFileURLs(false); //不允许 file 页面读其他文件
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);// 启用或禁用应用程序缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//使用缓存，默认加载模式
        webSettings.setJavaScriptEnabled(true);//支持javascript
        webSettings.setLoadWithOverviewMode(true);//适应屏幕，内容将自动缩放
        webSettings.setSupportMultipleWindows(true);//支持处理多窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webSettings.setAppCachePath(cachePath);
        webSettings.setTextZoom(100);
        // On API 11 and above, any objects registered under these three names are removed, so page
        // script cannot reach them by those names.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            isHardwareAccelerated();
            removeJavascriptInterface("searchBoxJavaBridge_");
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
        }
        // The super setters are required here; calling this class's own overrides would only store
        // the wrappers in fields.
        super.setWebChromeClient(cWebChromeClient);
        super.setWebViewClient(wWebViewClient);
        // Before Lollipop, CookieSyncManager must be created before cookies are synced; newer
        // versions skip it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(getContext());
        }
        //注册所有应用对外的方法
        registerHandler("_hasNativeMethod", new HandlerExistHandler(this));// 以实现js调用app内部方法之前先是调用了这个方法先判断有没有注册
        // The built-in handlers are registered last, once messageHandlers exists; a later
        // registerHandler call with the same name replaces them.
        registerHandler("_closePage", new BackPressHandler(this));
        registerHandler("_disableJavascriptAlertBoxSafetyTimeout", new BooleanValueHandler(this));
        super.addJavascriptInterface(new JsNoticeInterface(this), JS_INTERFACE_NAME);
    }

    @Override
    public void loadUrl(String url) {
        Message message = new Message();
        message.what = MSG_LOAD_URL;
        message.obj = url;
        msgHandler.sendMessage(message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void setJavascriptCloseWindowListener(JavascriptCloseWindowListener listener) {
        closeListener = listener;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Store only; the wrapper set in init stays the WebView's real chrome client.
        this.chromeClient = client;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        this.webClient = client;
    }

    /**
     * 监听js事件回调接口
     */
    public interface JavascriptCloseWindowListener {
        boolean onClose();
    }

    /**
     * 监听js接口结果
     */
    public interface WebViewJavascriptBridgeMethodExistCallback {
        void onResult(boolean hasMethod);
    }

    public interface WebViewJavascriptBridgeResponseCallback {
        void onResponse(Object data);
    }

    public interface WebViewJavascriptBridgeHandler {
        void handle(Object data, WebViewJavascriptBridgeResponseCallback responseCallback);
    }

    /**
     * One bridge message in either direction: a call uses handlerName, data and an optional
     * callbackId, while a reply uses responseId and responseData. toJson and parseMessage use
     * these field names as JSON keys.
     */
    class WebViewJavascriptBridgeMessage {
        Object data = null;
        String callbackId = null;
        String handlerName = null;
        String responseId = null;
        Object responseData = null;
    }

    /**
     * Bundles a URL and its extra headers so both fit in the single Message.obj of
     * MSG_LOAD_URL_HEADER.
     */
    private class RequestInfo {
        Map<String, String> headers;
        String url;

        private RequestInfo(String url, Map<String, String> headers) {
            this.url = url;
            this.headers = headers;
        }
    }

    /**
     * Runs queued script, load and page-message work in arrival order. The context is held weakly,
     * and every message is dropped without effect once the context has been collected.
     */
    @SuppressLint("HandlerLeak")
    class MyHandler extends Handler {
        WeakReference<Context> contextRef;

        MyHandler(Context context) {
            contextRef = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = contextRef.get();
            if (context != null) {
                switch (msg.what) {
                    case MSG_RUN_JS:
                        evaluateScript((String) msg.obj);
                        break;
                    case MSG_LOAD_URL:
                        // JavaScriptBridgeWebView.super reaches the base loadUrl; calling this
                        // class's loadUrl would only post the message again.
                        JavaScriptBridgeWebView.super.loadUrl((String) msg.obj);
                        break;
                    case MSG_LOAD_URL_HEADER:
                        RequestInfo info = (RequestInfo) msg.obj;
                        JavaScriptBridgeWebView.super.loadUrl(info.url, info.headers);
                        break;
                    case MSG_DISPATCH_MESSAGE_FROM_JS:
                        JavaScriptBridgeWebView.this.dispatchMessage((String) msg.obj);
                        break;
                }
            }
        }
    }

    public void setStartupEnabled(boolean flag) {
        // The flag is stored inverted, for example setStartupEnabled(true) leaves
        // startupMessageQueue false.
        startupMessageQueue = !flag;
    }

    //---------------------------String 调用 JS 相关--------------------------------------------start

    /**
     * 数据回传给web段调用
     *
     * @param data js中方法名称
     */
    public void send(String data) {
        // The single string fills sendMessage's first parameter, so it goes out as handlerName
        // with null data and no callback.
        this.sendMessage(data, null, null);
    }

    /**
     * 数据回传给web段调用
     *
     * @param handlerName  js中方法名称
     * @param data         传递给js的数据
     */
    public void send(String handlerName, Object data) {
        this.sendMessage(handlerName, data, null);
    }

    /**
     * 数据回传给web段调用
     *
     * @param handlerName
     * @param data
     * @param callBack    回调函数，数据调用完成后的回调；
     */
    public void sendMessage(String handlerName, Object data, WebViewJavascriptBridgeResponseCallback callBack) {
        doSend(data, callBack, handlerName);
    }

    /**
     * 判断js中方法是否有效，是否可以继续执行, 方法名字用字符串传递；
     *
     * @param name     方法名称
     * @param callback 传递进来的callback，用来接收返回值
     */
    public void hasJavascriptMethod(String name, WebViewJavascriptBridgeMethodExistCallback callback) {
        // Sends name as data to the page handler "_hasJavascriptMethod"; the reply reaches
        // callback through an ExistCallbackAdapter built with this view.
        sendMessage("_hasJavascriptMethod", name, new ExistCallbackAdapter(this, callback));
    }

    /**
     * 注册java方法，允许js调用该方法
     *
     * @param handlerName
     * @param handler
     */
    public void registerHandler(String handlerName, WebViewJavascriptBridgeHandler handler) {
        // A null or empty name or a null handler is ignored without error; a duplicate name
        // replaces the earlier handler.
        if (handlerName != null && handlerName.length() != 0 && handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    private void doSend(Object data, WebViewJavascriptBridgeResponseCallback responseCallback, String handlerName) {
        // A message needs a payload or a non-empty handler name; with neither, nothing is queued.
        // A non-null payload with handlerName "" still goes out, carrying "" as its handler name.
        if (data == null && (handlerName == null || handlerName.length() == 0)) {
            return;
        }
        WebViewJavascriptBridgeMessage message = new WebViewJavascriptBridgeMessage();
        if (data != null) {
            message.data = data;
        }
        if (responseCallback != null) {
            // For example, the first callback gets java_cb_1 and the next java_cb_2; a page
            // message that carries the same string as responseId is matched to it in
            // dispatchMessage.
            String callbackStr = "java_cb_" + (++uniqueId);
            responseCallbacks.put(callbackStr, responseCallback);
            message.callbackId = callbackStr;
        }
        if (handlerName != null) {
            message.handlerName = handlerName;
        }
        queueMessage(message);
    }
    //---------------------------String 调用 JS 相关--------------------------------------------end

    /**
     * 调用js的过程必须在ui线程中进行。evaluateScript已经做了js调用部份的封装，在具体调用的时候只需要把具体的方法名以及相关的数据传递进去就可以了。
     * <p>
     * 另外，在执行有返回值的js方法的时候要注意它的有时间等待，在android4.4以上可以直接通过
     * webView.evaluateJavascript("javascript:" + name, new ValueCallback() { ... 来实现。但在低版本中就比较不好实现，
     * 需要通过loadUrl("javascript:" 的方法来实现，实现时需要js端合理的把方法的执行结果通过JavaScriptInterface的方式传到android，在这过程中还与到了异步方法的实现。
     *
     * @param script
     */
    public void runJavascript(String script) {
        // Compares the current looper with the main looper: on the main thread the script is
        // evaluated at once, otherwise it is posted as MSG_RUN_JS and run when msgHandler handles
        // it.
        boolean inMainThread = Looper.getMainLooper() == Looper.myLooper();
        if (inMainThread) {
            evaluateScript(script);
        } else {
            Message message = new Message();
            message.what = MSG_RUN_JS;
            message.obj = script;
            msgHandler.sendMessage(message);
        }
    }

    private void dispatchMessage(String messageJSON) {
        // Any exception thrown by parsing or by a handler is printed and swallowed, so one bad
        // message does not stop later ones.
        try {
            JSONObject json = new JSONObject(messageJSON);
            WebViewJavascriptBridgeMessage message = parseMessage(json);
            // A responseId means the page is answering an earlier Java message: the callback is
            // removed and then called with responseData, and an unknown id is ignored.
            if (message.responseId != null) {
                WebViewJavascriptBridgeResponseCallback responseCallback = responseCallbacks.remove(message.responseId);
                if (responseCallback != null) {
                    responseCallback.onResponse(message.responseData);
                }
            } else {
                // Otherwise the page is calling Java. A reply callback exists only when the page
                // sent a callbackId, so handlers may receive null, and an unregistered handlerName
                // is dropped silently.
                WebViewJavascriptBridgeResponseCallback responseCallback = null;
                if (message.callbackId != null) {
                    responseCallback = new MessageResponseCallback(this, message.callbackId);
                }
                WebViewJavascriptBridgeHandler handler = messageHandlers.get(message.handlerName);
                if (handler != null) {
                    handler.handle(message.data, responseCallback);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    void dispatchMessageToJs(WebViewJavascriptBridgeMessage message) {
        // For a message with only handlerName "x", the script is
        // WebViewJavascriptBridge._handleMessageFromJava({"handlerName":"x"}); it then runs
        // through runJavascript's thread check.
        String text = String.format("WebViewJavascriptBridge._handleMessageFromJava(%s)", toJson(message).toString());
        runJavascript(text);
    }

    private WebViewJavascriptBridgeMessage parseMessage(JSONObject messageJSON) {
        // Copies only the keys that are present. On a JSONException, the fields read so far are
        // kept and the partly filled message is still returned.
        WebViewJavascriptBridgeMessage message = new WebViewJavascriptBridgeMessage();
        try {
            if (messageJSON.has("callbackId")) {
                message.callbackId = messageJSON.getString("callbackId");
            }
            if (messageJSON.has("data")) {
                message.data = messageJSON.get("data");
            }
            if (messageJSON.has("handlerName")) {
                message.handlerName = messageJSON.getString("handlerName");
            }
            if (messageJSON.has("responseId")) {
                message.responseId = messageJSON.getString("responseId");
            }
            if (messageJSON.has("responseData")) {
                message.responseData = messageJSON.get("responseData");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    private JSONObject toJson(WebViewJavascriptBridgeMessage message) {
        // Null fields are left out of the JSON, so the page sees only the keys that were set.
        JSONObject jo = new JSONObject();
        try {
            if (message.callbackId != null) {
                jo.put("callbackId", message.callbackId);
            }
            if (message.data != null) {
                jo.put("data", message.data);
            }
            if (message.handlerName != null) {
                jo.put("handlerName", message.handlerName);
            }
            if (message.responseId != null) {
                jo.put("responseId", message.responseId);
            }
            if (message.responseData != null) {
                jo.put("responseData", message.responseData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo;
    }

    /**
     * Synchronized so that the null check on startupMessage and the add to it happen as one step
     * for concurrent senders.
     */
    private synchronized void queueMessage(WebViewJavascriptBridgeMessage message) {
        if (startupMessage != null) {
            startupMessage.add(message);
        } else {
            dispatchMessageToJs(message);
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        // Like the one-argument loadUrl, this posts the load instead of running it; RequestInfo
        // carries both values through msg.obj.
        Message message = new Message();
        message.what = MSG_LOAD_URL_HEADER;
        message.obj = new RequestInfo(url, additionalHttpHeaders);
        msgHandler.sendMessage(message);
    }

    /**
     * KitKat and above use evaluateJavascript with no result callback. Older versions call
     * this.loadUrl, which posts MSG_LOAD_URL, so the javascript: URL is loaded one message later.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private void evaluateScript(String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            super.evaluateJavascript(script, null);//执行javascript
        } else {
            this.loadUrl("javascript:" + script);
        }
    }
}
