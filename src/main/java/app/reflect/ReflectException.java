/*
 * Checked exception that only this package's reflection helpers can construct.
 */
package app.reflect;

public class ReflectException extends Exception {

    ReflectException(String message) {
        super(message);
    }

    ReflectException(Throwable cause) {
        super(cause);
    }
}
