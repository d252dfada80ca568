package app.reflect;

import java.lang.reflect.Method;

/**
 * 方法代理。
 */
public class MethodInvoker {

    private final Method method;

    MethodInvoker(Method method) {
        this.method = method;
    }

    public <T> T invoke(Object... args) throws ReflectException {
        try {
            // The receiver is null, so only static methods work; the cast to T is unchecked.
            return (T) method.invoke(null, args);
        } catch (Throwable e) {
            throw new ReflectException(e);
        }
    }
}
