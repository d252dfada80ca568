/*
 * Builds one achievement card in code: an icon area, a bold single-line title and a grey subtitle
 * of up to two lines, stacked on a card background. Its size is set once from the screen width.
 * bindCard runs on every bind to apply the padding and corner rounding for the card's place in the
 * list and to fill in the text and icon. Achievements that are neither fully reached nor visible
 * show fixed hidden-title strings instead of their own text, but their icon is still bound.
 */
package com.tds.achievement.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tds.achievement.TapAchievementBean;

import sdk.common.core.utils.ResUtils;

/**
 * @Description 成就列表 item card
 */
class AchievementCardView extends FrameLayout {
    /**
     * Corner codes stored in AchievementListItem.value. bindCard turns each one into padding and
     * corner radii, and a code outside 0 to 11 leaves the padding untouched and the corners
     * square.
     */
    public static final int ROUND_TOP_LEFT = 0; // 左上圆角
    public static final int ROUND_TOP_RIGHT = 1; // 右上圆角
    public static final int ROUND_BOTTOM_LEFT = 2; // 左下角
    public static final int ROUND_BOTTOM_RIGHT = 3; // 右下角圆角
    public static final int PAD_LEFT = 4; // 左侧面留白
    public static final int PAD_RIGHT = 5; // 右侧面留白
    public static final int ROUND_LEFT = 6; // 左侧面圆角
    public static final int ROUND_RIGHT = 7; // 右侧面圆角
    public static final int ROUND_TOP = 8; // 顶部圆角
    public static final int ROUND_BOTTOM = 9; // 底部圆角
    public static final int PAD_TOP = 10; // 上侧面留白
    public static final int NO_PAD = 11; // 不留白

    AchievementIconView iconView;
    TextView titleView;
    TextView subtitleView;

    public AchievementCardView(Context context) {
        super(context);
        initLayout(false);
    }

