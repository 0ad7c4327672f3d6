package app.sct.listeners;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

import androidx.fragment.app.FragmentResultListener;

public final /* synthetic */ class SctCertificatesUpdateCertificateCallback implements FragmentResultListener {

    public final /* synthetic */ SctCertificatesFragment fragment;

    public /* synthetic */ SctCertificatesUpdateCertificateCallback(SctCertificatesFragment sctCertificatesFragment) {
        this.fragment = sctCertificatesFragment;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        // Receives a string and a Bundle; both go unchanged to onUpdateCertificateResult, after the fragment
        // captured at construction.
        this.fragment.onUpdateCertificateResult(str, bundle);
    }
}
