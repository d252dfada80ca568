package app.reflect;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * 类反射器。
 */
public class ClassReflector {

    private final Class<?> targetClass;

    ClassReflector(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    private Method findAnnotatedMethod(String methodName) {
        // Only methods declared on this class are searched, not inherited ones; if two share a
        // name, which one wins is unspecified.
        for (Method method : targetClass.getDeclaredMethods()) {
            if (isPublicStatic(method)) {
                ExportedMethod annotation = method.getAnnotation(
                        ExportedMethod.class);
                // A null methodName throws here, and getInvoker wraps that in ReflectException.
                if (annotation != null && methodName.equals(annotation.value()))
                    return method;
            }
        }
        return null;
    }

    /**
     * Any lookup failure, including a null name, reports false rather than throwing.
     */
    public boolean hasMethod(String methodName) {
        try {
            return getInvoker(methodName) != null;
        } catch (ReflectException e) {
            return false;
        }
    }

    public MethodInvoker getInvoker(String methodName) throws ReflectException {
        try {
            Method method = findAnnotatedMethod(methodName);
            if (method == null) {
                throw new ReflectException(
                        targetClass.getName() + " does not contain " +
                                "public static method annotated with " +
                                "@IscMethod " + methodName);
            }
            return new MethodInvoker(method);
        } catch (Throwable e) {
            // ReflectException passes through unchanged; anything else is wrapped once.
            if (e instanceof ReflectException) {
                throw e;
            } else {
                throw new ReflectException(e);
            }
        }
    }

    public <T> T invokeMethod(String methodName, Object... args)
            throws ReflectException {
        try {
            return getInvoker(methodName).invoke(args);
        } catch (Throwable e) {
            if (e instanceof ReflectException) {
                throw e;
            } else {
                throw new ReflectException(e);
            }
        }
    }

    private boolean isPublicStatic(Method method) {
        int m = method.getModifiers();
        return Modifier.isPublic(m) && Modifier.isStatic(m);
    }
}
