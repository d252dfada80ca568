/*
 * Holds one shared key string as a mutable public static field.
 */
package demo.def;

public class DataDef {
    public static String IS_NEW_USER = "isNewUser";
}
