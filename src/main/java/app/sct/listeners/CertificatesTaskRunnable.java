package app.sct.listeners;

import app.certificate.Certificate;
import kotlin.jvm.internal.Ref;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

public final class CertificatesTaskRunnable implements Runnable {
    public final SctCertificatesFragment fragment;
    public final Ref.ObjectRef<Certificate> session;
    public final Ref.BooleanRef state;

    public CertificatesTaskRunnable(SctCertificatesFragment fragment, Ref.ObjectRef<Certificate> session, Ref.BooleanRef state) {
        this.fragment = fragment;
        this.session = session;
        this.state = state;
    }

    @Override
    public final void run() {
        // run() takes no arguments, so fragment, session and state must all be fixed at
        // construction before onKeyPairReady runs.
        this.fragment.onKeyPairReady(this.session, this.state);
    }
}
