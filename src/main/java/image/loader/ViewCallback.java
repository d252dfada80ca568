/*
 * Image target that writes a result into an ImageView held weakly, so a view that has already been
 * collected is skipped. A null bitmap is handled as an error, and an error shows the request's
 * error resource or drawable.
 */
package image.loader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/** Puts the loaded bitmap, or the request's error image, into the view while it is still alive. */
class ViewCallback implements ImageTarget {
    final RequestCreator request;
    final WeakReference<ImageView> viewReference;

    ViewCallback(RequestCreator request, WeakReference<ImageView> viewReference) {
        this.request = request;
        this.viewReference = viewReference;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        ImageView view = viewReference.get();
        if (view == null) {
            return;
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            onError(new RuntimeException("no bitmap"));
        }
    }

    @Override
    public void onError(Throwable e) {
        ImageView view = viewReference.get();
        if (view == null) {
            return;
        }
        // A nonzero resource id wins over the drawable; when neither is set, the view keeps
        // whatever it already showed.
        if (request.errorResId != 0) {
            view.setImageResource(request.errorResId);
        } else if (request.errorDrawable != null) {
            view.setImageDrawable(request.errorDrawable);
        }
    }
}
