/*
 * Observer that forwards each pro-status value to ToolCategoryFragment.observeProStatus, together
 * with the fragment it was built with.
 */
package listener;

import androidx.lifecycle.Observer;

import com.beltalia.michael.crypto.ui.views.ToolCategoryFragment;

/** Passes the ad-free (pro) state to a tool category. */
public final class ClearInputsListener implements Observer<Boolean> {
    private final ToolCategoryFragment fragment;

    public ClearInputsListener(ToolCategoryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The boxed value is passed on unchanged, null included.
     */
    @Override
    public void onChanged(Boolean pro) {
        ToolCategoryFragment.observeProStatus(fragment, pro);
    }
}
