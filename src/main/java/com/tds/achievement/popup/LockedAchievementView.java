/*
 * Shows a small lock icon with a bold "locked" label in a VerticalTextView, used as a marker row
 * in the achievement list. The orientation flag makes it a narrow padded column for horizontal
 * lists or a padded row for vertical ones. Nothing in it changes after construction.
 */
package com.tds.achievement.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import sdk.common.core.utils.ResUtils;

class LockedAchievementView extends LinearLayout {

    public LockedAchievementView(Context context) {
        super(context);
        initLayout(false);
    }

    private void initLayout(boolean horizontal) {
        ImageView lockedImage = new ImageView(getContext());
        setGravity(Gravity.CENTER);

        int size = ResUtils.dp2px(getContext(), 12);
        lockedImage.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        int id = ResUtils.getDrawableId(getContext(), "ic_achievement_not_reach");
        lockedImage.setImageResource(id);

        LayoutParams paramsVertical = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        VerticalTextView text = new VerticalTextView(getContext(), horizontal);
        text.setTextSize(10);
        String title = ResUtils.getString(getContext(), "tds_achievement_string_locked");
        text.setCustomText(title);

        // In horizontal mode the label sits dp2px(2) below the icon and is limited to one em, so
        // it wraps into a column. In vertical mode it sits dp2px(2) to the right of the icon.
        if (horizontal) {
            paramsVertical.setMargins(0, ResUtils.dp2px(getContext(), 2), 0, 0);
            text.setEms(1);
        } else {
            paramsVertical.setMargins(ResUtils.dp2px(getContext(), 2), 0, 0, 0);
        }

        text.setLayoutParams(paramsVertical);
        text.setTextColor(Color.BLACK);
        text.setTypeface(Typeface.DEFAULT_BOLD);

        // In both modes the padding puts dp2px(21) before and dp2px(9) after the content along the
        // list's scroll direction.
        if (horizontal) {
            setOrientation(VERTICAL);
            setPadding(ResUtils.dp2px(getContext(), 21), 0, ResUtils.dp2px(getContext(), 9), 0);
            text.setEms(1);
        } else {
            setOrientation(HORIZONTAL);
            setPadding(0, ResUtils.dp2px(getContext(), 21), 0, ResUtils.dp2px(getContext(), 9));
        }

        addView(lockedImage);
        addView(text);
    }

    public LockedAchievementView(Context context, boolean horizontal) {
        super(context);
        initLayout(horizontal);
    }
}
