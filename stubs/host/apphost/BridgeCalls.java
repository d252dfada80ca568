/*
 * Turns a "service.method {json}" line into a reflective call. The service is looked up once per
 * name, among the IMPLEMENTATIONS classes that load, by an interface annotated with that
 * BridgeService name, and cached; a missing service is cached as null. The method is the first
 * interface method whose BridgeMethod name matches. BridgeParam values from the JSON are converted
 * to boolean, int, arrays or strings, with absent values giving false, 0 or null. An Exception
 * thrown by the invoked method is rethrown unwrapped.
 */
package apphost;

import android.app.Activity;

import com.tds.common.bridge.BridgeCallback;
import com.tds.common.bridge.annotation.BridgeMethod;
import com.tds.common.bridge.annotation.BridgeParam;
import com.tds.common.bridge.annotation.BridgeService;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The engine bridge's side of the start command: performs a {@code <service>.<method> {json}} line
 * on the bridge service whose interface carries that {@code @BridgeService} name, the method by its
 * {@code @BridgeMethod} name, its parameters filled from the JSON by {@code @BridgeParam}; an
 * Activity parameter gets the running activity, a BridgeCallback one that prints its result.
 */
final class BridgeCalls {
    /** The implementations the bridge knows; a part that is not built is skipped. */
    static final String[] IMPLEMENTATIONS = {"d.f.a.bootstrap.BootstrapServiceImpl",
            "com.tapsdk.moment.wrapper.TapMomentServiceImpl", "com.tds.achievement.wrapper.TDSAchievementServiceImpl"};
    private static final Map<String, Object> services = new HashMap<>();

    private BridgeCalls() {
    }

    static void call(String line, Activity activity) throws Exception {
        int space = line.indexOf(' ');
        String target = space < 0 ? line : line.substring(0, space);
        JSONObject args = new JSONObject(space < 0 ? "{}" : line.substring(space + 1));
        String serviceName = target.substring(0, target.indexOf('.'));
        String methodName = target.substring(target.indexOf('.') + 1);
        Object service = service(serviceName);
        if (service == null) {
            System.out.println("[bridge] no service " + serviceName + " in this build");
            return;
        }
        for (Class<?> type : service.getClass().getInterfaces()) {
            for (Method method : type.getMethods()) {
                BridgeMethod bridgeMethod = method.getAnnotation(BridgeMethod.class);
                if (bridgeMethod != null && bridgeMethod.value().equals(methodName)) {
                    try {
                        method.invoke(service, arguments(method, args, activity, target));
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                    }
                    return;
                }
            }
        }
        System.out.println("[bridge] no method " + target);
    }

    private static Object service(String name) throws ReflectiveOperationException {
        if (!services.containsKey(name)) {
            services.put(name, null);
            for (String className : IMPLEMENTATIONS) {
                Class<?> implementation;
                try {
                    implementation = Class.forName(className);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                for (Class<?> type : implementation.getInterfaces()) {
                    BridgeService bridgeService = type.getAnnotation(BridgeService.class);
                    if (bridgeService != null && bridgeService.value().equals(name)) {
                        services.put(name, implementation.getDeclaredConstructor().newInstance());
                    }
                }
            }
        }
        return services.get(name);
    }

    private static Object[] arguments(Method method, JSONObject args, Activity activity, String target) throws Exception {
        Class<?>[] types = method.getParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (types[i] == Activity.class) {
                values[i] = activity;
            } else if (types[i] == BridgeCallback.class) {
                values[i] = (BridgeCallback) result -> System.out.println("[bridge callback] " + target + " -> " + result);
            }
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof BridgeParam) {
                    BridgeParam param = (BridgeParam) annotation;
                    values[i] = convert(args.opt(param.value()), types[i], param.arrayClz());
                }
            }
        }
        return values;
    }

    private static Object convert(Object value, Class<?> type, Class<?> elementType) throws Exception {
        if (type == boolean.class) {
            return value != null && Boolean.parseBoolean(value.toString());
        } else if (type == int.class) {
            return value == null ? 0 : Integer.parseInt(value.toString());
        } else if (value == null || value == JSONObject.NULL) {
            return null;
        } else if (type.isArray()) {
            JSONArray array = (JSONArray) value;
            Object values = Array.newInstance(elementType, array.length());
            for (int i = 0; i < array.length(); i++) {
                Array.set(values, i, convert(array.get(i), elementType, Object.class));
            }
            return values;
        }
        return type == String.class ? value.toString() : value;
    }
}
