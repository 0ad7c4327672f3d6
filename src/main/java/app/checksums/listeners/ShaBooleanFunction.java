/*
 * Wraps ShaFragment.onPermissionResult as a Kotlin Function1 from Boolean to Unit, so it can be
 * passed where such a callback is expected.
 */
package app.checksums.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ShaFragment;

public final class ShaBooleanFunction implements Function1<Boolean, Unit> {

    public final ShaFragment fragment;

    public ShaBooleanFunction(ShaFragment shaFragment) {
        this.fragment = shaFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Boolean obj) {
        // The observed ad-free state reaches onPermissionResult.
        this.fragment.onPermissionResult(obj);
        // Unit.INSTANCE is the one value of Kotlin's Unit type. Returning it satisfies the
        // Function1 contract.
        return Unit.INSTANCE;
    }
}
