package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeFragment;

/**
 * Passes every scroll change, with new and old offsets, to SctKeyExchangeFragment.updateScrollButtonVisibility
 * for the held fragment.
 */
public final class SctKeyExchangeScrollListener implements android.view.View.OnScrollChangeListener {

    public final SctKeyExchangeFragment fragment;

    public SctKeyExchangeScrollListener(SctKeyExchangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(android.view.View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        SctKeyExchangeFragment.updateScrollButtonVisibility(this.fragment, view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
