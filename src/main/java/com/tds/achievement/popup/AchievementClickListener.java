/*
 * Opens the achievement detail popup when a list row is tapped. If the adapter's detail dialog is
 * already showing, the tap is ignored. Otherwise it builds a new AchievementDialog, stores it on
 * the adapter and shows it between the WindowUtils setup calls.
 */
package com.tds.achievement.popup;

import android.app.Activity;
import android.view.View;

import com.tds.achievement.TapAchievementBean;

import lib.common.core.utils.WindowUtils;
import com.android.internal.widget.RecyclerView;

class AchievementClickListener implements View.OnClickListener {
    final AchievementAdapter owner;
    final RecyclerView.ViewHolder holder;
    final TapAchievementBean bean;

    AchievementClickListener(AchievementAdapter owner, RecyclerView.ViewHolder holder, TapAchievementBean bean) {
        this.owner = owner;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View x) {
        if (null != owner.detailDialog && owner.detailDialog.isShowing()) return;
        // The row view's context is cast to Activity, so the adapter must be attached under an
        // Activity context.
        owner.detailDialog = new AchievementDialog((Activity) holder.itemView.getContext(), bean, owner.header);
        WindowUtils.setupBeforeShow(owner.detailDialog.getWindow());
        owner.detailDialog.show();
        WindowUtils.setupAfterShow(owner.detailDialog.getWindow());
        WindowUtils.finishSetup(owner.detailDialog.getWindow());
    }
}
