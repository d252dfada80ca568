/*
 * Stateless Context helpers that read the current resources, display metrics and application info
 * on every call.
 */
package sdk.common.core.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

/** Pixel sizes from dp, and the app's resources looked up by name. */
public final class ResUtils {
    private ResUtils() {
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel; for example, 10.3 dp at density
     * 2.0 gives (int) 21.1 = 21.
     */
    public static int dp2px(float density, float dp) {
        return (int) (dp * density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dp2px(context.getResources().getDisplayMetrics().density, dp);
    }

    /**
     * getIdentifier returns 0 when no drawable has that name.
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * An unknown name gives id 0, which getString rejects with Resources.NotFoundException.
     */
    public static String getString(Context context, String name) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }

    /**
     * Sizes come from the resources' display metrics, which follow the current orientation.
     */
    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static Drawable getAppIcon(Context context) {
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
