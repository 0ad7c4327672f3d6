/*
 * Each click on the attached view calls pasteIntoMessage on the stored HashFragment with that
 * view; the listener holds no other state.
 */
package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HashFragment;

public final class HashPasteClickListener implements View.OnClickListener {

    public final HashFragment fragment;

    public HashPasteClickListener(HashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.pasteIntoMessage(view);
    }
}
