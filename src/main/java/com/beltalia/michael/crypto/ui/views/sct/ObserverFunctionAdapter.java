/*
 * Adapts a Kotlin one-argument function into a LiveData Observer: each onChanged value is
 * forwarded to the function, and equality and hash code come from the wrapped function rather than
 * from the adapter instance.
 */
package com.beltalia.michael.crypto.ui.views.sct;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

final class ObserverFunctionAdapter implements Observer<Object>, FunctionAdapter {

    private final Function1 function;

    ObserverFunctionAdapter(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object t) {
        function.invoke(t);
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        // Two adapters wrapping the same function compare equal, so an observer can be matched by
        // its function alone; any object that is not both an Observer and a FunctionAdapter is
        // unequal.
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
