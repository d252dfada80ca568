package d.g.a.b;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a class whose names must stay as written (kept from shrinking). */
@Retention(RetentionPolicy.CLASS)
public @interface a_2 {
}
