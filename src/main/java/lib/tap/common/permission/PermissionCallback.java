/*
 * Receives a permission request's outcome as a flag plus the granted and denied names.
 */
package lib.tap.common.permission;

import java.util.List;

public interface PermissionCallback {
    void onPermissionResult(boolean success, List<String> granted, List<String> denied);
}
