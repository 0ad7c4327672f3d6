/*
 * Toolbar menu listener that delegates to handleMenuItem and returns its boolean. That value tells
 * the Toolbar whether the item click was handled, so it must carry the fragment's own decision.
 */
package app.ui.handlers;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.tools.others.MorseCodeFragment;

public final class MorseMenuItemClickListener implements Toolbar.OnMenuItemClickListener {

    public final MorseCodeFragment fragment;

    public MorseMenuItemClickListener(MorseCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return fragment.handleMenuItem(item);
    }
}
