package app.checksums.listeners;

import O5.l_2;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ScryptFragment;

public final class ScryptBooleanFunction implements l_2 {

    public final ScryptFragment fragment;

    public ScryptBooleanFunction(ScryptFragment scryptFragment) {
        this.fragment = scryptFragment;
    }

    @Override // O5.l_2
    public final Object k(Object obj) {
        // The Boolean cast throws for other types but lets null reach onKeystoreToggled.
        return ScryptFragment.onKeystoreToggled(this.fragment, (Boolean) obj);
    }
}
