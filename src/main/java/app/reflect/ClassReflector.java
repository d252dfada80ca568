/*
 * Finds classes by the name in their ExportedClass annotation and calls their public static
 * methods by ExportedMethod name. Candidate classes come from register calls plus the listed class
 * names, which forName loads and registers on every call when they are present. A ClassReflector
 * wraps one found class: getInvoker turns a method name into a MethodInvoker, and invokeMethod
 * resolves and calls in one step, with failures surfacing as ReflectException.
 */
package app.reflect;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 类反射器。
 */
public class ClassReflector {

    /**
     * The program's exported classes, tried by name so that a part left out is skipped.
     */
    private static final String[] EXPORTED_CLASS_NAMES = {
            "com.tapsdk.moment.IscTapMomentService",
            "com.tds.achievement.IscTapAchievementService",
            "com.taptap.sdk.TapLoginHelper"};

    /**
     * Shared by all callers and guarded by the class lock through the synchronized static methods.
     */
    private static final List<Class<?>> exportedClasses = new ArrayList<>();

    private final Class<?> targetClass;

    ClassReflector(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    /**
     * Ignores null and classes already present, so repeated forName calls do not grow the list.
     */
    public static synchronized void register(Class<?> clazz) {
        if (clazz != null && !exportedClasses.contains(clazz)) {
            exportedClasses.add(clazz);
        }
    }

    /**
     * Finds the class whose {@link ExportedClass} value is exportedName.
     */
    public static synchronized ClassReflector forName(String exportedName) throws ReflectException {
        for (String name : EXPORTED_CLASS_NAMES) {
            try {
                register(Class.forName(name));
            } catch (ClassNotFoundException ignored) {
            }
        }
        for (Class<?> clazz : exportedClasses) {
            ExportedClass annotation = clazz.getAnnotation(ExportedClass.class);
            // The first registered match wins; because ExportedClass is @Inherited, a subclass of
            // an exported class also matches under the same name.
            if (annotation != null && annotation.value().equals(exportedName)) {
                return new ClassReflector(clazz);
            }
        }
        throw new ReflectException("no class exported as " + exportedName);
    }

    private Method findAnnotatedMethod(String methodName) {
        // getDeclaredMethods covers only this class's own methods, and non-public or instance
        // methods are skipped even when annotated.
        for (Method method : targetClass.getDeclaredMethods()) {
            if (isPublicStatic(method)) {
                ExportedMethod annotation = method.getAnnotation(
                        ExportedMethod.class);
                if (annotation != null && methodName.equals(annotation.value()))
                    return method;
            }
        }
        return null;
    }

    public boolean hasMethod(String methodName) {
        try {
            // Also false when making the method accessible fails, since getInvoker wraps that
            // failure as ReflectException.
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
            // ReflectException passes through unchanged; anything else is wrapped so that callers
            // handle a single type.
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
            // T is unchecked, so a wrong type shows up as a ClassCastException at the caller's
            // assignment, outside this try.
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
        int modifiers = method.getModifiers();
        return Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers);
    }
}
