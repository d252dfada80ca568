/*
 * Runtime-retained method marker read by ClassReflector; it takes effect only on public static
 * methods declared in the exported class itself.
 */
package app.reflect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标识此方法导出，允许使用ClassReflector进行反射调用。
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ExportedMethod {
    String value();
}
