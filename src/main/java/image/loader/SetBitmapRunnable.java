/*
 * Holds one bitmap for a CustomImageView and calls setImageBitmap only when run. This lets the
 * call be handed to whichever thread executes the Runnable.
 */
package image.loader;

import android.graphics.Bitmap;

class SetBitmapRunnable implements Runnable {
    final Bitmap bitmap;
    final CustomImageView view;

    SetBitmapRunnable(CustomImageView view, Bitmap bitmap) {
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        view.setImageBitmap(bitmap);
    }
}
