/*
 * Draws one achievement badge as a FrameLayout of stacked layers: the icon, highlight and shape
 * covers, a translucent shade whose height shows remaining progress, a crown, a percent bubble,
 * leaves, a level badge and a rarity label row. The detailed flag fixes all sizes once, in
 * initViews. bindBean then sets images, visibility, texts and the shade height from a
 * TapAchievementBean, and it can run again on the same view. applyRarity maps the stats level to
 * badge, label and leaves resources. Children are added in z-order, so later layers draw on top.
 */
package com.tds.achievement.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tds.achievement.TapAchievementBean;

import sdk.common.core.utils.ResUtils;
import image.loader.RequestManager;

/**
 * 成就图标显示视图
 * 解析 TapAchievementBean 并显示成就图标（不是徽章图标）
 * 当进度为 0 时不会显示进度条（当前为灰，解锁后为彩色的从下而上填充的过度条）
 * 当进度小于 1 时不会显示气泡（显示当前所达成步长的百分比）
 *
 */
class AchievementIconView
        extends FrameLayout {
    // 成就图像
    ImageView icon;
    // 高亮覆盖层
    ImageView highlightCover;
    // 覆盖层, 完成全部成就时为六边形, 否则为圆形
    ImageView hexagonCover;
    // 皇冠
    ImageView crown;
    // 进度遮罩, 半透明白色, 高度为 尺寸 * (总步数 - 已完成步骤) / 总步数
    View progressShade;
    // 进度气泡背景
    ImageView progressBubble;
    // 进度文本
    TextView progressText;
    // 装饰叶子, 仅超稀有时显示
    ImageView leaves;
    // 稀有度等级图标
    ImageView levelBadge;

    //#region 稀有度视图
    ImageView rarityLeft;/*稀有度左部图片*/
    TextView rarityText;/*稀有度文本*/
    ImageView rarityRight;/*稀有度右侧图片*/
    //#endregion


    boolean detailed = false;// 是否是详情页

    /**
     * Compact variant with detailed left false: a 150x108dp frame and a 72dp icon.
     */
    public AchievementIconView(Context context) {
        super(context);
        initViews();
    }

    /**
     * detailed is assigned before initViews because initViews reads it to choose every size.
     */
    public AchievementIconView(Context context, boolean detailed) {
        super(context);
        this.detailed = detailed;
        initViews();
    }

    /**
     * removeAllViews clears any earlier children, so running this again does not stack duplicate
     * layers.
     */
    private void initViews() {
        removeAllViews();

        int dp108 = ResUtils.dp2px(AchievementDialogManager.density, 108);
        int dp136 = ResUtils.dp2px(AchievementDialogManager.density, 136);
        // 外部窗口大小设置
        this.setLayoutParams(new LayoutParams(
                ResUtils.dp2px(AchievementDialogManager.density, detailed ? 178 : 150), detailed ? dp136 : dp108));


        this.icon = new ImageView(this.getContext());
        int iconSize = ResUtils.dp2px(AchievementDialogManager.density, detailed ? 100 : 72);
        FrameLayout.LayoutParams newLp = new FrameLayout.LayoutParams(iconSize, iconSize);
        int dp21 = ResUtils.dp2px(AchievementDialogManager.density, 21);
        // This one LayoutParams object is shared by icon, highlightCover and hexagonCover, so the
        // two covers always match the icon's size and 21dp top offset.
        newLp.topMargin = dp21;
        newLp.gravity = Gravity.CENTER_HORIZONTAL;
        this.icon.setLayoutParams(newLp);
        this.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);

        this.highlightCover = new ImageView(this.getContext());
        this.highlightCover.setLayoutParams(newLp);
        this.highlightCover.setImageResource(ResUtils.getDrawableId(this.getContext(), "ic_achievement_icon_highlight_cover"));


        this.hexagonCover = new ImageView(this.getContext());
        this.hexagonCover.setLayoutParams(newLp);
        this.hexagonCover.setImageResource(ResUtils.getDrawableId(this.getContext(), "ic_achievement_icon_hexagon_cover"));

        this.crown = new ImageView(this.getContext());
        this.crown.setImageResource(ResUtils.getDrawableId(this.getContext(), "ic_achievement_full_crown"));
        int dp14 = ResUtils.dp2px(AchievementDialogManager.density, 14);
        newLp = new FrameLayout.LayoutParams(dp14, dp14);
        newLp.gravity = Gravity.END | Gravity.TOP;
        int dp13 = ResUtils.dp2px(AchievementDialogManager.density, 13);
        newLp.topMargin = dp13;
        // The 47dp right margin places the crown near the icon's top-right corner inside the wider
        // frame.
        newLp.rightMargin = ResUtils.dp2px(AchievementDialogManager.density, 47);
        this.crown.setLayoutParams(newLp);


        this.progressShade = new View(this.getContext());
        // The shade starts with height 0 and the icon's 21dp top offset. bindBean sets its real
        // height from progress, and it grows down from the icon's top edge.
        newLp = new FrameLayout.LayoutParams(iconSize, 0);
        dp21 = ResUtils.dp2px(AchievementDialogManager.density, 21);
        newLp.topMargin = dp21;
        newLp.gravity = Gravity.CENTER_HORIZONTAL;
        this.progressShade.setLayoutParams(newLp);
        this.progressShade.setBackground(createShade());


        // 气泡背景
        this.progressBubble = new ImageView(this.getContext());
        int dp34 = ResUtils.dp2px(AchievementDialogManager.density, 34);
        newLp = new FrameLayout.LayoutParams(dp34, dp34);
        newLp.gravity = Gravity.END | Gravity.TOP;
        int dp9 = ResUtils.dp2px(AchievementDialogManager.density, 9);
        newLp.topMargin = dp9;
        this.progressBubble.setLayoutParams(newLp);

        this.progressBubble.setImageResource(ResUtils.getDrawableId(this.getContext(), "ic_achievement_progress_bubble"));
        // 气泡显示
        this.progressBubble.setVisibility(GONE);

        // 气泡文本
        this.progressText = new TextView(this.getContext());
        // The text reuses the bubble's params, so the percent is centered inside the same 34dp
        // square at the top-right.
        this.progressText.setLayoutParams(newLp);
        this.progressText.setTextColor(0XFFFFFFFF);
        this.progressText.setTextSize(12);
        this.progressText.setGravity(Gravity.CENTER);
        this.progressText.setIncludeFontPadding(false);
        // 气泡显示
        this.progressText.setVisibility(GONE);


        this.leaves = new ImageView(this.getContext());
        // The leaves span the same width as the frame's height value (136 or 108dp) and sit 17 or
        // 13dp above the bottom.
        newLp = new FrameLayout.LayoutParams(detailed ? dp136 : dp108, ResUtils.dp2px(AchievementDialogManager.density, 45));
        newLp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        newLp.bottomMargin = ResUtils.dp2px(AchievementDialogManager.density, detailed ? 17 : 13);
        this.leaves.setLayoutParams(newLp);
        this.leaves.setImageResource(ResUtils.getDrawableId(this.getContext(), detailed ? "ic_achievement_leaves_detail" : "ic_achievement_leaves"));
        this.leaves.setVisibility(GONE);
        this.levelBadge = new ImageView(this.getContext());
        this.levelBadge.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams newLp2 = new FrameLayout.LayoutParams(dp108, ResUtils.dp2px(AchievementDialogManager.density, 30));
        newLp2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // Only the detail layout lifts the badge 3dp off the bottom edge.
        if (detailed) newLp2.bottomMargin = ResUtils.dp2px(AchievementDialogManager.density, 3);
        this.levelBadge.setLayoutParams(newLp2);


        //#region 稀有度
        LinearLayout rarityLayout = new LinearLayout(this.getContext());
        newLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ResUtils.dp2px(AchievementDialogManager.density, 20));
        newLp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        newLp.bottomMargin = ResUtils.dp2px(AchievementDialogManager.density, detailed ? 10 : 7);
        rarityLayout.setLayoutParams(newLp);
        rarityLayout.setGravity(Gravity.CENTER);
        int dp18 = ResUtils.dp2px(AchievementDialogManager.density, 18);
        // One 18x18dp params object is shared by both side images. LinearLayout converts these
        // FrameLayout params to its own type when the views are added.
        newLp2 = new FrameLayout.LayoutParams(dp18, dp18);
        rarityLeft = new ImageView(this.getContext());
        rarityLeft.setLayoutParams(newLp2);
        rarityLeft.setScaleType(ImageView.ScaleType.FIT_XY);
        rarityRight = new ImageView(this.getContext());
        rarityRight.setLayoutParams(newLp2);
        rarityRight.setScaleType(ImageView.ScaleType.FIT_XY);

        rarityText = new TextView(this.getContext());
        rarityText.setTextColor(0XFFFFFFFF);
        rarityText.setTextSize(10);
        // setLetterSpacing exists only from API 21, so older devices keep the default spacing.
        if (Build.VERSION.SDK_INT >= 21) {
            rarityText.setLetterSpacing(-0.1f);
        }
        int dp2 = ResUtils.dp2px(AchievementDialogManager.density, 2);
        rarityText.setPadding(dp2, 0, dp2, 0);
        rarityLayout.addView(rarityLeft);
        rarityLayout.addView(rarityText);
        rarityLayout.addView(rarityRight);
        //#endregion


        // 加入布局
        this.addView(this.progressBubble);
        this.addView(this.progressText);
        this.addView(this.icon);
        this.addView(this.highlightCover);
        this.addView(this.hexagonCover);
        this.addView(this.progressShade);
        this.addView(this.crown);
        this.addView(this.leaves);
        this.addView(this.levelBadge);
        this.addView(rarityLayout);
    }

    /**
     * A null bean returns early and leaves whatever an earlier bind displayed.
     */
    public void bindBean(TapAchievementBean tapAchievementBean) {
        if (null == tapAchievementBean) return;
        // Reached or visible achievements load the remote icon with a placeholder and show their
        // rarity level. Hidden unreached ones get a fixed icon, and applyRarity(-1) clears the
        // badge and label.
        if (tapAchievementBean.isFullReached() || tapAchievementBean.isVisible()) {
            this.highlightCover.setVisibility(View.VISIBLE);
            // 加载图像
            RequestManager.getInstance(this.getContext()).load(tapAchievementBean.getAchieveIcon()).placeholder(ResUtils.getDrawableId(this.getContext(), "ic_achievement_icon_placeholder")).into(this.icon);
            applyRarity(tapAchievementBean.getStats().getLevel());
        } else {
            this.highlightCover.setVisibility(View.GONE);
            this.icon.setImageResource(ResUtils.getDrawableId(this.getContext(), "ic_achievement_icon_invisible"));
            applyRarity(-1);
        }

        // 显示皇冠
        if (tapAchievementBean.isFullAchievement()) {
            this.crown.setVisibility(View.VISIBLE);
            this.hexagonCover.setImageResource(ResUtils.getDrawableId(this.getContext(), "ic_achievement_icon_hexagon_cover"));
            this.hexagonCover.setVisibility(View.VISIBLE);
        } else {
            this.crown.setVisibility(View.GONE);
            this.hexagonCover.setImageResource(ResUtils.getDrawableId(this.getContext(), "ic_achievement_icon_round_cover"));
            this.hexagonCover.setVisibility(View.VISIBLE);
        }

        // 可见 && 未达成 && 总步数 > 1 && 达成步数 > 0 才显示小球
        if (!tapAchievementBean.isVisible() || tapAchievementBean.isFullReached() || tapAchievementBean.getStep() <= 1 || tapAchievementBean.getReachedStep() <= 0) {
            this.progressBubble.setVisibility(GONE);
            // 气泡文本
            this.progressText.setVisibility(GONE);
        } else {
            // 气泡显示
            this.progressBubble.setVisibility(VISIBLE);
            // 气泡文本
            this.progressText.setVisibility(VISIBLE);
        }


        // The shade follows only isVisible, so a fully reached achievement that is not visible
        // shows no shade.
        if (tapAchievementBean.isVisible()) {
            this.progressShade.setVisibility(View.VISIBLE);
        } else {
            this.progressShade.setVisibility(View.GONE);
        }

        // Integer percent, truncated: 2 of 3 steps gives 200 / 3 = 66, shown as "66" plus a small
        // "%". The text is set even when the bubble is hidden.
        String percentNum = "" + tapAchievementBean.getReachedStep() * 100 / tapAchievementBean.getStep();
        SpannableStringBuilder percent = withPercentSign(percentNum);
        this.progressText.setText(percent);

        FrameLayout.LayoutParams newLp = ((FrameLayout.LayoutParams) this.progressShade.getLayoutParams());
        // With no progress, the shade covers the whole icon (100 or 72dp). Otherwise it uses 85 or
        // 59dp scaled by the remaining fraction. For example, in the compact view with 3 of 4
        // steps done, if 59dp is 177px, the height is 177 * 1 / 4 = 44px; when all steps are done
        // it is 0.
        if (tapAchievementBean.getReachedStep() == 0) {
            newLp.height = ResUtils.dp2px(AchievementDialogManager.density, detailed ? 100 : 72);
        } else {
            int height = ResUtils.dp2px(AchievementDialogManager.density, detailed ? 85 : 59) * (tapAchievementBean.getStep() - tapAchievementBean.getReachedStep()) / tapAchievementBean.getStep();
            newLp.height = height;
        }
        this.progressShade.setLayoutParams(newLp);
    }

    /**
     * A flat translucent white fill. Only the view's height conveys progress.
     */
    private Drawable createShade() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(0XB3FFFFFF);
        return gradientDrawable;
    }


    /**
     * Appends a "%" sized at 8dp (the second argument of AbsoluteSizeSpan means dip units),
     * smaller than the 12sp number. For example, "66" becomes "66%" with a reduced sign.
     */
    private SpannableStringBuilder withPercentSign(String percentNum) {
        SpannableStringBuilder sb = new SpannableStringBuilder(percentNum);
        SpannableString ss = new SpannableString("%");
        AbsoluteSizeSpan size = new AbsoluteSizeSpan(8, true);
        ss.setSpan(size, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(ss);
        return sb;
    }


    /**
     * Before choosing resources, shrinks the label text 2px at a time until the uncommon string
     * measures at most 70dp wide. Only that string is measured, and the reduced size stays on the
     * TextView for later calls.
     */
    private void applyRarity(int level) {
        int max = ResUtils.dp2px(AchievementDialogManager.density, 70);
        while (!(this.rarityText.getPaint().measureText(ResUtils.getString(this.getContext(), "tds_achievement_string_rarity_uncommon")) <= max)) {
            int textSize = (int) rarityText.getTextSize();
            rarityText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 2);
        }
        // Levels 1 to 4 map to common, uncommon, rare and ultra rare resources, and only level 4
        // shows the leaves. Any other value, including the -1 passed for hidden achievements,
        // clears the badge, both side images and the text.
        switch (level) {
            case 1:
                this.levelBadge.setImageResource(ResUtils.getDrawableId(this.getContext(), "ic_achievement_level_common"));
                rarityLeft.setImageResource(ResUtils.getDrawableId(this.getContext(), "ic_achievement_rarity_common_left"));
                rarityText.setText(ResUtils.getString(this.getContext(), "tds_achievement_string_rarity_common"));
                rarityRight.setImageResource(ResUtils.getDrawableId(this.getContext(), "ic_achievement_rarity_common_right"));
                leaves.setVisibility(GONE);
                break;
            case 2:
                this.levelBadge.setImageResource(ResUtils.getDrawableId(this.getContext(), "ic_achievement_level_uncommon"));
                rarityLeft.setImageResource(ResUtils.getDrawableId(this.getContext(), "ic_achievement_rarity_uncommon_left"));
                rarityText.setText(ResUtils.getString(this.getContext(), "tds_achievement_string_rarity_uncommon"));
                rarityRight.setImageResource(ResUtils.getDrawableId(this.getContext(), "ic_achievement_rarity_uncommon_right"));
                leaves.setVisibility(GONE);
                break;
            case 3:
                this.levelBadge.setImageResource(ResUtils.getDrawableId(this.getContext(), "ic_achievement_level_rare"));
                rarityLeft.setImageResource(ResUtils.getDrawableId(this.getContext(), "ic_achievement_rarity_rare_left"));
                rarityText.setText(ResUtils.getString(this.getContext(), "tds_achievement_string_rarity_rare"));
                rarityRight.setImageResource(ResUtils.getDrawableId(this.getContext(), "ic_achievement_rarity_rare_right"));
                leaves.setVisibility(GONE);
                break;
            case 4:
                this.levelBadge.setImageResource(ResUtils.getDrawableId(this.getContext(), "ic_achievement_level_ultra_rare"));
                rarityLeft.setImageResource(ResUtils.getDrawableId(this.getContext(), "ic_achievement_rarity_ultrarare_left"));
                rarityText.setText(ResUtils.getString(this.getContext(), "tds_achievement_string_rarity_ultra_rare"));
                rarityRight.setImageResource(ResUtils.getDrawableId(this.getContext(), "ic_achievement_rarity_ultrarare_right"));
                leaves.setVisibility(VISIBLE);
                break;
            default:
                this.levelBadge.setImageDrawable(null);
                rarityLeft.setImageDrawable(null);
                rarityText.setText("");
                rarityRight.setImageDrawable(null);
                leaves.setVisibility(GONE);

                break;
        }
    }
}
