/*
 * Forwards a click on a tool card to the static dispatchClick of the ToolCategoryAdapter view
 * holder it was built for, which then reports the tool's product id.
 */
package app.adapter;

import android.view.View;

public final class CardClickListener implements View.OnClickListener {
    public final ToolCategoryAdapter.ToolCategoryViewHolder holder;

    public CardClickListener(ToolCategoryAdapter.ToolCategoryViewHolder toolCategoryViewHolder) {
        this.holder = toolCategoryViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ToolCategoryAdapter.ToolCategoryViewHolder.dispatchClick(this.holder, view);
    }
}
