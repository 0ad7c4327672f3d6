/*
 * Routes long presses to HmacFragment.fillRandom32 and returns that method's boolean, which tells
 * the view system whether the press was consumed.
 */
package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HmacFragment;

public final class HmacLongClickListener implements View.OnLongClickListener {

    public final HmacFragment fragment;

    public HmacLongClickListener(HmacFragment hmacFragment) {
        this.fragment = hmacFragment;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return this.fragment.fillRandom32(view);
    }
}