    private void initLayout(boolean horizontal) {
        // Clearing the children first means a repeated call rebuilds the card instead of stacking
        // a second one.
        removeAllViews();
        // The context must be an Activity or the cast throws. On a 1080-wide screen (1080 - 20) /
        // 2 = 530, used as the width in a horizontal list and as the height in a vertical one.
        int width = (ResUtils.getScreenWidth((Activity) getContext()) - 20) / 2;
        if (horizontal) {
            setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
        } else {
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, width));
        }

        LinearLayout cardLayout = new LinearLayout(getContext());
        cardLayout.setOrientation(LinearLayout.VERTICAL);
        cardLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        cardLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cardLayout.setBackgroundResource(ResUtils.getDrawableId(getContext(), "ic_achievement_card_bg"));

        // The icon area gets a fixed height of dp2px(108), so the title starts at the same height
        // whatever the icon view measures.
        LinearLayout iconLayout = new LinearLayout(getContext());
        LayoutParams iconLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, ResUtils.dp2px(getContext(), 108));
        int margins = ResUtils.dp2px(getContext(), 6);
        iconLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        iconLayoutParams.setMargins(margins, ResUtils.dp2px(getContext(), 3), margins, 0);
        iconView = new AchievementIconView(getContext());
        iconLayout.setLayoutParams(iconLayoutParams);
        iconLayout.addView(iconView);

        titleView = new TextView(getContext());
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(12);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(ResUtils.dp2px(getContext(), 12), ResUtils.dp2px(getContext(), 5), ResUtils.dp2px(getContext(), 12), 0);
        titleParams.gravity = Gravity.CENTER_HORIZONTAL;
        titleView.setLayoutParams(titleParams);
        // Long titles stay on one line and end in an ellipsis. Subtitles wrap to two lines before
        // doing the same.
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        subtitleView = new TextView(getContext());
        subtitleView.setTextColor(0xff999999);
        subtitleView.setTextSize(10);

        LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        subtitleParams.setMargins(ResUtils.dp2px(getContext(), 12), ResUtils.dp2px(getContext(), 4), ResUtils.dp2px(getContext(), 12), 0);
        subtitleParams.gravity = Gravity.CENTER_HORIZONTAL;
        subtitleView.setLayoutParams(subtitleParams);
        subtitleView.setGravity(Gravity.CENTER);
        subtitleView.setMaxLines(2);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);

        cardLayout.addView(iconLayout);
        cardLayout.addView(titleView);
        cardLayout.addView(subtitleView);
        addView(cardLayout);


    }

    public AchievementCardView(Context context, boolean horizontal) {
        super(context);
        initLayout(horizontal);
    }

    /**
     * @param corner 圆角类型
     */
    public void bindCard(TapAchievementBean bean, int corner) {

        // py is dp2px(3) and px is dp2px(6). Each case passes padding as left, top, right, bottom,
        // so ROUND_TOP_LEFT gets py on the left and px on top.
        int py = ResUtils.dp2px(getContext(), 3);
        int px = ResUtils.dp2px(getContext(), 6);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xfff2f2f2);
        int radius = ResUtils.dp2px(getContext(), 10);
        // GradientDrawable reads radii as x,y pairs for top-left, top-right, bottom-right and
        // bottom-left, so indexes 0-1 are top-left and 6-7 are bottom-left. This all-zero default
        // stays for PAD_LEFT, PAD_RIGHT, PAD_TOP, NO_PAD and unknown codes, giving square corners.
        float[] radii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        switch (corner) {
            case ROUND_TOP_LEFT:
                setPadding(py, px, 0, 0);
                radii = new float[8];
                radii[1] = radii[0] = radius;
                radii[2] = 0;
                radii[3] = 0;
                radii[4] = 0;
                radii[5] = 0;
                radii[6] = 0;
                radii[7] = 0;
                break;
            case ROUND_TOP_RIGHT:
                setPadding(0, px, py, 0);
                radii = new float[8];
                radii[0] = 0;
                radii[1] = 0;
                radii[3] = radii[2] = radius;
                radii[4] = 0;
                radii[5] = 0;
                radii[6] = 0;
                radii[7] = 0;
                break;
            case ROUND_BOTTOM_LEFT:
                setPadding(py, 0, 0, 0);
                radii = new float[8];
                radii[0] = 0;
                radii[1] = 0;
                radii[2] = 0;
                radii[3] = 0;
                radii[4] = 0;
                radii[5] = 0;
                radii[7] = radii[6] = radius;
                break;
            case ROUND_BOTTOM_RIGHT:
                setPadding(0, 0, py, 0);
                radii = new float[8];
                radii[0] = 0;
                radii[1] = 0;
                radii[2] = 0;
                radii[3] = 0;
                radii[5] = radii[4] = radius;
                radii[6] = 0;
                radii[7] = 0;
                break;

            case PAD_LEFT:
                setPadding(py, 0, 0, 0);

                break;
            case PAD_RIGHT:
                setPadding(0, 0, py, 0);
                break;

            // ROUND_LEFT rounds a whole side, top-left and bottom-left (pairs 0-1 and 6-7), and
            // doubles the top padding to 2 * py.
            case ROUND_LEFT:
                setPadding(py, 2 * py, 0, 0);
                radii = new float[8];
                radii[0] = radius;
                radii[1] = radius;
                radii[2] = 0;
                radii[3] = 0;
                radii[4] = 0;
                radii[5] = 0;
                radii[6] = radius;
                radii[7] = radius;
                break;

            case ROUND_RIGHT:
                setPadding(0, 2 * py, py, 0);
                radii = new float[8];
                radii[0] = 0;
                radii[1] = 0;
                radii[2] = radius;
                radii[3] = radius;
                radii[4] = radius;
                radii[5] = radius;
                radii[6] = 0;
                radii[7] = 0;
                break;

            // ROUND_TOP and ROUND_BOTTOM round both corners of one edge and pad both sides with
            // py. Only ROUND_TOP adds 2 * py above.
            case ROUND_TOP:
                setPadding(py, 2 * py, py, 0);
                radii = new float[8];
                radii[0] = radius;
                radii[1] = radius;
                radii[2] = radius;
                radii[3] = radius;
                radii[4] = 0;
                radii[5] = 0;
                radii[6] = 0;
                radii[7] = 0;
                break;

            case ROUND_BOTTOM:
                setPadding(py, 0, py, 0);
                radii = new float[8];
                radii[0] = 0;
                radii[1] = 0;
                radii[2] = 0;
                radii[3] = 0;
                radii[4] = radius;
                radii[5] = radius;
                radii[6] = radius;
                radii[7] = radius;
                break;


            case PAD_TOP:
                setPadding(0, px, 0, 0);
                break;
            case NO_PAD:
                setPadding(0, 0, 0, 0);
                break;
        }

        // A new drawable is set on each bind, so a recycled card never keeps the corners of its
        // previous row.
        drawable.setCornerRadii(radii);
        setBackground(drawable);

        // With a null bean only the background changes, so a recycled card keeps its earlier
        // title, subtitle and icon.
        if (bean != null) {
            // An achievement that is neither fully reached nor visible shows the invisible-title
            // resource strings. The icon is still bound below in both cases.
            if (bean.isFullReached() || bean.isVisible()) {
                titleView.setText(bean.getTitle());
                subtitleView.setText(bean.getSubTitle());
            } else {
                String invisibleTitle = ResUtils.getString(getContext(), "tds_achievement_string_invisible_title");
                titleView.setText(invisibleTitle);
                String invisibleSubTitle = ResUtils.getString(getContext(), "tds_achievement_string_invisible_subtitle");
                subtitleView.setText(invisibleSubTitle);
            }
            iconView.bindBean(bean);
        }

    }

}
