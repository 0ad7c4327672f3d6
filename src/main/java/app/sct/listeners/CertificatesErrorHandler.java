/*
 * Kotlin callback that passes a Throwable, with the fragment and two reference holders fixed at
 * construction, to onKeyPairJobCompleted and returns its result.
 */
package app.sct.listeners;

import app.certificate.Certificate;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function1;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

public final class CertificatesErrorHandler implements Function1 {
    public final SctCertificatesFragment fragment;
    /**
     * These Ref holders are shared by reference, so onKeyPairJobCompleted sees their current
     * values, and its writes reach any other code holding the same Ref objects.
     */
    public final Ref.ObjectRef<Certificate> session;
    public final Ref.BooleanRef state;

    public CertificatesErrorHandler(SctCertificatesFragment fragment, Ref.ObjectRef<Certificate> session, Ref.BooleanRef state) {
        this.fragment = fragment;
        this.session = session;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Throwable value throws ClassCastException before onKeyPairJobCompleted runs.
        return this.fragment.onKeyPairJobCompleted(this.session, this.state, (Throwable) obj);
    }
}
