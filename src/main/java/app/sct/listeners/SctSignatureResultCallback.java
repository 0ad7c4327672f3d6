package app.sct.listeners;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.beltalia.michael.crypto.ui.views.sct.SctSignatureFragment;

/**
 * Hands the selected item, cast to Certificate, to SctSignatureFragment.onOwnCertificateSelected;
 * other types fail the cast.
 */
public final class SctSignatureResultCallback implements Function1<Object, Unit> {

    public final SctSignatureFragment fragment;

    public SctSignatureResultCallback(SctSignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Object obj) {
        SctSignatureFragment.Companion.onOwnCertificateSelected(this.fragment, (app.certificate.Certificate) obj);
        return Unit.INSTANCE;
    }
}
