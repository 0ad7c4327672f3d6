/*
 * Observes a LiveData value and passes it, cast to Boolean, to the Skytale fragment's
 * loading-change handler.
 */
package app.cipher.listeners;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.SkytaleFragment;

public final class SkytaleBooleanObserver implements androidx.lifecycle.Observer {
    public final SkytaleFragment fragment;
    public SkytaleBooleanObserver(SkytaleFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onChanged(Object value){ 
        fragment.onLoadingChanged((Boolean)value);
    }
}
