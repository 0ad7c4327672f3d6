package app.sct.listeners;

import callbacks.ResultCallback;
import common.ChecksumResult;
import functions.ValueHandler;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

public final class CertificatesErrorHandler implements ValueHandler {
    public final SctCertificatesFragment fragment;
    /**
     * session and state are fixed at construction and passed along with every error.
     */
    public final ResultCallback session;
    public final ChecksumResult state;

    public CertificatesErrorHandler(SctCertificatesFragment fragment, ResultCallback session, ChecksumResult state) {
        this.fragment = fragment;
        this.session = session;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Throwable value throws ClassCastException before onSaveErrorRetry runs.
        return SctCertificatesFragment.onSaveErrorRetry(this.fragment, this.session, this.state, (Throwable) obj);
    }
}
