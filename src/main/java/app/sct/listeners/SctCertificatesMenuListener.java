/*
 * Toolbar menu item clicks go to onMenuItemSelected on the held SctCertificatesFragment. Its
 * boolean result is returned to the toolbar as whether the click was handled.
 */
package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

public final class SctCertificatesMenuListener implements androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {

    public final SctCertificatesFragment fragment;

    public SctCertificatesMenuListener(SctCertificatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(android.view.MenuItem menuItem) {
        return this.fragment.onMenuItemSelected(menuItem);
    }
}
