/*
 * Kotlin callback that casts its argument to Boolean, passes it with the captured fragment to
 * updateAdsVisibility on the companion, then returns Unit.
 */
package app.sct.listeners;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.beltalia.michael.crypto.ui.views.sct.SctSignatureFragment;

public final class SignatureBooleanHandler implements Function1<Object, Unit> {
    public final SctSignatureFragment fragment;

    public SignatureBooleanHandler(SctSignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Object obj) {
        SctSignatureFragment.Companion.updateAdsVisibility(this.fragment, (Boolean) obj);
        return Unit.INSTANCE;
    }
}
