/*
 * Draws the achievement pop-up as a black pill with a round logo and a single-line white title, 40
 * dp tall and 180 dp wide unless a pixel width is given. initViews builds the children, and
 * resetViews shrinks them to a circle as tall as the pill, showing the default logo and title.
 * playEnterAnimation grows that circle, then fades in the title while widening it to the full
 * width. setContent, playExitAnimation and playDismissAnimation run later animators. Each
 * animator's separate listener class writes straight into the package-visible view fields.
 */
package com.tds.achievement.popup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tds.achievement.TapAchievementBean;

import sdk.common.core.utils.ResUtils;
import image.loader.RoundedImageView;

class AchievementPopView extends FrameLayout {

    // 背景缩放动画时长
    private final static int SCALE_DURATION = 200;
    // 内容文字淡入 + 背景渐变至长条形状动画时长
    private final static int CONTENT_DURATION = 200;
    // 内容文字淡出 + 动画时长
    private final static int EXIT_DURATION = 300;
    // 弹窗 dismiss + 动画时长
    private final static int DISMISS_DURATION = 300;
    // 内容切换动画时长
    private final static int CHANGE_DURATION = 200;
    // 倒计时间隔
    private final static int TIMER_INTERVAL = 1 * 1000;
    // 心跳间隔
    private final static int BEAT_DURATION = 300;

    /**
     * Pill height in pixels. It is also the corner radius and the side of the starting circle.
     */
    int height;
    /**
     * Expanded width in pixels. It is the end value of the widening animation.
     */
    int width;

    /**
     * These views are package-visible so the listener classes can set their scale, alpha and
     * layout params directly.
     */
    View backgroundView;
    LinearLayout contentLayout;
    RoundedImageView logoView;
    TextView titleView;

    /**
     * Two hooks, onPopNext and onDismiss, held in the callback field for the pop-up's owner.
     */
    interface PopViewAnimCallback {
        void onPopNext();

        void onDismiss();
    }

    PopViewAnimCallback callback;

    public AchievementPopView(Context context) {
        super(context);
        // Both sizes go through dp2px with the shared density, so at a density of 2.0 the pill is
        // 80 px tall and 360 px wide.
        height = ResUtils.dp2px(AchievementDialogManager.density, 40f);
        width = ResUtils.dp2px(AchievementDialogManager.density, 180f);

        initViews();
    }

    public AchievementPopView(Context context, int width) {
        super(context);
        height = ResUtils.dp2px(AchievementDialogManager.density, 40f);
        // The given width is used as pixels, with no dp conversion.
        this.width = width;

        initViews();
    }

    public int getPopWidth() {
        return width;
    }

    /**
     * Changing the width rebuilds everything, because initViews removes all children and creates
     * new ones, dropping any title or icon already set.
     */
    public void setWidth(int width) {
        this.width = width;
        initViews();
    }

    private void initViews() {
        // Clearing first stops repeated calls from setWidth from stacking duplicate children.
        this.removeAllViews();

        Context context = getContext();
        // The pop-up itself always occupies the full width and height; only the children grow
        // inside it.
        setLayoutParams(new LayoutParams(width, height));

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.BLACK);
        // A radius as large as the height rounds the ends fully, so a square child is drawn as a
        // circle and a wider one as a pill.
        background.setCornerRadius(height);
        backgroundView = new View(context);
        backgroundView.setBackground(background);

        contentLayout = new LinearLayout(context);
        final int padding = ResUtils.dp2px(AchievementDialogManager.density, 7f);
        contentLayout.setPadding(padding, 0, padding, 0);
        contentLayout.setGravity(Gravity.CENTER_VERTICAL);

        // Logo
        int logoSize = ResUtils.dp2px(AchievementDialogManager.density, 26f);
        logoView = new RoundedImageView(context, logoSize);
        logoView.setLayoutParams(new LayoutParams(logoSize, logoSize));
        contentLayout.addView(logoView);

        // Title
        titleView = new TextView(context);
        // Matching the parent width together with END ellipsizing cuts a long title with an
        // ellipsis at whatever width the content has reached.
        titleView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(12f);
        titleView.setPadding(ResUtils.dp2px(AchievementDialogManager.density, 4f), 0, 0, 0);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // The title stays invisible until an animator fades it in.
        titleView.setAlpha(0);
        contentLayout.addView(titleView);

        // resetViews gives both children their starting layout params before they are added.
        resetViews();

