/*
 * Shows a picture from a URL. RequestManager loads it and an ImageCallback hands the bitmap back,
 * and setImageBitmapInMain accepts that hand-off from any thread.
 */
package image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that loads its picture from a URL, showing its default image while it has none. */
public class CustomImageView extends ImageView {
    int errorResId;
    int defaultResId;

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDefaultImageResId(int resId) {
        defaultResId = resId;
    }

    public void setImageUrl(String url) {
        // A null or empty URL shows defaultResId at once, with no request.
        if (TextUtils.isEmpty(url)) {
            setImageResource(defaultResId);
        } else {
            RequestManager.getInstance(getContext()).load(url).into(new ImageCallback(this));
        }
    }

    void setImageBitmapInMain(Bitmap bitmap) {
        // Off the main thread, the bitmap is posted to the view's queue so the UI thread sets it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setImageBitmap(bitmap);
        } else {
            post(new SetBitmapRunnable(this, bitmap));
        }
    }
}
