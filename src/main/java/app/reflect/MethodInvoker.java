/*
 * Wraps one static Method and calls it with a null receiver; any failure becomes ReflectException,
 * and an error thrown by the target arrives as InvocationTargetException.
 */
package app.reflect;

import java.lang.reflect.Method;

/**
 * 方法代理。
 */
public class MethodInvoker {

    private final Method method;

    MethodInvoker(Method method) {
        this.method = method;
        // Exported classes may be package-private.
        method.setAccessible(true);
    }

    public <T> T invoke(Object... args) throws ReflectException {
        try {
            return (T) method.invoke(null, args);
        } catch (Throwable e) {
            throw new ReflectException(e);
        }
    }
}
