/*
 * Delayed task that, when run, hides the navigation bar again through the listener's
 * VirtualMenuSetting, but only if the device reports a navigation bar.
 */
package demo.sys.setting;

import demo.utils.AndroidWorkaround;

import org.cocos2dx.javascript.AppActivity;

class HideNavBarTask implements Runnable {
    final SystemUiVisibilityListener listener;

    HideNavBarTask(SystemUiVisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (AndroidWorkaround.checkDeviceHasNavigationBar(AppActivity.Inst)) {
            listener.menuSetting.hideNavBar();
        }
    }
}
