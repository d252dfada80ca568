/*
 * Static reflection helpers that read, write or call members declared directly on a class, each
 * lifting Java access checks with setAccessible before use.
 */
package demo.adchannel.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionUtils {

    public static Object getPrivateField(Object object,
                                         Class<?> objectClass, String fieldName)
            throws NoSuchFieldException, IllegalAccessException {
        Field field = objectClass.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(object);
    }

    /**
     * Searches only the fields that the runtime class itself declares, so an inherited field
     * throws NoSuchFieldException; for that case pass the declaring class to the three-argument
     * form.
     */
    public static Object getPrivateField(Object object, String fieldName)
            throws NoSuchFieldException, IllegalAccessException {
        return getPrivateField(object, object.getClass(), fieldName);
    }

    public static Object getStaticPrivateField(Class<?> objectClass, String fieldName)
            throws NoSuchFieldException, IllegalAccessException {
        Field field = objectClass.getDeclaredField(fieldName);
        field.setAccessible(true);
        // For a static field the object argument is ignored, so passing the Class itself works.
        return field.get(objectClass);
    }

    public static void setPrivateField(Object object, String fieldName, Object fieldValue)
            throws NoSuchFieldException, IllegalAccessException {
        // Like the read helper, this finds only fields declared on the object's own runtime class.
        Field field = object.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(object, fieldValue);
    }

    public static Object invokePrivateMethod(Object object, String methodName,
                                             Class[] params, Object... values)
            throws NoSuchMethodException, InvocationTargetException,
            IllegalAccessException {
        // params must match the declared parameter types exactly, and a method declared on a
        // superclass is not found. An exception thrown inside the target arrives wrapped in
        // InvocationTargetException.
        Method method = object.getClass().getDeclaredMethod(methodName, params);
        method.setAccessible(true);
        return method.invoke(object, values);
    }

}
