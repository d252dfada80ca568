package lib.tap.common.permission;

/**
 * The texts of the dialog that leads to the app's settings after a refusal.
 */
public class PermissionRationale {
    final String title;
    final String content;
    final String button;

    public PermissionRationale(String title, String content, String button) {
        this.title = title;
        this.content = content;
        this.button = button;
    }
}
