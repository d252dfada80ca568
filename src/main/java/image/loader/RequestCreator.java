/*
 * A per-load builder returned by RequestManager.load whose setters record decode, transform and
 * placeholder options. Both into methods must run on the main thread. They cancel any earlier
 * request for the same target and serve a memory-cache hit synchronously. On a miss they run a
 * BitmapFetcher on the io scheduler, deliver results on the main thread through ResultHandler, and
 * register the subscription with the manager under the target.
 */
package image.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscription;
import sdk.common.core.rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import sdk.common.core.utils.ResUtils;

public class RequestCreator {
    final Uri uri;
    final RequestManager manager;
    final int resId;
    Drawable errorDrawable;
    Drawable emptyDrawable;
    int errorResId = 0;
    int emptyResId = 0;
    /**
     * Kept at zero or above by radius(); 0 disables rounding.
     */
    int radius = 0;
    /**
     * Both target sizes must be non-zero for a sampled decode and a size-specific cache key.
     */
    int targetWidth = 0;
    int targetHeight = 0;
    ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
    boolean isCircle = false;

    RequestCreator(RequestManager manager, Uri uri, int resId) {
        this.manager = manager;
        this.uri = uri;
        this.resId = resId;
    }

    public RequestCreator radius(int radius) {
        // A negative radius is clamped to 0, which turns rounding off.
        this.radius = Math.max(0, radius);
        return this;
    }

    /**
     * 构造圆角大小
     */
    public RequestCreator radiusDp(float dp) {
        return radius(ResUtils.dp2px(manager.context, dp));
    }

    /**
     * 构造圆形
     */
    public RequestCreator circle(boolean isCircle) {
        this.isCircle = isCircle;
        return this;
    }

    /**
     * No checks are made here; a zero width or height disables resizing.
     */
    public RequestCreator resize(int width, int height, ImageView.ScaleType scaleType) {
        targetWidth = width;
        targetHeight = height;
        this.scaleType = scaleType;
        return this;
    }

    // 占位符
    public RequestCreator placeholder(int resId) {
        this.emptyResId = resId;
        return this;
    }

    // 失败符
    public RequestCreator error(int resId) {
        errorResId = resId;
        return this;
    }

    public RequestCreator placeholder(Drawable drawable) {
        this.emptyDrawable = drawable;
        return this;
    }

    // 失败符
    public RequestCreator error(Drawable drawable) {
        errorDrawable = drawable;
        return this;
    }

    /**
     * With both sizes set, the hashed key looks like "<uri>#W200#H100#S<scaleType ordinal>",
     * followed by "#C" for a circle or "#R<radius>" for rounded corners. Resource loads hash the
     * resource id instead.
     */
    final String cacheKey() {
        if (uri != null) {
            if (targetWidth * targetHeight == 0) {
                return hashKey(uri.toString());
            } else {
                String key = uri + "#W" + targetWidth + "#H" + targetHeight + "#S" + scaleType.ordinal();

                if (isCircle) {
                    key += "#C";
                } else if (radius > 0) {
                    key += "#R" + radius;
                }

                return hashKey(key);
            }
        } else {
            return hashKey(String.valueOf(resId));
        }
    }

    /**
     * 生成缓存 key
     */
    private String hashKey(String param) {
        return ImageUtils.toCacheKey(param);
    }

    /**
     * Ignores size and transform, so every variant of one uri shares a single disk-cache file.
     */
    final String uriKey() {
        if (uri != null) {
            return hashKey(uri.toString());
        } else {
            return hashKey(String.valueOf(resId));
        }
    }

    public void into(ImageView target) {
        ImageUtils.checkMainThread();

        // 如果没有uri并且没有本地资源可加载，直接返回
        if (uri == null && resId == 0) {
            if (emptyResId != 0) {
                target.setImageResource(emptyResId);
            } else if (emptyDrawable != null) {
                target.setImageDrawable(emptyDrawable);
            }

            return;
        }

        // Cancelling before the cache check stops an older in-flight request from later
        // overwriting this result.
        manager.cancel(target);

        // 内存缓存加载
        Bitmap cached = manager.memoryCache.getBitmap(cacheKey());
        // A cache hit is shown at once, and no subscription is bound.
        if (cached != null) {
            target.setImageBitmap(cached);
        } else {
            // While the fetch runs, the view shows the placeholder; a failure shows the error image.
            if (emptyResId != 0) {
                target.setImageResource(emptyResId);
            } else if (emptyDrawable != null) {
                target.setImageDrawable(emptyDrawable);
            }

            Subscription subscription = buildViewRequest(target);

            manager.bindRequest(target, subscription);
        }
    }

    /**
     * 通过imageview构建
     */
    private Subscription buildViewRequest(ImageView imageView) {
        // The weak reference keeps a pending request from holding the view in memory.
        WeakReference<ImageView> viewReference = new WeakReference<>(imageView);

        return buildRequest(new ViewCallback(this, viewReference));
    }

    private Subscription buildRequest(ImageTarget target) {
        // BitmapFetcher runs on the io scheduler; ResultHandler receives its bitmap or error on
        // the main thread.
        return Observable.create(new BitmapFetcher(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultHandler(this, target));
    }


    /**
     * 使用高级回调
     */
    public void into(ImageTarget target) {
        ImageUtils.checkMainThread();

        // A null target is ignored without any callback.
        if (target == null) {
            return;
        }

        // 如果没有uri并且没有本地资源可加载，直接返回
        if (uri == null && resId == 0) {
            target.onError(new Exception("uri == null && resId == 0"));
            return;
        }

        // Requests are tracked per target object, so a new into() call with the same target
        // cancels the previous one.
        manager.cancel(target);

        // 内存缓存加载
        Bitmap cached = manager.memoryCache.getBitmap(cacheKey());

        if (cached != null) {
            target.onSuccess(cached);
        } else {
            Subscription subscription = buildRequest(target);
            manager.bindRequest(target, subscription);
        }
    }
}
