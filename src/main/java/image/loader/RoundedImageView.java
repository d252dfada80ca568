/*
 * An image view that, on each draw, turns its drawable into a bitmap and scales it to the view
 * size. It then clips the result to a rounded rectangle and draws it with a shared paint whose
 * alpha is set by setBitmapAlpha. With no drawable, drawing falls back to CustomImageView. Every
 * draw allocates two new bitmaps.
 */
package image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import sdk.common.core.utils.ResUtils;

/**
 * 带圆角的图片
 */
public class RoundedImageView extends CustomImageView {
    /**
     * The corner radius in pixels, passed straight to drawRoundRect.
     */
    int radius = 50;
    Rect dstRect;
    /**
     * Used only for the final drawBitmap, so its alpha controls the whole image.
     */
    Paint paint = new Paint();
    Rect srcRect;

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoundedImageView(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    /**
     * Drawables that report no intrinsic size are drawn at 28dp. Opaque drawables use RGB_565 and
     * all others use ARGB_8888.
     */
    private Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : ResUtils.dp2px(getContext(), 28),
                drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : ResUtils.dp2px(getContext(), 28),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);

        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // The stroke width is 0, so no border is drawn. The rounded bitmap already matches the
            // view size, so both rects below are width x height.
            Bitmap rounded = roundBitmap(toBitmap(drawable), getWidth(), getHeight(), radius, 0);

            // Both rects are created on the first draw and set to the current size on each draw.
            if (srcRect == null) {
                srcRect = new Rect();
            }
            srcRect.set(0, 0, rounded.getWidth(), rounded.getHeight());

            if (dstRect == null) {
                dstRect = new Rect();
            }
            dstRect.set(0, 0, getWidth(), getHeight());

            canvas.drawBitmap(rounded, srcRect, dstRect, paint);
        } else {
            super.onDraw(canvas);
        }
    }

    public void setBitmapAlpha(float alpha) {
        // Resetting clears any earlier paint state. An alpha of 0..1 maps to 0..255, so 0.5 gives
        // 127.
        paint.reset();

        paint.setStyle(Paint.Style.STROKE);
        paint.setAlpha((int) (255 * alpha));

        postInvalidate();
    }

    private Bitmap roundBitmap(Bitmap bitmap, int w, int h, int radius, int strokeWidth) {
        if (bitmap == null) {
            return null;
        }

        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();

        Matrix matrix = new Matrix();
        // Scales each axis on its own, ignoring aspect ratio: a 56x56 source drawn into 200x100 is
        // scaled by about 3.57 by 1.79.
        matrix.setScale(w * 1.0f / srcWidth, h * 1.0f / srcHeight);

        Bitmap dstBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstBitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader bitmapShader = new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);

        bitmapShader.setLocalMatrix(matrix);
        paint.setShader(bitmapShader);

        // The rectangle is inset by strokeWidth on each side, and the optional border is drawn
        // along that same rectangle.
        RectF rectF = new RectF(strokeWidth, strokeWidth, w - strokeWidth, h - strokeWidth);

        canvas.drawRoundRect(rectF, radius, radius, paint);

        if (strokeWidth > 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setColor(Color.GREEN);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(strokeWidth * 1.0f);

            canvas.drawRoundRect(rectF, radius, radius, borderPaint);
        }

        return dstBitmap;
    }

    /**
     * Does not invalidate the view; the new radius appears on the next draw.
     */
    public void setRadius(int roundRadius) {
        this.radius = roundRadius;
    }
}
