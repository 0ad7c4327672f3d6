/*
 * Toolbar menu listener that delegates to handleMenuItem and returns its boolean unchanged. That
 * value tells the Toolbar whether the item click was handled, so it must carry the fragment's
 * decision.
 */
package app.ui.handlers;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.tools.others.PemCertificateDecoderFragment;

public final class PemMenuItemClickListener implements Toolbar.OnMenuItemClickListener {

    public final PemCertificateDecoderFragment fragment;

    public PemMenuItemClickListener(PemCertificateDecoderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return fragment.handleMenuItem(item);
    }
}
