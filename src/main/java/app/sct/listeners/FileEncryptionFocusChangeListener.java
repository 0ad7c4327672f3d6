/*
 * Focus listener that calls onFocusChanged with a view fixed at construction, the view whose focus
 * changed, and the new focus state.
 */
package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;

public final class FileEncryptionFocusChangeListener implements View.OnFocusChangeListener {
    public final SctFileEncryptionFragment fragment;
    public final View view;

    public FileEncryptionFocusChangeListener(SctFileEncryptionFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The parameter shadows the field, so this.view is the captured view and view is the one
        // reporting the change.
        this.fragment.onFocusChanged(this.view, view, hasFocus);
    }
}