        this.addView(backgroundView);
        this.addView(contentLayout);
    }

    /**
     * 重置视图属性
     */
    private void resetViews() {
        // One shared LayoutParams puts both views in a centred height-by-height square, for
        // example 40 by 40 dp inside 180 by 40 dp, so later width changes keep them equal.
        LayoutParams startParams = new LayoutParams(height, height);
        startParams.gravity = Gravity.CENTER;
        backgroundView.setLayoutParams(startParams);
        contentLayout.setLayoutParams(startParams);

        // The dismiss animation leaves the background scaled to 0, so the scale is restored here
        // before any replay.
        backgroundView.setScaleX(1);
        backgroundView.setScaleY(1);

        logoView.setDefaultImageResId(ResUtils.getDrawableId(getContext(), "ic_achievement_pop_logo"));
        logoView.setImageUrl("");
        // The exit and dismiss animations shrink the logo to 0, so its scale is restored too.
        logoView.setScaleX(1);
        logoView.setScaleY(1);

        titleView.setText(ResUtils.getString(getContext(), "tds_achievement_string_pop_title"));
        titleView.setAlpha(0);
    }

    /**
     * 展示进入动画.
     */
    public void playEnterAnimation() {
        // Resetting first lets the same view replay its entry after a dismiss or a content change.
        resetViews();

        AnimatorSet enterAnimSet = new AnimatorSet();

        // Stage one grows both children from 0 to full scale over 200 ms.
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(0, 1).setDuration(SCALE_DURATION);
        scaleAnim.addUpdateListener(new BackgroundScaleListener(this));

        ObjectAnimator contentAnim = ObjectAnimator.ofFloat(titleView, "alpha", 0, 1).setDuration(CONTENT_DURATION);

        // The width animator runs from the height to the full width, for example 40 dp to 180 dp.
        ValueAnimator widthAnim = ValueAnimator.ofInt(height, width).setDuration(CONTENT_DURATION);
        widthAnim.setStartDelay(BEAT_DURATION);
        widthAnim.addUpdateListener(new WidthUpdateListener(this));

        // Once the scale finishes, the title fade takes 200 ms. The widening starts 300 ms later
        // and also takes 200 ms, so the entry lasts about 700 ms.
        enterAnimSet.play(contentAnim).with(widthAnim).after(scaleAnim);

        // This listener receives the lifecycle events of the whole set, not of single animators.
        enterAnimSet.addListener(new PopAnimatorListener(this));
        enterAnimSet.start();
    }

    /**
     * 设置内容
     */
    final void setContent(TapAchievementBean model) {
        // The new icon and title are applied at once, and then the logo scale and title alpha run
        // from 0 to 1 over 200 ms. The model must not be null.
        logoView.setImageUrl(model.getAchieveIcon());
        titleView.setText(model.getTitle());

        ValueAnimator contentAnim = ValueAnimator.ofFloat(0, 1).setDuration(CHANGE_DURATION);
        contentAnim.addUpdateListener(new ContentUpdateListener(this));
        contentAnim.addListener(new EnterAnimStartListener(this));
        contentAnim.start();
    }

    /**
     * 开始倒计时
     */
    final void startCountdown() {
        // Each call creates and starts a new timer object; nothing here keeps a reference to it or
        // cancels it.
        new PopDismissTimer(this, 1000L, TIMER_INTERVAL).start();
    }

    public void setCallback(PopViewAnimCallback callback) {
        this.callback = callback;
    }

    /**
     * 退出动画
     */
    public void playExitAnimation(TapAchievementBean model) {
        // The logo scale and title alpha run from 1 to 0 over 300 ms. The model goes to the end
        // listener untouched.
        ValueAnimator contentAnim = ValueAnimator.ofFloat(1, 0).setDuration(EXIT_DURATION);
        contentAnim.addUpdateListener(new ContentFadeListener(this));
        contentAnim.addListener(new ExitAnimEndListener(this, model));
        contentAnim.start();
    }

    public void playDismissAnimation() {
        // An integer from 100 down to 0, which DismissAnimListener turns into staggered scale and
        // fade stages.
        ValueAnimator contentAnim = ValueAnimator.ofInt(100, 0).setDuration(DISMISS_DURATION);
        contentAnim.addUpdateListener(new DismissAnimListener(this));
        contentAnim.addListener(new DismissEndListener(this));
        contentAnim.start();
    }
}
