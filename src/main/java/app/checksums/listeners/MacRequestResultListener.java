package app.checksums.listeners;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.tools.checksums.MacFragment;

public final class MacRequestResultListener implements j0.q_2 {

    public final MacFragment fragment;

    public MacRequestResultListener(MacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(String result, Bundle bundle) {
        // The result string and bundle are forwarded exactly as the framework passed them.
        MacFragment.onRequestResult(fragment, result, bundle);
    }
}
