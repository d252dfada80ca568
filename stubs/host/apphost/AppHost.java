package apphost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (README "Start the app"): starts the real AppActivity under Robolectric, then
 * performs the lines of the calls file named by -Dcalls, as the game's scripts and the engine
 * bridge would, printing what comes back. Lines:
 * <pre>
 *   JSBridge.method [argument]          a static method of demo.JSBridge
 *   some.package.Class.method [argument] a method of that class (static, else on getInst() or a new one)
 *   Service.method {json}                a bridge service (see BridgeCalls)
 *   idle [ms]                            run the main looper, letting ms pass (also in real time)
 *   dialog positive|negative             press that button of the latest alert dialog
 *   focus true|false                     the window gains or loses focus
 *   bars                                 the user swipes the system bars back in
 * </pre>
 * Arguments fill the String and int parameters in order (split at spaces, the last takes the
 * rest); Context parameters get the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private ActivityController<AppActivity> controller;
    private Activity activity;
    private int scriptsShown;
    private Dialog dialogShown;
    private final Set<Fragment> fragmentsShown = new HashSet<>();
    private String screenShown = "";
    private boolean finishingShown;
    private int systemUiShown;
    private long vibratedShown;

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        System.out.println("= stand-in server " + StubServer.start());
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.Browser");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);

        controller = Robolectric.buildActivity(AppActivity.class).create().start().resume().visible().windowFocusChanged(true);
        activity = controller.get();
        System.out.println("= started " + activity.getClass().getName());
        report();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                perform(line);
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                System.out.println("= threw " + cause);
            }
            report();
        }
    }

    private void perform(String line) throws Exception {
        String[] parts = line.split("\\s+", 2);
        String head = parts[0];
        String arg = parts.length > 1 ? parts[1] : "";
        if (head.equals("idle")) {
            long ms = arg.isEmpty() ? 0 : Long.parseLong(arg);
            Thread.sleep(ms);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
            return;
        }
        if (head.equals("focus")) {
            controller.windowFocusChanged(Boolean.parseBoolean(arg));
            return;
        }
        if (head.equals("bars")) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(0);
            decor.dispatchSystemUiVisibilityChanged(0);
            return;
        }
        if (head.equals("dialog")) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            dialog.getButton(arg.equals("positive") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
            return;
        }
        int dot = head.lastIndexOf('.');
        String className = head.substring(0, dot);
        Class<?> c;
        try {
            c = Class.forName(className.equals("JSBridge") ? "demo.JSBridge" : className);
        } catch (ClassNotFoundException e) {
            BridgeCalls.call(line, activity);
            return;
        }
        call(c, head.substring(dot + 1), arg);
    }

    private void call(Class<?> c, String name, String arg) throws Exception {
        for (Method m : c.getMethods()) {
            if (!m.getName().equals(name)) {
                continue;
            }
            Class<?>[] types = m.getParameterTypes();
            int given = 0;
            for (Class<?> t : types) {
                given += Context.class.isAssignableFrom(t) ? 0 : 1;
            }
            String[] values = given == 0 ? new String[0] : arg.split("\\s+", given);
            Object[] args = new Object[types.length];
            for (int i = 0, v = 0; i < types.length; i++) {
                if (Context.class.isAssignableFrom(types[i])) {
                    args[i] = activity;
                    continue;
                }
                String value = v < values.length ? values[v] : "";
                v++;
                args[i] = types[i] == int.class ? Integer.parseInt(value) : value;
            }
            Object target = null;
            if (!Modifier.isStatic(m.getModifiers())) {
                try {
                    target = c.getMethod("getInst").invoke(null);
                } catch (NoSuchMethodException e) {
                    target = c.getDeclaredConstructor().newInstance();
                }
            }
            Object result = m.invoke(target, args);
            if (m.getReturnType() != void.class) {
                System.out.println("= returned " + result);
            }
            return;
        }
        throw new NoSuchMethodException(c.getName() + "." + name);
    }

    /** Prints what came back since the last line: scripts, activities, dialogs, fragments, screen. */
    private void report() {
        while (scriptsShown < Cocos2dxJavascriptJavaBridge.scripts.size()) {
            System.out.println("= js " + Cocos2dxJavascriptJavaBridge.scripts.get(scriptsShown++));
        }
        List<String> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(activity.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(0, "= started activity " + describe(i));
        }
        started.forEach(System.out::println);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != dialogShown) {
            dialogShown = dialog;
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("= dialog " + (alert == dialog
                    ? shadowOf(alert).getTitle() + " / " + shadowOf(alert).getMessage()
                    + " [" + alert.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "|" + alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]"
                    : dialog.getClass().getName()));
        }
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (fragmentsShown.add(f)) {
                System.out.println("= fragment " + f.getClass().getName() + " tag=" + f.getTag());
            }
        }
        String screen = describe(activity.findViewById(android.R.id.content));
        if (!screen.equals(screenShown)) {
            screenShown = screen;
            System.out.println("= screen " + screen);
        }
        int systemUi = activity.getWindow().getDecorView().getSystemUiVisibility();
        if (systemUi != systemUiShown) {
            systemUiShown = systemUi;
            System.out.println("= system ui flags 0x" + Integer.toHexString(systemUi)
                    + ((systemUi & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0 ? " (navigation bar hidden)" : ""));
        }
        long vibrated = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
        if (vibrated != vibratedShown) {
            vibratedShown = vibrated;
            System.out.println("= vibrated " + vibrated + " ms");
        }
        if (activity.isFinishing() && !finishingShown) {
            finishingShown = true;
            System.out.println("= activity finishing");
        }
    }

    private static String describe(Intent intent) {
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        return intent.getAction() + (intent.getData() != null ? " " + intent.getData() : "")
                + (inner != null ? " [" + describe(inner) + "]" : "");
    }

    private static String describe(View view) {
        StringBuilder s = new StringBuilder(view.getClass().getSimpleName());
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            s.append("[");
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                s.append(i > 0 ? ", " : "").append(describe(((ViewGroup) view).getChildAt(i)));
            }
            s.append("]");
        }
        return s.toString();
    }
}
