/*
 * Adapts the fragment to a one-argument Kotlin function that delivers a Certificate to
 * applyOwnCertificate and returns Unit.
 */
package app.sct.listeners;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeRecipientFragment;

import app.certificate.Certificate;

public final class KeyExchangeRecipientValueCallback implements Function1<Object, Unit> {
    /**
     * This field is set once in the constructor, and every delivered certificate goes to this same
     * fragment.
     */
    public final SctKeyExchangeRecipientFragment fragment;

    public KeyExchangeRecipientValueCallback(SctKeyExchangeRecipientFragment sctKeyExchangeRecipientFragment) {
        this.fragment = sctKeyExchangeRecipientFragment;
    }

    /**
     * Casting to Certificate throws ClassCastException for any other type; null reaches
     * applyOwnCertificate without error here.
     */
    @Override
    public final Unit invoke(Object value) {
        this.fragment.applyOwnCertificate((Certificate) value);
        // Unit.INSTANCE is returned to satisfy the Function1<Object, Unit> return type.
        return Unit.INSTANCE;
    }
}
