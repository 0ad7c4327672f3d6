/*
 * Wraps a Kotlin one-argument function so it can be registered as an androidx Observer: each
 * onChanged value is passed to the function and its result is dropped. Equality and hash code
 * follow the wrapped function.
 */
package com.beltalia.michael.crypto.ui.views.sct;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to a LiveData observer.
final class FunctionObserver<T> implements Observer<T>, FunctionAdapter {

    private final Function1<? super T, ?> function;

    FunctionObserver(Function1<? super T, ?> function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(T t) {
        this.function.invoke(t);
    }

    @Override
    public final boolean equals(Object obj) {
        // Only an object that is both an Observer and a FunctionAdapter can be equal; the two
        // wrapped functions are then compared with areEqual.
        return ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
