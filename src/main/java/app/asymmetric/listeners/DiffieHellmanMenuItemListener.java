package app.asymmetric.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.DiffieHellmanFragment;

public final class DiffieHellmanMenuItemListener implements Toolbar.OnMenuItemClickListener {
    public final DiffieHellmanFragment fragment;

    public DiffieHellmanMenuItemListener(DiffieHellmanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Whatever onMenuItemClick returns goes back to the Toolbar; true tells it the menu
        // item click was handled.
        return this.fragment.onMenuItemClick(menuItem);
    }
}
