package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctSignatureFragment;

/**
 * Delegates toolbar menu clicks to SctSignatureFragment.handleMenuItem, whose return value
 * reports whether the click was handled.
 */
public final class SctSignatureMenuListener implements androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {

    public final SctSignatureFragment fragment;

    public SctSignatureMenuListener(SctSignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(android.view.MenuItem menuItem) {
        return SctSignatureFragment.Companion.handleMenuItem(this.fragment, menuItem);
    }
}
