/*
 * Feeds a RecyclerView with achievement rows built from AchievementListItem entries: a progress
 * header, achievement cards, a locked marker and a placeholder footer. The caller hands a
 * ready-made list to setData, which replaces the contents and forces a full rebind. Each item's
 * type field then picks the view created in onCreateViewHolder and the binding done in
 * onBindViewHolder. The horizontal flag chosen at construction goes to every created view, so one
 * adapter lays out either a scrolling row or a scrolling column, never both.
 */
package com.tds.achievement.popup;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.tds.achievement.TapAchievementBean;

import com.android.internal.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

class AchievementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AchievementListItem> items = new ArrayList<>();
    /**
     * Fixed for the adapter's life and handed to every view it creates, so changing orientation
     * needs a new adapter.
     */
    private boolean horizontal;
    Pair<String, String> header;

    public AchievementAdapter(boolean horizontal) {
        this.horizontal = horizontal;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown types, including TYPE_NONE, produce a null holder. TYPE_EMPTY and TYPE_FOOTER
        // share ListEmptyViewHolder because neither carries a bean.
        switch (viewType) {
            case AchievementListItem.TYPE_HEADER:
                return new ListHeadViewHolder(new AchievementHeadView(parent.getContext(), horizontal));
            case AchievementListItem.TYPE_ITEM:
                return new ListItemViewHolder(new AchievementCardView(parent.getContext(), horizontal));
            case AchievementListItem.TYPE_EMPTY:
                return new ListEmptyViewHolder(new LockedAchievementView(parent.getContext(), horizontal));
            case AchievementListItem.TYPE_FOOTER:
                return new ListEmptyViewHolder(new PlaceholderCardView(parent.getContext(), horizontal));
            default:
                return null;
        }
    }

    /**
     * The entries are copied into items rather than the list being kept, so later changes to the
     * caller's list do not show until setData runs again.
     */
    public void setData(List<AchievementListItem> list, Pair<String, String> header) {
        this.header = header;
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    static class ListHeadViewHolder extends RecyclerView.ViewHolder {
        public ListHeadViewHolder(View view) {
            super(view);
        }

        public void bind(AchievementListItem data) {
            ((AchievementHeadView) itemView).setProgress(data.progress, data.total, data.locked);
        }
    }

    static class ListItemViewHolder extends RecyclerView.ViewHolder {

        public ListItemViewHolder(View view) {
            super(view);
        }

        public void bind(TapAchievementBean bean, int corner) {
            ((AchievementCardView) itemView).bindCard(bean, corner);
        }
    }

    /**
     * Wraps both locked markers and footer placeholders. bind changes only placeholders, since
     * LockedAchievementView has nothing to update after construction.
     */
    static class ListEmptyViewHolder extends RecyclerView.ViewHolder {

        public ListEmptyViewHolder(View view) {
            super(view);
        }

        public void bind(int corner) {
            if (itemView instanceof PlaceholderCardView) {
                ((PlaceholderCardView) itemView).applyPosition(corner);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // TYPE_EMPTY rows fall through without binding. For footers and items, value holds the
        // corner code that picks padding and rounded corners.
        switch (getItemViewType(position)) {
            case AchievementListItem.TYPE_HEADER:

                ((ListHeadViewHolder) holder).bind(items.get(position));
                break;

            case AchievementListItem.TYPE_FOOTER:
                ((ListEmptyViewHolder) holder).bind(items.get(position).value);
                break;

            case AchievementListItem.TYPE_ITEM:
                final TapAchievementBean item = items.get(position).bean;
                ((ListItemViewHolder) holder).bind(item, items.get(position).value);
                // The listener is set again on every bind because a recycled view still holds the
                // listener and item of the row it showed before.
                holder.itemView.setOnClickListener(new AchievementClickListener(this, holder, item));
                break;
        }
    }


    AchievementDialog detailDialog;

    @Override
    public int getItemViewType(int position) {
        if (items != null && position <= items.size()) {
            return items.get(position).type;
        }
        return AchievementListItem.TYPE_NONE;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
