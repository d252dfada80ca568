package com.tds.achievement.popup;

import com.android.internal.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final AchievementDialogManager host;

    GridSpanSizeLookup(AchievementDialogManager host) {
        this.host = host;
    }

    /**
     * Header and empty rows take 2 spans and every other type takes 1. When items is null, position 0
     * takes 2.
     */
    @Override
    public int getSpanSize(int position) {
        if (host.items == null || position > host.items.size()) {
            return position == 0 ? 2 : 1;
        } else {
            int viewType = host.items.get(position).type;
            return viewType != AchievementListItem.TYPE_HEADER &&
                    viewType != AchievementListItem.TYPE_EMPTY ?
                    1 : 2;
        }
    }
}
