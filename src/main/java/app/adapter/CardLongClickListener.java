/*
 * Forwards a long press on a tool card to the holder's dispatchLongClick, returning true when the
 * press is consumed and false when the row has no adapter position.
 */
package app.adapter;

import android.view.View;

public final class CardLongClickListener implements View.OnLongClickListener {
    public final ToolCategoryAdapter.ToolCategoryViewHolder holder;

    public CardLongClickListener(ToolCategoryAdapter.ToolCategoryViewHolder toolCategoryViewHolder) {
        this.holder = toolCategoryViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return ToolCategoryAdapter.ToolCategoryViewHolder.dispatchLongClick(this.holder, view);
    }
}
