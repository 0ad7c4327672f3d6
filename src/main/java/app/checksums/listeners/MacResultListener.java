package app.checksums.listeners;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.tools.checksums.MacFragment;

public final class MacResultListener implements j0.q_2 {

    public final MacFragment fragment;

    public MacResultListener(MacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(String result, Bundle bundle) {
        // Kept apart from MacRequestResultListener so that each result reaches its own MacFragment
        // handler.
        MacFragment.onMacResult(fragment, result, bundle);
    }
}
