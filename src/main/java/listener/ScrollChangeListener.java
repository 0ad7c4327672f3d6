package listener;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.ToolCategoryFragment;

/** Switches between the in-content title and the toolbar title of a tool category. */
public final class ScrollChangeListener implements View.OnScrollChangeListener {
    private final ToolCategoryFragment fragment;

    public ScrollChangeListener(ToolCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        ToolCategoryFragment.handleScrollChange(fragment, v, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
