/*
 * Rx subscriber that passes each emitted bitmap to the target's onSuccess and any error to its
 * onError; completion does nothing, so the target only hears of success or failure.
 */
package image.loader;

import android.graphics.Bitmap;

import rx.Subscriber;

/** Hands a fetch's outcome to its target. */
class ResultHandler extends Subscriber<Bitmap> {
    final RequestCreator request;
    final ImageTarget target;

    ResultHandler(RequestCreator request, ImageTarget target) {
        this.request = request;
        this.target = target;
    }

    @Override
    public void onNext(Bitmap bitmap) {
        target.onSuccess(bitmap);
    }

    @Override
    public void onError(Throwable e) {
        target.onError(e);
    }

    @Override
    public void onCompleted() {
    }
}
