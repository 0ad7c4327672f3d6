package app.sct.listeners;

import androidx.fragment.app.FragmentResultListener;
import android.os.Bundle;


import com.beltalia.michael.crypto.ui.views.sct.SctSignatureFragment;

public final class SignatureBundleListener implements FragmentResultListener {
    public final SctSignatureFragment fragment;

    public SignatureBundleListener(SctSignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        // The arguments arrive already typed, so they are forwarded to onCertificateResult
        // without casting.
        SctSignatureFragment.Companion.onCertificateResult(this.fragment, str, bundle);
    }
}
