/*
 * Click listener that forwards each click, with the clicked view, to onIconClick on the fragment
 * supplied at construction.
 */
package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;

public final class FileEncryptionIconClickListener implements View.OnClickListener {
    public final SctFileEncryptionFragment fragment;

    public FileEncryptionIconClickListener(SctFileEncryptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onIconClick(view);
    }
}
