/*
 * Passes each scroll change of a view to DsaFragment.updateTitleVisibility on the bound fragment.
 */
package app.asymmetric.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.DsaFragment;

public final class DsaScrollListener implements View.OnScrollChangeListener {
    public final DsaFragment fragment;

    public DsaScrollListener(DsaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // New X and Y come before old X and Y, matching the order View reports them.
        fragment.updateTitleVisibility(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
