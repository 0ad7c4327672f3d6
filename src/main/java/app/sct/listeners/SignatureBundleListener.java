package app.sct.listeners;

import android.os.Bundle;

import results.BundleResultListener;

import com.beltalia.michael.crypto.ui.views.sct.SctSignatureFragment;

public final class SignatureBundleListener implements BundleResultListener {
    public final SctSignatureFragment fragment;

    public SignatureBundleListener(SctSignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(String str, Bundle bundle) {
        // The arguments arrive already typed, so they are forwarded to forwardCertificateResult
        // without casting.
        SctSignatureFragment.forwardCertificateResult(this.fragment, str, bundle);
    }
}
