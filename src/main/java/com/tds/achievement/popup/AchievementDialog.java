/*
 * Builds in code a centered, rounded, square card Dialog showing one achievement's details, and
 * exposes only isShowing, show and getWindow. The constructor calls buildLayout at once, so the
 * Dialog exists as soon as the object does. The card is built in three parts: a header with the
 * app icon, the app name, a status line and a close button; a weighted scroll area with the
 * achievement icon, rarity, title and subtitle, plus a fade at its bottom; and a footer with the
 * earned date. Every dp size is converted with AchievementDialogManager.density, so that value
 * must be set before any dialog is built.
 */
package com.tds.achievement.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tds.achievement.TapAchievementBean;

import sdk.common.core.utils.ResUtils;
import image.loader.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.locale.LocaleManager;

class AchievementDialog {
    Dialog dialog;//弹窗的Dialog

    public AchievementDialog(Activity context, TapAchievementBean tapAchievementBean, Pair<String, String> status) {
        buildLayout(context, tapAchievementBean, status);
    }


    /**
     * Returns false instead of throwing when no Dialog is held, so callers can test it before
     * deciding to build a new one.
     */
    public boolean isShowing() {
        if (null != dialog) return dialog.isShowing();
        return false;
    }

    public void show() {
        if (null != dialog) dialog.show();
    }


