/*
 * Passes each value from an observed LiveData to QrCodeGeneratorFragment.updateCameraState; the
 * value is cast to Boolean, so the source must emit Booleans.
 */
package app.ui.handlers;

import com.beltalia.michael.crypto.ui.views.tools.others.QrCodeGeneratorFragment;

public final class QrGeneratorObserver implements androidx.lifecycle.Observer {
    public final QrCodeGeneratorFragment fragment;

    public QrGeneratorObserver(QrCodeGeneratorFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.fragment.updateCameraState((Boolean) obj);
    }
}
