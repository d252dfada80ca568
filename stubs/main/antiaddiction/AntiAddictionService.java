package antiaddiction;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for an anti-addiction (play time and age) service (stubs/, no such service here). It
 * never lets a player pass: every check is answered later on the main looper with its refusal.
 */
public class AntiAddictionService {
    public static final int REFUSED = 1;

    public interface Callback {
        void onResult(int code, String message);
    }

    public static void check(Context context, String userId, Callback callback) {
        Log.i("AntiAddictionService", "check " + userId);
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(REFUSED, "play refused for " + userId));
    }
}
