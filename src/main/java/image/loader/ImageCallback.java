/*
 * An ImageTarget that hands a loaded bitmap to a CustomImageView via setImageBitmapInMain. A null
 * bitmap is treated as an error, and an error shows errorResId only when it is positive.
 */
package image.loader;

import android.graphics.Bitmap;

class ImageCallback implements ImageTarget {
    final CustomImageView view;

    ImageCallback(CustomImageView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        if (bitmap != null) {
            view.setImageBitmapInMain(bitmap);
        } else {
            onError(new RuntimeException("get bitmap from net error"));
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view.errorResId > 0) {
            view.setImageResource(view.errorResId);
        }
    }
}
