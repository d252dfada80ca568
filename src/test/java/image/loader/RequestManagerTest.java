package image.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import apphost.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    final List<Object> results = new ArrayList<>();
    final ImageTarget target = new ImageTarget() {
        public void onSuccess(Bitmap bitmap) {
            results.add(bitmap);
        }

        public void onError(Throwable e) {
            results.add(e);
        }
    };

    void load(String url) throws Exception {
        RequestManager.getInstance(RuntimeEnvironment.getApplication()).load(url).circle(true).into(target);
        long end = System.currentTimeMillis() + 10000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void loadsAnIconIntoTargetAndReportsAMissingOne() throws Exception {
        String base = StubServer.start();
        load(base + "achievement/icons/first_win.png");
        assertEquals(32, ((Bitmap) results.remove(0)).getWidth());
        load(base + "achievement/no_such_icon.png");
        assertTrue(results.get(0) instanceof Throwable);
    }
}
