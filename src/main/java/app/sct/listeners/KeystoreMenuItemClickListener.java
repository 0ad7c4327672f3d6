package app.sct.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.sct.KeystoreFragment;

public final /* synthetic */ class KeystoreMenuItemClickListener implements Toolbar.OnMenuItemClickListener {

    public final /* synthetic */ KeystoreFragment fragment;

    public /* synthetic */ KeystoreMenuItemClickListener(KeystoreFragment keystoreFragment) {
        this.fragment = keystoreFragment;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Returns handleMenuItem's result to the toolbar; true tells it the click was handled
        // and stops further handling.
        return KeystoreFragment.handleMenuItem(this.fragment, menuItem);
    }
}
