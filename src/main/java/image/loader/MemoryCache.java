/*
 * Wraps a BitmapLruCache sized from the context. RequestCreator reads it by cacheKey(), and
 * BitmapFetcher writes both decoded and transformed bitmaps into it.
 */
package image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

class MemoryCache {
    private final LruCache<String, Bitmap> cache;

    MemoryCache(Context context) {
        int cacheSize = ImageUtils.calculateMemoryCacheSize(context);

        cache = new BitmapLruCache(this, cacheSize);
    }

    Bitmap getBitmap(String key) {
        return cache.get(key);
    }

    void putBitmap(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }
}
