/*
 * Toolbar menu listener that delegates to onMenuSelected and returns its boolean. That value tells
 * the Toolbar whether the item click was handled, so it must carry the fragment's own decision.
 */
package app.ui.handlers;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.tools.others.Base64EncodingFragment;

public final class Base64MenuItemClickListener implements Toolbar.OnMenuItemClickListener {

    public final Base64EncodingFragment fragment;

    public Base64MenuItemClickListener(Base64EncodingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return fragment.onMenuSelected(item);
    }
}