    /**
     * Builds the whole view tree from top to bottom. A vertical LinearLayout stacks children in
     * the order they are added, so moving an addView call moves that section on screen.
     */
    private void buildLayout(Activity context, TapAchievementBean tapAchievementBean, Pair<String, String> status) {
        LinearLayout root = new LinearLayout(context);
        GradientDrawable bd = new GradientDrawable();
        bd.setCornerRadius(ResUtils.dp2px(AchievementDialogManager.density, 16));
        bd.setColor(0xFFFFFFFF);
        root.setBackground(bd);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout titleParent = new LinearLayout(context);
        titleParent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResUtils.dp2px(AchievementDialogManager.density, 68)));
        bd = new GradientDrawable();
        int dp16 = ResUtils.dp2px(AchievementDialogManager.density, 16);
        // The radii are x/y pairs in the order top-left, top-right, bottom-right, bottom-left.
        // Only the header's top corners are rounded, to match the card's 16dp corners, while its
        // bottom edge meets the divider squarely.
        bd.setCornerRadii(new float[]{dp16, dp16, dp16, dp16, 0, 0, 0, 0});
        bd.setColor(0xFFFAFAFA);
        titleParent.setBackground(bd);


        RoundedImageView titleIcon = new RoundedImageView(context);
        LinearLayout.LayoutParams newLp = new LinearLayout.LayoutParams(ResUtils.dp2px(AchievementDialogManager.density, 48), ResUtils.dp2px(AchievementDialogManager.density, 48));
        int dp10 = ResUtils.dp2px(AchievementDialogManager.density, 10);
        newLp.setMargins(dp10, dp10, dp10, dp10);
        titleIcon.setLayoutParams(newLp);
        titleIcon.setRadius(ResUtils.dp2px(AchievementDialogManager.density, 11));
        titleIcon.setImageDrawable(ResUtils.getAppIcon(context));
        titleParent.addView(titleIcon);


        LinearLayout titleText = new LinearLayout(context);
        titleText.setOrientation(LinearLayout.VERTICAL);

        // Width 0 with weight 1 lets the title column take all the width left after the 48dp icon
        // with its margins and the 44dp close button, which pushes the close button to the right
        // edge.
        newLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        titleText.setGravity(Gravity.CENTER_VERTICAL);
        titleText.setLayoutParams(newLp);

        TextView floatTitle = new TextView(context);
        floatTitle.setTextColor(0XFF000000);
        floatTitle.setTextSize(14);
        floatTitle.setText(ResUtils.getAppName(context));
        floatTitle.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.addView(floatTitle);

        TextView statusText = new TextView(context);
        newLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int dp4 = ResUtils.dp2px(AchievementDialogManager.density, 4);
        newLp.topMargin = dp4;

        statusText.setTextColor(0XFF999999);
        statusText.setTextSize(12);
        // The status format string receives the pair's first and second values in that order.
        // String.format prints a null field as the text "null".
        statusText.setText(String.format(ResUtils.getString(context, "tds_achievement_string_dialog_status"), status.first, status.second));
        titleText.addView(statusText, newLp);

        titleParent.addView(titleText);


        ImageView close = new ImageView(context);
        close.setImageResource(ResUtils.getDrawableId(context, "ic_achievement_close"));
        int dp11 = ResUtils.dp2px(AchievementDialogManager.density, 11);
        int dp12 = ResUtils.dp2px(AchievementDialogManager.density, 12);
        close.setPadding(dp12, dp11, dp12, dp11);
        close.setLayoutParams(new ViewGroup.LayoutParams(ResUtils.dp2px(AchievementDialogManager.density, 44), ResUtils.dp2px(AchievementDialogManager.density, 42)));
        titleParent.addView(close);

        // The close button dismisses through a DismissOnClickListener that holds this wrapper, not
        // the raw Dialog.
        close.setOnClickListener(new DismissOnClickListener(this));

        root.addView(titleParent);

        View titleDivider = new View(context);
        titleDivider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResUtils.dp2px(AchievementDialogManager.density, 1)));
        titleDivider.setBackgroundColor(0XFFEEEEEE);
        root.addView(titleDivider);


        FrameLayout scrollableWrapper = new FrameLayout(context);
        // Height 0 with weight 1 makes the scroll area fill whatever the fixed header, divider and
        // date footer leave inside the square card. Long subtitles then scroll instead of pushing
        // the date out of the card.
        newLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        newLp.weight = 1;
        scrollableWrapper.setLayoutParams(newLp);


        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        LinearLayout achievementContent = new LinearLayout(context);
        achievementContent.setOrientation(LinearLayout.VERTICAL);
        achievementContent.setGravity(Gravity.CENTER_HORIZONTAL);
        achievementContent.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        );


        LinearLayout iconViewContainer = new LinearLayout(context);
        newLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        newLp.topMargin = ResUtils.dp2px(AchievementDialogManager.density, 11);
        iconViewContainer.setLayoutParams(newLp);
        iconViewContainer.setGravity(Gravity.CENTER_HORIZONTAL);

        // true selects the larger detail layout of AchievementIconView: a 178x136dp frame with a
        // 100dp icon instead of 150x108dp with 72dp.
        AchievementIconView icon = new AchievementIconView(context, true);
        icon.bindBean(tapAchievementBean);
        iconViewContainer.addView(icon);
        achievementContent.addView(iconViewContainer);


        // 稀有程度
        TextView rarityText = new TextView(context);
        rarityText.setTextColor(0XFF000000);
        rarityText.setTextSize(10);
        newLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int dp17 = ResUtils.dp2px(AchievementDialogManager.density, 17);
        newLp.topMargin = dp17;
        rarityText.setLayoutParams(newLp);

        // 稀有度小于 .001 处理为 <0.1%
        if (tapAchievementBean.getStats().getRarity() < 0.001) {
            rarityText.setText(ResUtils.getString(context, "tds_achievement_string_dialog_percent_low"));
        } else {
            rarityText.setText(String.format(ResUtils.getString(context, "tds_achievement_string_dialog_percent"), (tapAchievementBean.getStats().getRarity() * 100)));
        }
        achievementContent.addView(rarityText);


        // A hidden achievement that is not fully reached keeps the rarity line's space (INVISIBLE
        // rather than GONE), so the title below stays in the same place.
        if (!tapAchievementBean.isFullReached() && !tapAchievementBean.isVisible()) {
            rarityText.setVisibility(View.INVISIBLE);
        }

        TextView mainTitle = new TextView(context);
        mainTitle.setTextColor(0XFF000000);
        mainTitle.setTextSize(14);
        mainTitle.setTypeface(Typeface.DEFAULT_BOLD);
        newLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int dp20 = ResUtils.dp2px(AchievementDialogManager.density, 20);
        newLp.topMargin = dp20;
        newLp.leftMargin = dp20;
        newLp.rightMargin = dp20;
        mainTitle.setLayoutParams(newLp);
        mainTitle.setGravity(Gravity.CENTER);

        // Same hidden-and-unreached test as for rarity. Such achievements show fixed placeholder
        // title and subtitle strings instead of the bean's own text.
        if (!tapAchievementBean.isFullReached() && !tapAchievementBean.isVisible()) {
            mainTitle.setText(ResUtils.getString(context, "tds_achievement_string_invisible_title"));
        } else {
            mainTitle.setText(tapAchievementBean.getTitle());
        }
        achievementContent.addView(mainTitle);


        TextView subTitle = new TextView(context);
        subTitle.setTextColor(0XFF999999);
        subTitle.setTextSize(12);
        newLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int dp4_tips = ResUtils.dp2px(AchievementDialogManager.density, 4);
        newLp.topMargin = dp4_tips;
        int dp10_tips = ResUtils.dp2px(AchievementDialogManager.density, 10);
        newLp.leftMargin = dp10_tips;
        newLp.rightMargin = dp10_tips;
        newLp.bottomMargin = dp10_tips;
        subTitle.setLayoutParams(newLp);
        subTitle.setGravity(Gravity.CENTER);

        if (!tapAchievementBean.isFullReached() && !tapAchievementBean.isVisible()) {
            // 描述
            subTitle.setText(ResUtils.getString(context, "tds_achievement_string_invisible_subtitle"));
        } else {
            subTitle.setText(tapAchievementBean.getSubTitle());
        }
        achievementContent.addView(subTitle);


        scrollView.addView(achievementContent);
        scrollableWrapper.addView(scrollView);

        // The gradient runs from transparent to opaque white. FrameLayout draws it over the bottom
        // 12dp of the scroll view, so content fades out as it scrolls toward the footer.
        View shadow = new View(context);
        bd = new GradientDrawable();
        bd.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        bd.setColors(new int[]{0x00ffffff, 0xffffffff});
        shadow.setBackground(bd);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResUtils.dp2px(AchievementDialogManager.density, 12));
        lp.gravity = Gravity.BOTTOM;
        shadow.setLayoutParams(lp);
        scrollableWrapper.addView(shadow);

        root.addView(scrollableWrapper);


        // 底部时间
        TextView dateText = new TextView(context);
        dateText.setTextColor(0XFFC8C8C8);
        dateText.setTextSize(10);
        newLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        newLp.gravity = Gravity.CENTER_HORIZONTAL;
        int dp6 = ResUtils.dp2px(AchievementDialogManager.density, 6);
        newLp.topMargin = dp6;
        int dp12_tips = ResUtils.dp2px(AchievementDialogManager.density, 12);
        newLp.bottomMargin = dp12_tips;
        dateText.setLayoutParams(newLp);

        // The date is filled in only for fully reached achievements. Otherwise the TextView is
        // still added empty and keeps its 6dp and 12dp margins.
        if (tapAchievementBean.isFullReached()) {
            SimpleDateFormat formatter;
            // Any locale name containing "zh" gets the numeric year.month.day pattern; all others
            // get the English month-name pattern. getReachedTime is used as milliseconds since the
            // epoch by the Date constructor.
            if (!LocaleManager.getLocaleName().contains("zh")) {
                formatter = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
            } else {
                formatter = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINESE);
            }
            Date date = new Date(tapAchievementBean.getReachedTime());
            String formattedDate = formatter.format(date);
            dateText.setText(String.format(ResUtils.getString(context, "tds_achievement_string_dialog_earned_date"), formattedDate));
        }
        root.addView(dateText);

        // A transparent outer frame that setContentView stretches to MATCH_PARENT, so the
        // fixed-size card inside can be centered with gravity.
        FrameLayout rootParent = new FrameLayout(context);
        // The card is a square whose side is the screen width minus 48dp, leaving 24dp on each
        // side. For example, if dp2px turns 48dp into 144px, a 1080px-wide screen gives a
        // 936x936px card.
        int max = ResUtils.getScreenWidth(context) - ResUtils.dp2px(AchievementDialogManager.density, 48);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(max, max);
        lp2.gravity = Gravity.CENTER;
        root.setLayoutParams(lp2);

        rootParent.addView(root);


        // The Dialog is created with the Activity context, so its window is tied to that Activity.
        dialog = new Dialog(context);
        // 隐藏标题栏
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Content is MATCH_PARENT, so the dialog window's own sizing decides the outer frame's
        // extent. The card itself stays the computed square.
        dialog.setContentView(rootParent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 背景透明
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //隐藏上截线
        hideTitleDivider(dialog);

    }


    /**
     * Hands out the Dialog's window so callers such as WindowUtils can adjust it before and after
     * show().
     */
    public Window getWindow() {
        return null != dialog ? dialog.getWindow() : null;
    }


    /**
     * Looks up the platform's title divider by resource name at runtime and makes it transparent
     * if it exists. Any exception during the lookup is printed and swallowed, so it does not stop
     * the dialog from being built.
     */
    public static void hideTitleDivider(Dialog dialog) {
        try {
            final Context context = dialog.getContext();
            final Resources resources = context.getResources();
            // getIdentifier returns 0 when the name is unknown. The null check below covers a
            // lookup that finds no view.
            final int resId = resources.getIdentifier("android:id/titleDivider", null, null);
            final View titleDivider = dialog.findViewById(resId);
            if (titleDivider != null) {
                // 隐藏titleDivider
                titleDivider.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }
}
