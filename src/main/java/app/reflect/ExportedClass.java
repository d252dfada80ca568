/*
 * Runtime-retained class marker whose value is the name ClassReflector.forName matches; @Inherited
 * makes subclasses report it too.
 */
package app.reflect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标识此类导出。
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ExportedClass {
    String value();
}
