/*
 * Wraps ScryptFragment.onBannerStateChanged as a Kotlin Function1 from Boolean to Unit, so it can
 * be passed where such a callback is expected.
 */
package app.checksums.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ScryptFragment;

public final class ScryptBooleanFunction implements Function1<Boolean, Unit> {

    public final ScryptFragment fragment;

    public ScryptBooleanFunction(ScryptFragment scryptFragment) {
        this.fragment = scryptFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Boolean obj) {
        // The observed ad-free state reaches onBannerStateChanged.
        this.fragment.onBannerStateChanged(obj);
        // Unit.INSTANCE is the one value of Kotlin's Unit type. Returning it satisfies the
        // Function1 contract, since the Kotlin caller expects no real result.
        return Unit.INSTANCE;
    }
}
