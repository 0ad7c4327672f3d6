package app.checksums.listeners;

import O5.l_2;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ShaFragment;

public final class ShaBooleanFunction implements l_2 {

    public final ShaFragment fragment;

    public ShaBooleanFunction(ShaFragment shaFragment) {
        this.fragment = shaFragment;
    }

    @Override // O5.l_2
    public final Object k(Object obj) {
        // The Boolean cast throws for other types but lets null reach onUnlockChanged.
        return ShaFragment.onUnlockChanged(this.fragment, (Boolean) obj);
    }
}
