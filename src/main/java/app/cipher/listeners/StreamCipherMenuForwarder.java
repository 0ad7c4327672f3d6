/*
 * Sends each toolbar menu-item click to the static StreamCipherFragment.onMenuItemSelected with
 * the held fragment, and returns its result to the toolbar.
 */
package app.cipher.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.StreamCipherFragment;

public final /* synthetic */ class StreamCipherMenuForwarder implements Toolbar.OnMenuItemClickListener {
    public final /* synthetic */ StreamCipherFragment fragment;

    public /* synthetic */ StreamCipherMenuForwarder(StreamCipherFragment streamCipherFragment) {
        this.fragment = streamCipherFragment;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Returning true tells the toolbar the click was handled, and returning false marks it as
        // unhandled.
        return StreamCipherFragment.onMenuItemSelected(this.fragment, menuItem);
    }
}
