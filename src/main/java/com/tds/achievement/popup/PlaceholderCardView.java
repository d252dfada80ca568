/*
 * Draws a grey skeleton card, used as the list footer, with the same outer size as
 * AchievementCardView. initLayout places a rounded light background, a square icon block and two
 * short bars on a FrameLayout, positioning each by its top margin rather than in a linear flow.
 * applyPosition then sets the outer padding and corner radii for the code taken from the footer
 * item. It reads the horizontal flag only in its fallback branch.
 */
package com.tds.achievement.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import sdk.common.core.utils.ResUtils;

class PlaceholderCardView extends FrameLayout {

    public PlaceholderCardView(Context context) {
        super(context);
        initLayout(false);

    }

    private void initLayout(boolean horizontal) {
        // Same width formula as AchievementCardView, so the placeholder takes one card slot: (1080
        // - 20) / 2 = 530 on a 1080-wide screen. The context must be an Activity for the cast.
        int width = (ResUtils.getScreenWidth((Activity) getContext()) - 20) / 2;
        if (horizontal) {
            setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
        } else {
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, width));
        }
        View cardBgView = new View(getContext());
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(0xfffafafa);
        gradientDrawable.setCornerRadius(ResUtils.dp2px(getContext(), 6));
        cardBgView.setBackground(gradientDrawable);
        cardBgView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(cardBgView);

        // Every child is placed by a fixed top margin and centred horizontally: the dp2px(72) icon
        // block starts at dp2px(21), the title bar at dp2px(114), and the narrower subtitle bar at
        // dp2px(133).
        View iconView = new View(getContext());
        int size = ResUtils.dp2px(getContext(), 72);
        LayoutParams iconParams = new LayoutParams(size, size);
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;
        iconParams.topMargin = ResUtils.dp2px(getContext(), 21);
        iconView.setLayoutParams(iconParams);
        iconView.setBackgroundResource(ResUtils.getDrawableId(getContext(), "ic_achievement_card_placeholder_icon"));
        addView(iconView);

        View titleView = new View(getContext());
        LayoutParams titleParams = new LayoutParams(ResUtils.dp2px(getContext(), 80), ResUtils.dp2px(getContext(), 10));
        titleParams.gravity = Gravity.CENTER_HORIZONTAL;
        titleParams.topMargin = ResUtils.dp2px(getContext(), 114);
        titleView.setLayoutParams(titleParams);
        GradientDrawable titleBg = new GradientDrawable();
        titleBg.setColor(0xfff2f2f2);
        titleBg.setCornerRadius(ResUtils.dp2px(getContext(), 6));
        titleView.setBackground(titleBg);
        addView(titleView);

        View subtitleView = new View(getContext());
        LayoutParams sParams = new LayoutParams(ResUtils.dp2px(getContext(), 62), ResUtils.dp2px(getContext(), 10));
        sParams.gravity = Gravity.CENTER_HORIZONTAL;
        sParams.topMargin = ResUtils.dp2px(getContext(), 133);
        subtitleView.setLayoutParams(sParams);
        GradientDrawable bgSub = new GradientDrawable();
        bgSub.setColor(0xfff2f2f2);
        bgSub.setCornerRadius(ResUtils.dp2px(getContext(), 6));
        subtitleView.setBackground(bgSub);
        addView(subtitleView);
    }

    public PlaceholderCardView(Context context, boolean horizontal) {
        super(context);
        initLayout(horizontal);
        // Assigned after initLayout, which does not read it. Only applyPosition uses it.
        this.horizontal = horizontal;
    }

    private boolean horizontal;

    /**
     * Footer codes from AchievementListItem.createFooter reach three branches. ROUND_RIGHT rounds
     * top-right and bottom-right, ROUND_BOTTOM rounds both bottom corners, and any other code,
     * ROUND_BOTTOM_RIGHT included, takes the last branch.
     */
    public void applyPosition(int corner) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xfff2f2f2);
        float[] radii;
        int radius = ResUtils.dp2px(getContext(), 10);
        int py = ResUtils.dp2px(getContext(), 3);
        int px = ResUtils.dp2px(getContext(), 6);
        // Padding is passed as left, top, right, bottom, so ROUND_RIGHT pads py on the left and px
        // on the other three sides.
        if (corner == AchievementCardView.ROUND_RIGHT) {
            setPadding(py, px, px, px);
            radii = new float[8];
            radii[0] = 0;
            radii[1] = 0;
            radii[2] = radius;
            radii[3] = radius;
            radii[4] = radius;
            radii[5] = radius;
            radii[6] = 0;
            radii[7] = 0;
            drawable.setCornerRadii(radii);
        } else if (corner == AchievementCardView.ROUND_BOTTOM) {
            setPadding(px, 0, px, px);
            radii = new float[8];
            radii[0] = 0;
            radii[1] = 0;
            radii[2] = 0;
            radii[3] = 0;
            radii[4] = radius;
            radii[5] = radius;
            radii[6] = radius;
            radii[7] = radius;
            drawable.setCornerRadii(radii);
        } else {
            // In a horizontal list this fallback sets only the padding, and the background gets no
            // corner radii. In a vertical list it rounds the bottom-right corner (pair 4-5).
            if (horizontal) {
                setPadding(py, 0, px, px);
            } else {
                setPadding(py, 0, px, px);
                radii = new float[8];
                radii[0] = 0;
                radii[1] = 0;
                radii[2] = 0;
                radii[3] = 0;
                radii[5] = radii[4] = radius;
                radii[6] = 0;
                radii[7] = 0;
                drawable.setCornerRadii(radii);
            }
        }
        setBackground(drawable);
    }

}
