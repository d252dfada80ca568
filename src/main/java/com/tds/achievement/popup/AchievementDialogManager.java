/*
 * Builds and shows the achievement list as a slide sheet holding a two-span grid. show creates the
 * dialog, a close strip and a RecyclerView whose GridLayoutManager scrolls down in portrait or
 * sideways in landscape, then calls buildItems. buildItems splits the locally stored achievements
 * into reached and unreached sections, and addItems turns each bean into a list item tagged with a
 * corner code for its grid position. The landscape flag set by show is read by buildItems and
 * addItems, and the items list and adapter live on the singleton and are replaced on each show.
 */
package com.tds.achievement.popup;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Pair;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tds.achievement.TapAchievement;
import com.tds.achievement.TapAchievementBean;

import lib.common.core.ui.dialog.SlideSheetDialog;
import sdk.common.core.utils.ResUtils;
import lib.common.core.utils.WindowUtils;

import com.android.internal.widget.GridLayoutManager;
import com.android.internal.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AchievementDialogManager {

    private static AchievementDialogManager instance;
    /**
     * Read once when the class loads, from the system display metrics, and used for every
     * dp-to-pixel conversion in show.
     */
    public static final float density = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner one stops two threads that both saw null from each creating an instance.
     */
    public static AchievementDialogManager getInstance() {
        if (instance == null) {
            synchronized (AchievementDialogManager.class) {
                if (instance == null) {
                    instance = new AchievementDialogManager();
                }
            }
        }
        return instance;
    }

    private AchievementAdapter adapter;
    SlideSheetDialog dialog;
    List<AchievementListItem> items;
    /**
     * Set from show's horizontal argument before the early return, so it changes even when an
     * already showing sheet is kept.
     */
    private boolean landscape = false;

    private void buildItems() {
        List<TapAchievementBean> achievementList = TapAchievement.getLocalAllAchievementList();
        List<TapAchievementBean> userAchievementList = TapAchievement.getLocalUserAchievementList();
        List<TapAchievementBean> reachedList = new ArrayList<>();
        // LinkedHashMap keeps the catalogue's order while letting user entries with the same id
        // replace or remove the catalogue entry.
        Map<String, TapAchievementBean> unreachedById = new LinkedHashMap<>();
        for (TapAchievementBean item : achievementList) {
            unreachedById.put(item.getAchievementId(), item);
        }
        // A fully reached user entry moves to reachedList and leaves the map; a partial one
        // replaces the catalogue entry in its original position, and one whose id is not in the
        // catalogue is appended at the map's end.
        for (TapAchievementBean item : userAchievementList) {
            if (item.isFullReached()) {
                reachedList.add(item);
                unreachedById.remove(item.getAchievementId());
            } else {
                unreachedById.put(item.getAchievementId(), item);
            }
        }
        List<TapAchievementBean> unreachedList = new ArrayList<>(unreachedById.values());

        items = new ArrayList<>();
        // The header gets the reached count against the catalogue size, e.g. 3 and 10, plus
        // whether anything is reached at all.
        items.add(AchievementListItem.createHeader(reachedList.size(), achievementList.size(), reachedList.size() > 0));
        addItems(reachedList);
        // An odd section gets one footer item appended, keeping its item count even, e.g. 3
        // reached items plus a footer make 4; the footer's first flag is whether the section holds
        // a single item.
        if (reachedList.size() % 2 == 1) {
            items.add(AchievementListItem.createFooter(reachedList.size() == 1, landscape));
        }
        // The unreached section, led by an empty separator item, is added only when something
        // remains unreached.
        if (unreachedList.size() != 0) {
            items.add(AchievementListItem.createEmpty());
            addItems(unreachedList);
            if (unreachedList.size() % 2 == 1) {
                items.add(AchievementListItem.createFooter(unreachedList.size() == 1, landscape));
            }
        }

        // The adapter also receives the reached and total counts as strings, e.g. "3" and "10".
        adapter.setData(items, new Pair<String, String>(reachedList.size() + "", achievementList.size() + ""));
    }

    public void showDetail(Activity activity, TapAchievementBean achievement) {
        AchievementPopManager.getInstance().show(activity, achievement);
    }

    public void show(Activity activity, boolean horizontal) {
        landscape = horizontal;
        // A sheet already on screen is kept as is, with no rebuild of its items.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new SlideSheetDialog(activity, horizontal);

        LinearLayout mainLayout = new LinearLayout(activity);
        mainLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mainLayout.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);

        int cornerRadius = ResUtils.dp2px(density, 16);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        if (horizontal) {
            // setCornerRadii takes x/y pairs for top-left, top-right, bottom-right, bottom-left:
            // landscape rounds the top-left and bottom-left corners, portrait rounds the two top
            // corners.
            background.setCornerRadii(new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius});
        } else {
            background.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0});
        }

        FrameLayout closeLayout = new FrameLayout(activity);
        // The close strip is a full-height column at the start in landscape and a full-width row
        // on top in portrait.
        closeLayout.setLayoutParams(horizontal ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT) : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        closeLayout.setBackground(background);

        ImageView closeButton = new ImageView(activity);
        int size = ResUtils.dp2px(density, 44);
        int padding = ResUtils.dp2px(density, 12);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        lp.gravity = Gravity.RIGHT;
        closeButton.setLayoutParams(lp);
        closeButton.setPadding(padding, padding, padding, padding);
        // The icon is looked up by name at runtime, so renaming the drawable breaks it without any
        // compile error.
        closeButton.setImageResource(ResUtils.getDrawableId(activity, "ic_achievement_close"));
        closeButton.setOnClickListener(new DismissClickListener(this));
        closeLayout.addView(closeButton);

        mainLayout.addView(closeLayout);

        RecyclerView recyclerView = new RecyclerView(activity);

        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        int paddingItem = ResUtils.dp2px(density, 10);
        if (horizontal) {
            recyclerView.setPadding(0, paddingItem, paddingItem, paddingItem);
            dialog.dismiss();
        } else {
            recyclerView.setPadding(paddingItem, 0, paddingItem, paddingItem);
        }

        // With clipping off, items scroll through the padded area instead of being cut at its
        // edge.
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GridLayoutManager layoutManager;
        if (horizontal) {
            // Both managers use two spans: in landscape they are rows of a sideways-scrolling
            // grid, in portrait they are columns of a vertically scrolling one.
            layoutManager = new GridLayoutManager(activity, 2, GridLayoutManager.HORIZONTAL, false);
        } else {
            layoutManager = new GridLayoutManager(activity, 2);
        }
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        // A new adapter is created on every show; buildItems has to run after this line so it
        // fills this adapter and not a previous or null one.
        adapter = new AchievementAdapter(horizontal);
        recyclerView.setAdapter(adapter);
        mainLayout.addView(recyclerView);

        dialog.setContentView(mainLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The sheet is made 80dp shorter than the screen height.
        dialog.getBehavior().setSheetHeight(ResUtils.getScreenHeight(activity) - ResUtils.dp2px(density, 80));
        dialog.getBehavior().addCallback(new BottomSheetBackgroundCallback(this, closeLayout, background));

        buildItems();

        WindowUtils.setupBeforeShow(dialog.getWindow());

        dialog.show();

        WindowUtils.setupAfterShow(dialog.getWindow());
        WindowUtils.finishSetup(dialog.getWindow());
    }


    // Picks the grid cell's corner code from the item's position and the orientation
    private void addItems(List<TapAchievementBean> beans) {
        for (int i = 0; i < beans.size(); i++) {
            int corner;
            // One or two items form a single grid line, so the first gets the leading rounded edge
            // and the second the trailing one: left and right in portrait, top and bottom in
            // landscape.
            if (beans.size() <= 2) {
                if (i == 0) {
                    if (landscape) {
                        corner = AchievementCardView.ROUND_TOP;
                    } else {
                        corner = AchievementCardView.ROUND_LEFT;
                    }
                } else {
                    if (landscape) {
                        corner = AchievementCardView.ROUND_BOTTOM;
                    } else {
                        corner = AchievementCardView.ROUND_RIGHT;
                    }
                }
            } else {
                if (i == 0) {
                    corner = AchievementCardView.ROUND_TOP_LEFT;
                } else {
                    if (i == 1) {
                        if (landscape) {
                            corner = AchievementCardView.ROUND_BOTTOM_LEFT;
                        } else {
                            corner = AchievementCardView.ROUND_TOP_RIGHT;
                        }
                    } else if (i == (beans.size() % 2 == 0 ? beans.size() : beans.size() + 1) - 2) {
                        if (landscape) {
                            corner = AchievementCardView.ROUND_TOP_RIGHT;
                        } else {
                            corner = AchievementCardView.ROUND_BOTTOM_LEFT;
                        }
                    } else if (i == beans.size() - 1) {
                        corner = AchievementCardView.ROUND_BOTTOM_RIGHT;
                    } else {
                        // Remaining middle cells alternate by index parity: even ones get the left
                        // padding code in portrait or the top one in landscape, odd ones get right
                        // padding in portrait or none in landscape.
                        if (i % 2 == 0) {
                            if (landscape) {
                                corner = AchievementCardView.PAD_TOP;
                            } else {
                                corner = AchievementCardView.PAD_LEFT;
                            }
                        } else {
                            if (landscape) {
                                corner = AchievementCardView.NO_PAD;
                            } else {
                                corner = AchievementCardView.PAD_RIGHT;
                            }
                        }
                    }
                }
            }
            items.add(AchievementListItem.createItem(beans.get(i), corner));
        }
    }
}
