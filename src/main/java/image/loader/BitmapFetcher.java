/*
 * Loads a bitmap for one RequestCreator as an RxJava source. It tries an Android resource first,
 * then a local file or disk-cache file, then the network. Each successful decode is stored in the
 * memory cache under cacheKey(). A circle or rounded-corner transform then replaces that entry
 * with its output. A network response is first written to the disk cache through ResponseHandler
 * and then decoded again by loadFromFile, so downsampling is applied the same way for every
 * source.
 */
package image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

class BitmapFetcher implements Observable.OnSubscribe<Bitmap> {
    final RequestCreator request;

    BitmapFetcher(RequestCreator request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super Bitmap> subscriber) {
        try {
            // The load, and its caching, runs before the unsubscribe check, so a cancelled request
            // still does the I/O; only delivery is skipped.
            Bitmap bitmap = loadBitmap();

            if (!subscriber.isUnsubscribed()) {
                // The transform may recycle the loaded bitmap, so only the returned bitmap may be
                // emitted.
                bitmap = applyTransform(bitmap);
                subscriber.onNext(bitmap);
                subscriber.onCompleted();
            }
        } catch (IOException e) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(e);
            }
        }
    }

    /**
     * Lookup order is resource id, then file or disk cache, then network; the first non-null
     * bitmap wins.
     */
    private Bitmap loadBitmap() throws IOException {
        Bitmap bitmap = null;
        // 先找资源文件，其次找文件缓存，最后从网络下载
        if (request.resId != 0) {
            bitmap = BitmapFactory.decodeResource(request.manager.context.getResources(), request.resId);

            if (bitmap != null) {
                request.manager.memoryCache.putBitmap(request.cacheKey(), bitmap);

                return bitmap;
            }
        }

        bitmap = loadFromFile();
        if (bitmap != null) {
            return bitmap;
        }

        return loadFromNetwork();
    }

    /**
     * Circle takes precedence over radius. With radius 0 and no circle, the input is returned as
     * is and is not recycled.
     */
    private Bitmap applyTransform(Bitmap bitmap) {
        if (request.isCircle) {
            return circle(bitmap);
        } else {
            if (request.radius > 0) {
                return round(bitmap);
            } else {
                return bitmap;
            }
        }
    }

    /**
     * 圆形图片
     */
    Bitmap circle(Bitmap source) {
        // The output keeps the source size, but the circle is built from the width alone: a
        // 100x200 source gives a circle of radius 50 centred at (50,50), and the lower 100 rows
        // stay transparent.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // 画图片
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);

        Canvas canvas = new Canvas(result);
        // 画背景
        canvas.drawColor(Color.TRANSPARENT);
        // 画圆形背景
        canvas.drawCircle(source.getWidth() * 1.0f / 2,
                source.getWidth() * 1.0f / 2,
                source.getWidth() * 1.0f / 2,
                paint);
        // Detaches the canvas from the result bitmap once drawing is done.
        canvas.setBitmap(null);
        request.manager.memoryCache.putBitmap(request.cacheKey(), result);
        // The source is recycled after the result replaces it in the cache under the same key, so
        // the cache never hands out the recycled bitmap. Callers must not touch `source` after this.
        source.recycle();

        return result;
    }

    /**
     * 圆角图片
     */
    Bitmap round(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);

        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.TRANSPARENT);

        // The rounded rectangle covers the whole bitmap and uses request.radius as both corner
        // radii.
        RectF rectF = new RectF(0, 0, result.getWidth(), result.getHeight());
        canvas.drawRoundRect(rectF,
                request.radius,
                request.radius,
                paint);
        canvas.setBitmap(null);
        request.manager.memoryCache.putBitmap(request.cacheKey(), result);
        // As in circle(), the cache entry already points at the result before the source is
        // recycled.
        source.recycle();

        return result;
    }

    /** 从磁盘缓存中查找图片 */
    private Bitmap loadFromFile() throws IOException {
        File file;
        // file: URIs are read straight from their path. Any other scheme uses the disk-cache file
        // for uriKey(), which depends only on the uri and not on size or transform.
        if ("file".equals(request.uri.getScheme())) {
            file = new File(request.uri.getPath());
        } else {
            file = request.manager.diskCache.getFile(request.uriKey());
        }

        if (file != null) {
            Bitmap bitmap;

            // When either target dimension is 0, the file is decoded at full size with no
            // sampling.
            if (request.targetWidth * request.targetHeight == 0) {
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            } else {
                bitmap = decodeSampled(file);
            }

            if (bitmap != null) {
                // 放到内存缓存中
                request.manager.memoryCache.putBitmap(request.cacheKey(), bitmap);
            }

            // A null result here sends loadBitmap on to the network step.
            return bitmap;
        }
        return null;
    }

    /** 解析图片 */
    private Bitmap decodeSampled(File file) {
        if (file != null && file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();

            // The bounds-only pass fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(file.getAbsolutePath(), options);

            int outWidth = options.outWidth;
            int outHeight = options.outHeight;

            // 取出最恰当的长宽
            int width = calculateTargetSize(request.targetWidth, request.targetHeight, outWidth, outHeight, request.scaleType);
            // The arguments are swapped to get the height. Example: a 1000x500 source with a
            // 200x200 target gives 200x100 under CENTER_INSIDE and 400x200 under CENTER_CROP.
            int height = calculateTargetSize(request.targetHeight, request.targetWidth, outHeight, outWidth, request.scaleType);

            options.inJustDecodeBounds = false;
            // For 1000x500 to 200x100 both ratios are 5, so the sample size is 4. The file decodes
            // at about 250x125 and is then scaled to exactly 200x100.
            options.inSampleSize = calculateSampleSize(outWidth, outHeight, width, height);

            Bitmap bitmap = null;
            Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (decoded != null) {
                bitmap = Bitmap.createScaledBitmap(decoded, width, height, true);

                // createScaledBitmap 在尺寸相同时返回原图
                if (bitmap != decoded) {
                    decoded.recycle();
                }
            }

            return bitmap;

        } else {
            return null;
        }
    }

    /**
     * 计算设定的尺寸和原始尺寸之间的最佳相似值
     */
    private int calculateSampleSize(int width, int height, int targetWidth, int targetHeight) {

        // Returns the largest power of two that does not exceed the smaller of the two ratios. The
        // result is 1 when the source is already no larger than the target.
        int sampleSize = 1;

        double widthRatio = (double) width / (double) targetWidth;
        double heightRatio = (double) height / (double) targetHeight;

        double sampleRatio = Math.min(widthRatio, heightRatio);

        while (sampleSize * 2 <= sampleRatio) {
            sampleSize = sampleSize * 2;
        }

        return sampleSize;
    }

    /**
     * target1 is the dimension being computed and target2 the other one; width and height are the
     * source sizes in the same order. A zero target is derived from the source aspect ratio.
     */
    private int calculateTargetSize(int target1, int target2, int width, int height,
                                    ImageView.ScaleType scaleType) {
        if (target1 == 0 && target2 == 0) {
            return width;
        }

        if (scaleType == ImageView.ScaleType.FIT_XY) {
            return target1 == 0 ? width : target1;
        }

        if (target1 == 0) {
            // Example: target2 100, source height 500 and width 1000 give 100 / 500 * 1000 = 200.
            return (int) ((double) target2 / (double) height * (double) width);
        }

        if (target2 == 0) {
            return target1;
        }

        double ratio = (double) height / (double) width;
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            // CENTER_CROP grows the dimension until both targets are covered; every other scale
            // type shrinks it until the image fits inside both.
            if ((double) target1 * ratio < (double) target2) {
                return (int) ((double) target2 / ratio);
            } else {
                return target1;
            }
        } else {
            if ((double) target1 * ratio > (double) target2) {
                return (int) ((double) target2 / ratio);
            } else {
                return target1;
            }
        }
    }

    /** 从网络下载图片 */
    private Bitmap loadFromNetwork() throws IOException {
        com.tds.common.net.NetClient.Request.Builder builder = new com.tds.common.net.NetClient.Request.Builder();
        builder.url(request.uri.toString());

        com.tds.common.net.NetClient.Request httpRequest = builder.build();
        com.tds.common.net.NetClient.Response response = null;
        try {
            // This call runs inside call(), which RequestCreator subscribes on Schedulers.io().
            response = request.manager.client.newCall(httpRequest).execute();

            request.manager.diskCache.save(request.uriKey(), new ResponseHandler(this, response));

            // 通过 ResponseHandler 缓存数据，请求回来后，直接从磁盘缓存中去解析数据
            return loadFromFile();
        } finally {
            // The response is closed whether saving or decoding succeeds or throws.
            if (response != null) {
                response.close();
            }
        }
    }
}
