package app.sct.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeSenderFragment;

public final /* synthetic */ class SctKeyExchangeSenderMenuItemListener implements Toolbar.OnMenuItemClickListener {

    public final /* synthetic */ SctKeyExchangeSenderFragment fragment;

    public /* synthetic */ SctKeyExchangeSenderMenuItemListener(SctKeyExchangeSenderFragment sctKeyExchangeSenderFragment) {
        this.fragment = sctKeyExchangeSenderFragment;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The boolean from onMenuItemClicked goes back to the toolbar: true marks the item click
        // as handled, false lets it be handled elsewhere.
        return this.fragment.onMenuItemClicked(menuItem);
    }
}
