/*
 * Passes every scroll change of the observed view, with its new and old offsets, to
 * onScrollChanged on the held SctFileEncryptionFragment. No filtering or computation happens here.
 */
package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;

public final class SctFileEncryptionScrollListener implements android.view.View.OnScrollChangeListener {

    /**
     * Set once by the constructor; every callback targets it.
     */
    public final SctFileEncryptionFragment fragment;

    public SctFileEncryptionScrollListener(SctFileEncryptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(android.view.View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.fragment.onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
