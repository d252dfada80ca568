/*
 * Static wrappers over ClassReflector: register a class, look one up by its exported name, or test
 * whether that lookup succeeds.
 */
package lib.tap.common.reflect;

import app.reflect.ClassReflector;
import app.reflect.ReflectException;

/**
 * Finds classes by their {@link app.reflect.ExportedClass} name, such as the sign-in SDK's
 * "TapLogin".
 */
public class TapLoginFacade {

    /**
     * Returns true when forName finds the name, and treats any ReflectException as the class being
     * absent.
     */
    public static boolean isAvailable(String exportedName) {
        try {
            ClassReflector.forName(exportedName);
            return true;
        } catch (ReflectException e) {
            return false;
        }
    }

    public static void setTargetClass(Class<?> clazz) {
        ClassReflector.register(clazz);
    }

    public static ClassReflector getTarget(String exportedName) throws ReflectException {
        return ClassReflector.forName(exportedName);
    }
}
