package lib.tap.common.device;

/**
 * Whether the host program fixes the screen orientation itself, so that a page must not restore
 * it. This app does not.
 */
public class OrientationPolicy {

    public static boolean isFixed() {
        return false;
    }
}
