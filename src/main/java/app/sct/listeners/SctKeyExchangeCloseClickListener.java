package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeFragment;

/**
 * Clicks are routed to SctKeyExchangeFragment.openKeyExchangeInfo with the clicked view for the held
 * fragment.
 */
public final class SctKeyExchangeCloseClickListener implements android.view.View.OnClickListener {

    public final SctKeyExchangeFragment fragment;

    public SctKeyExchangeCloseClickListener(SctKeyExchangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        SctKeyExchangeFragment.openKeyExchangeInfo(this.fragment, view);
    }
}
