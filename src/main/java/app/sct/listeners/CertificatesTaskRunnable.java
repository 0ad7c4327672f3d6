package app.sct.listeners;

import callbacks.ResultCallback;
import common.ChecksumResult;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

public final class CertificatesTaskRunnable implements Runnable {
    public final SctCertificatesFragment fragment;
    public final ResultCallback session;
    public final ChecksumResult state;

    public CertificatesTaskRunnable(SctCertificatesFragment fragment, ResultCallback session, ChecksumResult state) {
        this.fragment = fragment;
        this.session = session;
        this.state = state;
    }

    @Override
    public final void run() {
        // run() takes no arguments, so fragment, session and state must all be fixed at
        // construction before onSaveComplete runs.
        SctCertificatesFragment.onSaveComplete(this.fragment, this.session, this.state);
    }
}
