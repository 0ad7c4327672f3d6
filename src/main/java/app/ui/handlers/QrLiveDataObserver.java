/*
 * Raw LiveData observer that casts each emitted value to Boolean and passes it to
 * updateCameraState. A non-Boolean value makes the cast throw ClassCastException.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;

import com.beltalia.michael.crypto.ui.views.tools.others.QrCodeDecoderFragment;

public final class QrLiveDataObserver implements Observer {

    public final QrCodeDecoderFragment fragment;

    public QrLiveDataObserver(QrCodeDecoderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        fragment.updateCameraState((Boolean) value);
    }
}
