/*
 * Observes a LiveData value and hands it, cast to Boolean, to the cipher result fragment's ad
 * visibility update.
 */
package app.cipher.listeners;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.CipherResultFragment;

public final class CipherResultBooleanObserver implements androidx.lifecycle.Observer {
    public final CipherResultFragment fragment;
    public CipherResultBooleanObserver(CipherResultFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onChanged(Object value){ 
        fragment.updateAdVisibility((Boolean)value);
    }
}
