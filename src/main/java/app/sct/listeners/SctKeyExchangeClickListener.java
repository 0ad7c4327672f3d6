package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeFragment;

/**
 * Forwards clicks, with the clicked view, to SctKeyExchangeFragment.navigateBack for the held
 * fragment.
 */
public final class SctKeyExchangeClickListener implements android.view.View.OnClickListener {

    public final SctKeyExchangeFragment fragment;

    public SctKeyExchangeClickListener(SctKeyExchangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        SctKeyExchangeFragment.navigateBack(this.fragment, view);
    }
}
