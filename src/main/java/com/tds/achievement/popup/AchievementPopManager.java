/*
 * Shows achievement pop-ups in a PopupWindow placed near the top of the activity, queuing beans so
 * that several play one after another in the same window. show enqueues the bean and opens the
 * window only when it is not already showing. The AchievementPopView then drives the sequence
 * through the callback. onPopNext sends the next queued bean into an exit animation or, with none
 * left, plays the dismiss animation. onDismiss either replays the enter animation or closes the
 * window.
 */
package com.tds.achievement.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tds.achievement.TapAchievementBean;

import sdk.common.core.utils.ResUtils;

import java.util.LinkedList;

class AchievementPopManager implements AchievementPopView.PopViewAnimCallback {
    /**
     * Beans waiting to be shown. Only onPopNext removes them, taking each from the head in arrival
     * order.
     */
    private LinkedList<TapAchievementBean> pendingBeans = new LinkedList<>();
    /**
     * 弹窗
     */
    private PopupWindow popupWindow;

    private AchievementPopView popView;

    private static AchievementPopManager instance;

    public AchievementPopManager() {}

    public static AchievementPopManager getInstance() {
        if (instance == null) {
            synchronized (AchievementPopManager.class) {
                if (instance == null) {
                    instance = new AchievementPopManager();
                }
            }
        }
        return instance;
    }

    public void show(Activity activity, TapAchievementBean bean) {
        pendingBeans.add(bean);

        TextView textView = new TextView(activity);
        textView.setTextSize(12);
        String tip = ResUtils.getString(activity, "tds_achievement_string_pop_title");

        textView.setText(tip);
        int minWidth = ResUtils.dp2px(activity, 180);
        // 根据文字计算宽度
        int textWidth = (int) (textView.getPaint().measureText(tip) + ResUtils.dp2px(activity, 45));
        int width = Math.max(minWidth, textWidth);

        View container = activity.getWindow().getDecorView();

        // The view and the window are created with the activity they show on, and reused while
        // that activity shows achievements; one showing on another activity finishes first.
        if (popView == null || popView.getContext() != activity && !popupWindow.isShowing()) {
            popView = new AchievementPopView(activity, width);
            popView.setCallback(this);
            popupWindow = null;
        }

        if (popupWindow == null) {
            popupWindow = new PopupWindow();

            popupWindow.setHeight(ResUtils.dp2px(activity, 40));
            popupWindow.setContentView(popView);
        }

        // 弹窗未显示时才更新宽度
        if (!popupWindow.isShowing()) {
            popupWindow.setWidth(width);
            if (width != popView.getPopWidth()) {
                popView.setWidth(width);
            }
        }

        // While the window is already showing, this call only adds the bean to the queue, and the
        // running sequence picks it up through onPopNext.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(container, Gravity.TOP, 0, ResUtils.dp2px(activity, 24));
            popView.playEnterAnimation();
        }
    }

    /**
     * 隐藏popupWindow
     */
    public void dismissPopup() {
        // Before the first show there is no window to close.
        if (popupWindow == null) {
            return;
        }
        popupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        if (pendingBeans.size() > 0) {
            popView.playEnterAnimation();
        } else {
            dismissPopup();
        }

    }

    @Override
    public void onPopNext() {
        if (pendingBeans.size() > 0) {
            popView.playExitAnimation(pendingBeans.pop());
        } else {
            popView.playDismissAnimation();
        }
    }
}
