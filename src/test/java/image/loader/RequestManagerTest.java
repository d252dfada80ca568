/*
 * Loads images through RequestManager from the local StubServer and checks three things. The first
 * is the bitmap or error passed to a callback target. The second is the placeholder and error
 * drawables shown on an ImageView. The third is what RoundedImageView draws after it is laid out
 * at a new size. The load helper and the shared results list carry the callback outcomes from the
 * loader back to the test thread.
 */
package image.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import apphost.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    /**
     * Collects each outcome reported to target, bitmaps and throwables alike, in arrival order;
     * load only waits while this list is empty, so a test must remove earlier outcomes before the
     * next load.
     */
    final List<Object> results = new ArrayList<>();
    final ImageTarget target = new ImageTarget() {
        public void onSuccess(Bitmap bitmap) {
            results.add(bitmap);
        }

        public void onError(Throwable e) {
            results.add(e);
        }
    };

    /**
     * Starts a circle-cropped request and polls every 10 ms for up to 10 s until target reports. A
     * timeout returns silently, leaving results empty, so the following get or remove fails with
     * an IndexOutOfBoundsException rather than an assertion message.
     */
    void load(String url) throws Exception {
        RequestManager.getInstance(RuntimeEnvironment.getApplication()).load(url).circle(true).into(target);
        long end = System.currentTimeMillis() + 10000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            // Idling runs whatever has been posted to the main looper, so a result posted there
            // can reach target; the sleep gives background work time between polls.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void loadsAnIconIntoTargetAndReportsAMissingOne() throws Exception {
        String base = StubServer.start();
        load(base + "achievement/icons/first_win.png");
        // Removing the bitmap empties results, so the second load really waits for its own outcome
        // instead of returning at once.
        assertEquals(32, ((Bitmap) results.remove(0)).getWidth());
        // This path lies outside achievement/icons/, so the stub server answers 404, and the
        // target is expected to receive a Throwable.
        load(base + "achievement/no_such_icon.png");
        assertTrue(results.get(0) instanceof Throwable);
    }

    @Test
    public void viewShowsThePlaceholderWhileLoadingThenTheErrorImage() throws Exception {
        String base = StubServer.start();
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        Drawable placeholder = new ColorDrawable(Color.GRAY);
        Drawable error = new ColorDrawable(Color.RED);
        RequestManager.getInstance(view.getContext()).load(base + "achievement/no_such_icon.png")
                .placeholder(placeholder).error(error).into(view);
        // into(view) must set the placeholder synchronously, before the main looper has been idled
        // even once.
        assertSame(placeholder, view.getDrawable());
        long end = System.currentTimeMillis() + 10000;
        // Compares drawables by identity, because the exact error drawable instance is expected,
        // not just an equal red one.
        while (view.getDrawable() != error && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertSame(error, view.getDrawable());
    }

    @Test
    public void roundedViewDrawsAtItsNewSizeAfterAResize() {
        List<String> drawn = new ArrayList<>();
        // The Canvas subclass draws nothing and only records each drawBitmap call as source and
        // destination rectangles, for example "[0,0][10,10] to [0,0][10,10]".
        Canvas canvas = new Canvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                drawn.add(src.toShortString() + " to " + dst.toShortString());
            }
        };
        RoundedImageView view = new RoundedImageView(RuntimeEnvironment.getApplication(), 0);
        view.setImageDrawable(new ColorDrawable(Color.RED));
        view.layout(0, 0, 10, 10);
        view.draw(canvas);
        // Relaying out at 20x20 must change what is drawn; if a bitmap built at the first size
        // were reused, the second entry would still read [0,0][10,10].
        view.layout(0, 0, 20, 20);
        view.draw(canvas);
        assertEquals(List.of("[0,0][10,10] to [0,0][10,10]", "[0,0][20,20] to [0,0][20,20]"), drawn);
    }
}
