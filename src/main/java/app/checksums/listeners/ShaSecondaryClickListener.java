/*
 * Each click on its view calls pasteIntoMessage on the ShaFragment given at construction, passing
 * the clicked view; the listener does nothing else.
 */
package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ShaFragment;

public final class ShaSecondaryClickListener implements View.OnClickListener {

    public final ShaFragment fragment;

    public ShaSecondaryClickListener(ShaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.pasteIntoMessage(view);
    }
}
