/*
 * Raw LiveData observer that casts each emitted value to Boolean and hands it to
 * updateAdVisibility. Any non-Boolean value makes the cast throw ClassCastException.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;

import com.beltalia.michael.crypto.ui.views.tools.others.MorseCodeFragment;

public final class MorseLiveDataObserver implements Observer {

    public final MorseCodeFragment fragment;

    public MorseLiveDataObserver(MorseCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        fragment.updateAdVisibility((Boolean) value);
    }
}
