package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctSignatureFragment;

/**
 * Passes every scroll change, with new and old offsets, to SctSignatureFragment.updateFabVisibility
 * for the held fragment.
 */
public final class SctSignatureScrollListener implements android.view.View.OnScrollChangeListener {

    public final SctSignatureFragment fragment;

    public SctSignatureScrollListener(SctSignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(android.view.View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        SctSignatureFragment.Companion.updateFabVisibility(this.fragment, view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
