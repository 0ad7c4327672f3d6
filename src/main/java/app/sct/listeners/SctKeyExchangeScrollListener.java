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
    public final void onScrollChange(android.view.View view, int i, int i2, int i3, int i4) {
        SctKeyExchangeFragment.updateScrollButtonVisibility(this.fragment, view, i, i2, i3, i4);
    }
}
