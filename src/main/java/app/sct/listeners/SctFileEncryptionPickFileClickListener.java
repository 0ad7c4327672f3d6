/*
 * Turns a click on the view it is set on into a call to onPickFileClick on the fragment given at
 * construction, passing the clicked view along unchanged.
 */
package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;

public final /* synthetic */ class SctFileEncryptionPickFileClickListener implements View.OnClickListener {

    public final /* synthetic */ SctFileEncryptionFragment fragment;

    public /* synthetic */ SctFileEncryptionPickFileClickListener(SctFileEncryptionFragment sctFileEncryptionFragment) {
        this.fragment = sctFileEncryptionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.onPickFileClick(view);
    }
}
