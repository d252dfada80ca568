/*
 * An LRU map from key to bitmap whose capacity is counted in the units of ImageUtils.getBitmapSize
 * rather than in entries. entryRemoved and create only delegate to LruCache, so evicted bitmaps
 * are not recycled and a miss returns null.
 */
package image.loader;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {
    final  MemoryCache owner;

    BitmapLruCache(MemoryCache owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return ImageUtils.getBitmapSize(value);
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
    }

    @Override
    protected Bitmap create(String key) {
        return super.create(key);
    }
}
