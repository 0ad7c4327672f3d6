/*
 * Adapts a Kotlin one-argument function to LiveData's Observer by passing each changed value
 * straight to that function.
 */
package com.beltalia.michael.crypto.ui.views.sct;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lets a Kotlin function observe LiveData; two wrappers are equal when they wrap equal functions.
 */
final class ObserverWrapper implements Observer, FunctionAdapter {
    /**
     * Non-null is enforced in the constructor, which hashCode and equals rely on.
     */
    private final Function1 function;

    ObserverWrapper(@NonNull Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        // Also equal to any other Observer that is a FunctionAdapter with an equal delegate, not
        // only to another ObserverWrapper.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same delegate that equals compares, so equal observers get equal hash codes.
        return getFunctionDelegate().hashCode();
    }
}
