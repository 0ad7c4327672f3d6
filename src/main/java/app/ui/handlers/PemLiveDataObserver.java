/*
 * Raw LiveData observer that casts every emitted value to Boolean before passing it to
 * updateAdVisibility. A non-Boolean emission makes that cast throw ClassCastException.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;

import com.beltalia.michael.crypto.ui.views.tools.others.PemCertificateDecoderFragment;

public final class PemLiveDataObserver implements Observer {

    public final PemCertificateDecoderFragment fragment;

    public PemLiveDataObserver(PemCertificateDecoderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        fragment.updateAdVisibility((Boolean) value);
    }
}
