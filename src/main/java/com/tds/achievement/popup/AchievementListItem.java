/*
 * Describes one adapter row as a plain value object. type picks the view, and each static factory
 * fills only the fields that type reads.
 */
package com.tds.achievement.popup;

import com.tds.achievement.TapAchievementBean;

class AchievementListItem {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_ITEM = 2;
    public static final int TYPE_EMPTY = 3;
    public static final int TYPE_FOOTER = 4;

    public int type;
    public TapAchievementBean bean;
    /**
     * value holds a corner code from AchievementCardView for items and footers. progress, total
     * and locked are read only for headers.
     */
    public int value;
    public int progress = 0;
    public int total = 0;
    public boolean locked;

    public AchievementListItem() {}

    public static AchievementListItem createHeader(int progress, int total, boolean locked) {
        AchievementListItem item = new AchievementListItem();
        item.type = TYPE_HEADER;
        item.progress = progress;
        item.total = total;
        item.locked = locked;
        return item;
    }

    public static AchievementListItem createItem(TapAchievementBean bean, int corner) {
        AchievementListItem item = new AchievementListItem();
        item.type = TYPE_ITEM;
        item.bean = bean;
        item.value = corner;
        return item;
    }

    /**
     * Empty rows carry no data, and the adapter never binds them.
     */
    public static AchievementListItem createEmpty() {
        AchievementListItem item = new AchievementListItem();
        item.type = TYPE_EMPTY;
        return item;
    }

    /**
     * Footer codes match the branches of PlaceholderCardView.applyPosition: after a single item
     * the footer gets ROUND_BOTTOM in landscape and ROUND_RIGHT in portrait, and after more items
     * always ROUND_BOTTOM_RIGHT.
     */
    public static AchievementListItem createFooter(boolean single, boolean landscape) {
        AchievementListItem item = new AchievementListItem();
        item.type = TYPE_FOOTER;
        if (single) {
            item.value = landscape ? AchievementCardView.ROUND_BOTTOM : AchievementCardView.ROUND_RIGHT;
        } else {
            item.value = AchievementCardView.ROUND_BOTTOM_RIGHT;
        }
        return item;
    }

}
