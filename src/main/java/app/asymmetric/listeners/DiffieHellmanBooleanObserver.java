package app.asymmetric.listeners;

import androidx.lifecycle.Observer;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.DiffieHellmanFragment;

public final class DiffieHellmanBooleanObserver implements Observer {
    public final DiffieHellmanFragment fragment;

    public DiffieHellmanBooleanObserver(DiffieHellmanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Raw Observer: a non-Boolean value throws ClassCastException at this cast, while null
        // passes through to onLoadingStateChanged.
        this.fragment.onLoadingStateChanged((Boolean) obj);
    }
}
