package app.sct.listeners;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

import fragment.BundleResultListener;

public final /* synthetic */ class SctCertificatesStringBundleV2Callback implements BundleResultListener {

    public final /* synthetic */ SctCertificatesFragment fragment;

    public /* synthetic */ SctCertificatesStringBundleV2Callback(SctCertificatesFragment sctCertificatesFragment) {
        this.fragment = sctCertificatesFragment;
    }

    @Override // fragment.BundleResultListener
    public final void onResult(String str, Bundle bundle) {
        // Receives a string and a Bundle and hands both unchanged to onDeleteResult, after the
        // fragment captured at construction.
        SctCertificatesFragment.onDeleteResult(this.fragment, str, bundle);
    }
}
