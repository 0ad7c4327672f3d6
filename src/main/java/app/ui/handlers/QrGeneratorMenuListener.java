package app.ui.handlers;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.tools.others.QrCodeGeneratorFragment;

/**
 * Forwards toolbar menu clicks to QrCodeGeneratorFragment.handleMenuItem; its result tells the
 * toolbar whether the item was handled.
 */
public final class QrGeneratorMenuListener implements Toolbar.OnMenuItemClickListener {
    public final QrCodeGeneratorFragment fragment;

    public QrGeneratorMenuListener(QrCodeGeneratorFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return this.fragment.handleMenuItem(menuItem);
    }
}
