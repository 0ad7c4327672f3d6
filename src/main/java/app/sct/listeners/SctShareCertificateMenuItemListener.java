package app.sct.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.sct.SctShareCertificateFragment;

public final /* synthetic */ class SctShareCertificateMenuItemListener implements Toolbar.OnMenuItemClickListener {

    public final /* synthetic */ SctShareCertificateFragment fragment;

    public /* synthetic */ SctShareCertificateMenuItemListener(SctShareCertificateFragment sctShareCertificateFragment) {
        this.fragment = sctShareCertificateFragment;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Returns handleMenuItem's result to the toolbar; true reports the item click as
        // handled, false leaves it for other handling.
        return SctShareCertificateFragment.handleMenuItem(this.fragment, menuItem);
    }
}
