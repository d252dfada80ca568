package c.a;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

import io.reactivex.Observable;

/**
 * Stand-in for the cloud storage SDK's user (obfuscated name c.a.ea). Users are kept on this
 * device in SharedPreferences instead of on the SDK's server: the same platform and auth data id
 * ("openid", else "id") find the same user, each login gets a new session token, and the current
 * user stays across app restarts until logOut.
 */
public class ea extends G {
    private static final String CURRENT = "current";

    private static SharedPreferences store() {
        return ActivityThread.currentApplication().getSharedPreferences("c.a.users", Context.MODE_PRIVATE);
    }

    public static <T extends ea> Observable<T> loginWithAuthData(final Class<T> clazz,
            final Map<String, Object> authData, final String platform) {
        return Observable.fromCallable(() -> {
            Object uid = authData.containsKey("openid") ? authData.get("openid") : authData.get("id");
            if (uid == null) {
                throw new IllegalArgumentException("auth data of " + platform + " has no id");
            }
            String key = "user." + platform + "." + uid;
            String saved = store().getString(key, null);
            JSONObject user = saved != null ? new JSONObject(saved)
                    : new JSONObject().put("objectId", UUID.randomUUID().toString().replace("-", "").substring(0, 24));
            user.put("authData", new JSONObject().put(platform, new JSONObject(authData)));
            user.put("nickname", authData.get("name")).put("avatar", authData.get("avatar"));
            user.put("sessionToken", UUID.randomUUID().toString().replace("-", ""));
            store().edit().putString(key, user.toString()).putString(CURRENT, user.toString()).commit();
            return create(clazz, user);
        });
    }

    public static <T extends ea> T getCurrentUser(Class<T> clazz) {
        String saved = store().getString(CURRENT, null);
        try {
            return saved == null ? null : create(clazz, new JSONObject(saved));
        } catch (JSONException | ReflectiveOperationException e) {
            return null;
        }
    }

    public static void logOut() {
        store().edit().remove(CURRENT).commit();
    }

    public String getSessionToken() {
        return getString("sessionToken");
    }

    private static <T extends ea> T create(Class<T> clazz, JSONObject data) throws ReflectiveOperationException {
        T user = clazz.getDeclaredConstructor().newInstance();
        user.data = data;
        return user;
    }
}
