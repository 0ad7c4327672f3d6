/*
 * Passes each scroll change of the attached view to the held VigenereFragment's
 * updateScrollVisibility, keeping the new x and y offsets ahead of the old ones.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.VigenereFragment;

public final /* synthetic */ class VigenereScrollForwarder implements View.OnScrollChangeListener {
    public final /* synthetic */ VigenereFragment fragment;

    public /* synthetic */ VigenereScrollForwarder(VigenereFragment vigenereFragment) {
        this.fragment = vigenereFragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The order matches the platform callback, so for example a scrollY of 0 after an
        // oldScrollY of 60 means the view is back at the top.
        this.fragment.updateScrollVisibility(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
