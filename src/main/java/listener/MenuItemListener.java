/*
 * Click listener that hands each click and the clicked view to
 * ToolCategoryFragment.handleNavigationClick for the fragment given at construction.
 */
package listener;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.ToolCategoryFragment;

/** The tool category toolbar's navigation button: goes back. */
public final class MenuItemListener implements View.OnClickListener {
    private final ToolCategoryFragment fragment;

    public MenuItemListener(ToolCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ToolCategoryFragment.handleNavigationClick(fragment, v);
    }
}
