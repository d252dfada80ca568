/*
 * A process-wide singleton that holds the application context, network client, memory and disk
 * caches, and a weak map from each target to its active subscription. The load overloads create
 * RequestCreators, mapping an empty path or a null file to a null uri. bindRequest and cancel keep
 * at most one tracked subscription per target.
 */
package image.loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.tds.common.net.NetClient;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

import rx.Subscription;

public final class RequestManager {
    /**
     * 上下文
     */
    final Context context;
    /**
     * 网络请求客户端
     */
    final NetClient.Client client;

    final MemoryCache memoryCache;

    final DiskCache diskCache;

    /**
     * Entries disappear once their target is garbage collected. The map has no locking; into()
     * reaches it only after checking for the main thread.
     */
    final Map<Object, Subscription> targets;
    @SuppressLint("StaticFieldLeak")
    private static RequestManager instance;

    private RequestManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null");
        }

        this.context = context;
        client = NetClient.newBuilder().build();
        memoryCache = new MemoryCache(context);
        diskCache = new DiskCache(context);
        targets = new WeakHashMap<>();
    }

    /**
     * Only the application context is stored, so the singleton does not hold an Activity. Contexts
     * passed after the first call are ignored.
     */
    public static RequestManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    public RequestCreator load(String path) {
        if (TextUtils.isEmpty(path)) {
            return load((Uri) null);
        } else {
            return load(Uri.parse(path));
        }
    }

    public RequestCreator load(File file) {
        if (file == null) {
            return load((Uri) null);
        } else {
            return load(Uri.fromFile(file));
        }
    }

    /**
     * A resource id of 0 gives a creator that has nothing to load.
     */
    public RequestCreator load(int resourceId) {
        return new RequestCreator(this, null, resourceId);
    }

    RequestCreator load(Uri uri) {
        return new RequestCreator(this, uri, 0);
    }

    void bindRequest(Object key, Subscription subscription) {
        // Binding the same subscription again does nothing; otherwise the previous one is
        // unsubscribed before it is replaced.
        Subscription prev = targets.get(key);
        if (prev != subscription) {
            cancel(key);
            targets.put(key, subscription);
        }
    }

    /**
     * Cancel the existing request associated with the specified target {@code key}.
     */
    public void cancel(Object key) {
        if (key != null) {
            // A null or unknown key does nothing. A found subscription is removed first, then
            // unsubscribed.
            Subscription prev = targets.remove(key);
            if (prev != null) {
                prev.unsubscribe();
            }
        }
    }
}
