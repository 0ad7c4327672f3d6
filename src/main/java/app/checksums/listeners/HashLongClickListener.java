/*
 * Long-press handler for HashFragment; the boolean from onHashFieldClick is returned unchanged,
 * and true tells Android the long press was consumed.
 */
package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HashFragment;

public final class HashLongClickListener implements View.OnLongClickListener {

    public final HashFragment fragment;

    public HashLongClickListener(HashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        return fragment.onHashFieldClick(view);
    }
}
