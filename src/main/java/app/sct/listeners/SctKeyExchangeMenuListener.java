package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeFragment;

/**
 * Delegates toolbar menu clicks to SctKeyExchangeFragment.handleMenuItem, whose return value
 * reports whether the click was handled.
 */
public final class SctKeyExchangeMenuListener implements androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {

    public final SctKeyExchangeFragment fragment;

    public SctKeyExchangeMenuListener(SctKeyExchangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(android.view.MenuItem menuItem) {
        return SctKeyExchangeFragment.handleMenuItem(this.fragment, menuItem);
    }
}
