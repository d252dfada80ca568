/*
 * Reaches an optional XDSDK only through reflection, so nothing here links against it at compile
 * time. Each callback method looks up a static XDSDK method and wraps an InvokeHandler in a
 * dynamic proxy that implements XDSDK's OnResultListener. It then invokes the method with that
 * proxy, so XDSDK's result calls arrive in InvokeHandler.onResult. In the callback methods,
 * reflection failures are reported as onResult(-1, message). Most methods first check
 * isXdSdkAvailable and do nothing when it is false.
 */
package com.tapsdk.moment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.json.JSONObject;

public class XdSdkReflector {
    /**
     * XDSDK counts as present only when both classes load and getCurrentTapToken(boolean,
     * OnResultListener) is declared. Any failure is printed to standard output and yields false,
     * and the lookups repeat on every call.
     */
    public static boolean isXdSdkAvailable() {
        try {
            Class<?> xdSdkClz = Class.forName("com.xd.xdsdk.XDSDK");
            Class<?> iResultListenerClz = Class.forName("com.xd.xdsdk.OnResultListener");
            xdSdkClz.getDeclaredMethod("getCurrentTapToken", boolean.class, iResultListenerClz);
            return true;
        } catch (Exception e) {
            System.out.println(e);
            return false;
        }
    }

    /**
     * Failures here are only printed; no result is reported back.
     */
    public static void sendRealNameInfo(String name, String idCard) {
        if (isXdSdkAvailable()) {
            try {
                Class<?> xdSdkClz = Class.forName("com.xd.xdsdk.XDSDK");
                xdSdkClz.getDeclaredMethod("sendRealNameInfo", String.class, String.class)
                        .invoke(null, name, idCard);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When XDSDK is absent the callback is never invoked, so callers must not wait on a reply.
     */
    public static void getCurrentUserInfo(final InvokeHandler callback) {
        if (isXdSdkAvailable()) {
            try {
                Class<?> xdSdkClz = Class.forName("com.xd.xdsdk.XDSDK");
                Class<?> iResultListenerClz = Class.forName("com.xd.xdsdk.OnResultListener");
                Method method = xdSdkClz.getDeclaredMethod("getCurrentUserInfo", iResultListenerClz);

                // The proxy routes every call on the listener, whatever the method name, to
                // callback.invoke.
                Object proxy = Proxy.newProxyInstance(XdSdkReflector.class.getClassLoader(), new Class[]{iResultListenerClz}, callback);
                method.invoke(null, proxy);
            } catch (Exception e) {
                e.printStackTrace();
                // Exceptions thrown inside XDSDK arrive wrapped in InvocationTargetException,
                // whose localized message may be null, so errorInfo can be null here.
                callback.onResult(-1, e.getLocalizedMessage());
            }
        }
    }

    public static void openBindTapDialog(final InvokeHandler callback) {
        if (isXdSdkAvailable()) {
            try {
                Class<?> xdSdkClz = Class.forName("com.xd.xdsdk.XDSDK");
                Class<?> iResultListenerClz = Class.forName("com.xd.xdsdk.OnResultListener");
                Method method = xdSdkClz.getDeclaredMethod("openBindTapDialog", iResultListenerClz);

                Object proxy = Proxy.newProxyInstance(XdSdkReflector.class.getClassLoader(), new Class[]{iResultListenerClz}, callback);
                method.invoke(null, proxy);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onResult(-1, e.getLocalizedMessage());
            }
        }
    }

    public static void fetchTapToken(boolean nonCache, final InvokeHandler callback) {
        if (isXdSdkAvailable()) {
            try {
                Class<?> xdSdkClz = Class.forName("com.xd.xdsdk.XDSDK");
                Class<?> iResultListenerClz = Class.forName("com.xd.xdsdk.OnResultListener");
                Method method = xdSdkClz.getDeclaredMethod("getCurrentTapToken", boolean.class, iResultListenerClz);

                Object proxy = Proxy.newProxyInstance(XdSdkReflector.class.getClassLoader(), new Class[]{iResultListenerClz}, callback);
                // nonCache is autoboxed and passed as getCurrentTapToken's boolean argument.
                method.invoke(null, nonCache, proxy);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onResult(-1, e.getLocalizedMessage());
            }
        }
    }

    /**
     * Same pattern as fetchTapToken, but it calls XDSDK.getTapToken, which takes no cache flag.
     */
    public static void getTapToken(final InvokeHandler callback) {
        if (isXdSdkAvailable()) {
            try {
                Class<?> xdSdkClz = Class.forName("com.xd.xdsdk.XDSDK");
                Class<?> iResultListenerClz = Class.forName("com.xd.xdsdk.OnResultListener");
                Method method = xdSdkClz.getDeclaredMethod("getTapToken", iResultListenerClz);

                Object proxy = Proxy.newProxyInstance(XdSdkReflector.class.getClassLoader(), new Class[]{iResultListenerClz}, callback);
                method.invoke(null, proxy);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onResult(-1, e.getLocalizedMessage());
            }
        }
    }

    /**
     * Unlike the methods above, this skips isXdSdkAvailable. A missing XDSDK therefore shows up as
     * a ClassNotFoundException reported through onResult(-1, message) instead of silence.
     */
    public static void bindTapAccount(JSONObject tapLoginResult, final InvokeHandler callback) {
        try {
            Class<?> xdSdkClz = Class.forName("com.xd.xdsdk.XDSDK");
            Class<?> iResultListenerClz = Class.forName("com.xd.xdsdk.OnResultListener");
            Method method = xdSdkClz.getDeclaredMethod("bindTapAccount", JSONObject.class, iResultListenerClz);

            Object proxy = Proxy.newProxyInstance(XdSdkReflector.class.getClassLoader(), new Class[]{iResultListenerClz}, callback);
            method.invoke(null, tapLoginResult, proxy);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(-1, e.getLocalizedMessage());
        }
    }

    /**
     * Same unchecked pattern as bindTapAccount, with tokenBody passed through as the JSONObject
     * argument.
     */
    public static void validateTapToken(JSONObject tokenBody, final InvokeHandler callback) {
        try {
            Class<?> xdSdkClz = Class.forName("com.xd.xdsdk.XDSDK");
            Class<?> iResultListenerClz = Class.forName("com.xd.xdsdk.OnResultListener");
            Method method = xdSdkClz.getDeclaredMethod("validateTapToken", JSONObject.class, iResultListenerClz);

            Object proxy = Proxy.newProxyInstance(XdSdkReflector.class.getClassLoader(), new Class[]{iResultListenerClz}, callback);
            method.invoke(null, tokenBody, proxy);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(-1, e.getLocalizedMessage());
        }
    }

    /**
     * Subclasses implement only onResult; invoke turns the listener's raw arguments into that call
     * and always returns null.
     */
    public static abstract class InvokeHandler implements InvocationHandler {

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            try {
                // Treats the first two arguments as an Integer code and a String message, so a
                // listener call (0, "ok") becomes onResult(0, "ok") and extra arguments are
                // ignored. Fewer than two arguments give onResult(-1, null). A null or non-Integer
                // code, or a non-String message, throws inside the try and also ends as
                // onResult(-1, null). An exception from onResult itself is caught the same way and
                // triggers a second onResult(-1, null).
                if (args != null && args.length > 1) {
                    onResult((Integer) args[0], (String) args[1]);
                } else {
                    onResult(-1, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onResult(-1, null);
            }

            return null;
        }

        public abstract void onResult(int errorCode, String errorInfo);
    }
}
