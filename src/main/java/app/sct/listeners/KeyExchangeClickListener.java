package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeFragment;

/**
 * Sends each click to openKeyExchangeGuide; the fragment reference is fixed when the listener is built.
 */
public final class KeyExchangeClickListener implements View.OnClickListener {
    public final SctKeyExchangeFragment fragment;

    public KeyExchangeClickListener(SctKeyExchangeFragment sctKeyExchangeFragment) {
        this.fragment = sctKeyExchangeFragment;
    }

    @Override
    public final void onClick(View view) {
        SctKeyExchangeFragment.openKeyExchangeGuide(this.fragment, view);
    }
}
