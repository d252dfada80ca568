package demo.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The ad containers laid over the game view: the express (feed) ad at the bottom, the splash over
 * the whole screen. AppActivity sets them up in onCreate.
 */
public class ViewMgr {
    private static ViewMgr _inst;

    private FrameLayout _expressContainer;
    private FrameLayout _splashContainer;

    public static ViewMgr getInst() {
        if (_inst == null) {
            _inst = new ViewMgr();
        }
        return _inst;
    }

    public void init(Activity activity) {
        _expressContainer = new FrameLayout(activity);
        activity.addContentView(_expressContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        _splashContainer = new FrameLayout(activity);
        activity.addContentView(_splashContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public FrameLayout getExpressContainer() {
        return _expressContainer;
    }

    public FrameLayout getSplashContainer() {
        return _splashContainer;
    }
}
