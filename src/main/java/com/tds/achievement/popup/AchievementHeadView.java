/*
 * Draws the list header: an achievement icon with a large progress count and a smaller "/total",
 * plus an optional "unlocked" badge made of an icon and a VerticalTextView label. initLayout
 * builds the whole tree once for the chosen orientation. setProgress runs on each bind to fill in
 * the numbers and to show or hide the badge. In horizontal mode the header is a row holding the
 * stacked icon and count, with the badge column to their right. In vertical mode it is a column
 * with icon and count side by side and the badge row below.
 */
package com.tds.achievement.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sdk.common.core.utils.ResUtils;

/**
 * @Description 成就头部统计
 */
class AchievementHeadView extends LinearLayout {

    /**
     * Kept as fields because setProgress updates them after construction. unlockedLayout is shown
     * or hidden as a whole.
     */
    TextView countView;
    TextView totalView;
    LinearLayout unlockedLayout;

    public AchievementHeadView(Context context) {
        super(context);
        initLayout(false);

    }

    private void initLayout(boolean horizontal) {
        Context context = getContext();
        if (horizontal) {
            setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setOrientation(HORIZONTAL);
        } else {
            setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setOrientation(VERTICAL);
        }
        setGravity(Gravity.CENTER);

        // The inner layout runs across the outer direction: horizontal lists stack the icon over
        // the count, and vertical lists put them side by side.
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setGravity(Gravity.CENTER);
        if (horizontal) {
            contentLayout.setOrientation(VERTICAL);
        } else {
            contentLayout.setOrientation(HORIZONTAL);
        }
        ImageView headImage = new ImageView(context);

        int iconSize = ResUtils.dp2px(getContext(), 48);
        headImage.setLayoutParams(new ViewGroup.LayoutParams(iconSize, iconSize));
        int id = ResUtils.getDrawableId(context, "ic_achievement_landing_icon");
        headImage.setImageResource(id);

        LinearLayout countLayout = new LinearLayout(context);
        countLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Bottom gravity lines up the size-30 count and the size-14 total on their lower edge, so
        // "7" and "/20" read as one figure.
        countLayout.setGravity(Gravity.BOTTOM);

        countView = new TextView(context);
        countView.setTextColor(Color.BLACK);
        countView.setTextSize(30);
        countView.setSingleLine();

        totalView = new TextView(context);
        totalView.setTextColor(Color.BLACK);
        totalView.setTextSize(14);
        totalView.setSingleLine();

        countLayout.addView(countView);
        countLayout.addView(totalView);

        contentLayout.addView(headImage);
        contentLayout.addView(countLayout);

        unlockedLayout = new LinearLayout(context);
        unlockedLayout.setGravity(Gravity.CENTER);
        if (horizontal) {
            unlockedLayout.setOrientation(VERTICAL);

            // In horizontal mode the badge sits dp2px(50) after the count with dp2px(8) after it.
            // In vertical mode it sits dp2px(30) below with dp2px(8) under it.
            LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(ResUtils.dp2px(getContext(), 50), 0, ResUtils.dp2px(getContext(), 8), 0);
            unlockedLayout.setLayoutParams(layoutParams);
        } else {
            unlockedLayout.setOrientation(HORIZONTAL);

            LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, ResUtils.dp2px(getContext(), 30),
                    0, ResUtils.dp2px(getContext(), 8));
            unlockedLayout.setLayoutParams(layoutParams);
        }
        ImageView unlockedImage = new ImageView(context);

        int size = ResUtils.dp2px(getContext(), 12);
        unlockedImage.setImageResource(ResUtils.getDrawableId(context, "ic_achievement_reach"));
        unlockedImage.setLayoutParams(new ViewGroup.LayoutParams(size, size));

        LayoutParams paramsVertical = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        VerticalTextView unlockedTextView = new VerticalTextView(context, horizontal);
        unlockedTextView.setTextSize(10);
        String title = ResUtils.getString(getContext(), "tds_achievement_string_unlocked");
        unlockedTextView.setCustomText(title);

        if (horizontal) {
            paramsVertical.setMargins(0, ResUtils.dp2px(getContext(), 2), 0, 0);
            // setEms(1) limits the label to about one character width in horizontal mode, so its
            // text wraps into a narrow column.
            unlockedTextView.setEms(1);
        } else {
            paramsVertical.setMargins(ResUtils.dp2px(getContext(), 2), 0, 0, 0);
        }
        unlockedTextView.setLayoutParams(paramsVertical);
        unlockedTextView.setTextColor(Color.BLACK);
        unlockedTextView.setTypeface(Typeface.DEFAULT_BOLD);

        unlockedLayout.addView(unlockedImage);
        unlockedLayout.addView(unlockedTextView);

        addView(contentLayout);
        addView(unlockedLayout);
    }

    public AchievementHeadView(Context context, boolean horizontal) {
        super(context);
        initLayout(horizontal);
    }

    /**
     * For example, setProgress(7, 20, true) shows "7" and "/20" with the badge visible. false uses
     * GONE, so the badge also gives up its space. The adapter passes the header item's locked
     * field as hasUnlock.
     */
    public void setProgress(int progress, int total, boolean hasUnlock) {
        countView.setText(String.valueOf(progress));
        totalView.setText("/" + total);
        if (hasUnlock) {
            unlockedLayout.setVisibility(VISIBLE);
        } else {
            unlockedLayout.setVisibility(GONE);
        }
    }
}
