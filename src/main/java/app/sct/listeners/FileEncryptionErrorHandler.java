/*
 * Kotlin callback that passes a Throwable and a shared result holder to handleError on the
 * captured fragment, then returns Unit.
 */
package app.sct.listeners;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;

public final class FileEncryptionErrorHandler implements Function1<Object, Unit> {
    public final SctFileEncryptionFragment fragment;
    /**
     * Held by reference, so handleError reads and writes the same value as any other code holding
     * this Ref.
     */
    public final Ref.ObjectRef result;

    public FileEncryptionErrorHandler(SctFileEncryptionFragment fragment, Ref.ObjectRef result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public final Unit invoke(Object obj) {
        // A non-null value that is not a Throwable throws ClassCastException before handleError
        // runs.
        this.fragment.handleError(this.result, (Throwable) obj);
        return Unit.INSTANCE;
    }
}
