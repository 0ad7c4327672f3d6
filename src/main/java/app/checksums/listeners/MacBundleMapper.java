package app.checksums.listeners;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.tools.checksums.MacFragment;

public final class MacBundleMapper implements O5.p_2 {

    public final MacFragment fragment;

    public MacBundleMapper(MacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object p(Object obj, Object obj2) {
        // The argument order matters: the first must be a String and the second a Bundle, or a
        // cast throws.
        return MacFragment.onAuthResult(fragment, (String) obj, (Bundle) obj2);
    }
}
