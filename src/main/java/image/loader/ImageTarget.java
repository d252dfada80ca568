package image.loader;

import android.graphics.Bitmap;

/** Receives the outcome of a load on the main thread. */
public interface ImageTarget {
    void onSuccess(Bitmap bitmap);

    void onError(Throwable e);
}
