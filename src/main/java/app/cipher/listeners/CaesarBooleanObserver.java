/*
 * Observes a LiveData value and passes it, cast to Boolean, to the Caesar fragment's
 * processing-change handler.
 */
package app.cipher.listeners;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.CaesarFragment;

public final class CaesarBooleanObserver implements androidx.lifecycle.Observer {
    public final CaesarFragment fragment;
    public CaesarBooleanObserver(CaesarFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onChanged(Object value){ 
        fragment.onProcessingChanged((Boolean)value);
    }
}
