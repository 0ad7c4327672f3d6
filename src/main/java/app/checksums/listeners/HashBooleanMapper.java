/*
 * Kotlin one-argument function that hands each Boolean it receives to
 * HashFragment.updatePermissionUi, then returns Unit, the value Kotlin expects from a function
 * with no result.
 */
package app.checksums.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HashFragment;

public final class HashBooleanMapper implements Function1<Boolean, Unit> {

    public final HashFragment fragment;

    public HashBooleanMapper(HashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Boolean obj) {
        // The observed ad-free state reaches updatePermissionUi.
        fragment.updatePermissionUi(obj);
        return Unit.INSTANCE;
    }
}
