package sdk.common.core.tracker.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks the methods that give a tracked page's id or name.
 */
public class TrackerAnnotations {
    @Target(ElementType.METHOD)
    public @interface StringID {
    }

    @Target(ElementType.METHOD)
    public @interface StringName {
    }
}
