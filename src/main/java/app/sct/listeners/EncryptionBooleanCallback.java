/*
 * Wraps the fragment in a Kotlin one-argument function whose Boolean argument goes to the
 * companion's updateAdVisibility, together with that fragment.
 */
package app.sct.listeners;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.beltalia.michael.crypto.ui.views.sct.SctEncryptionFragment;

public final class EncryptionBooleanCallback implements Function1<Object, Unit> {
    /**
     * This field is held for the callback's whole lifetime, and every invocation acts on this same
     * fragment.
     */
    public final SctEncryptionFragment fragment;

    public EncryptionBooleanCallback(SctEncryptionFragment sctEncryptionFragment) {
        this.fragment = sctEncryptionFragment;
    }

    /**
     * Non-Boolean values throw ClassCastException at the cast; Unit is returned.
     */
    @Override
    public final Unit invoke(Object value) {
        SctEncryptionFragment.Companion.updateAdVisibility(this.fragment, (Boolean) value);
        return Unit.INSTANCE;
    }
}
