/*
 * Adapts a Kotlin Function1 to a LiveData Observer, so each onChanged value is passed unchanged to
 * the wrapped function. It also implements FunctionAdapter, which makes equals and hashCode
 * compare the wrapped function rather than the wrapper. BottomSheetSelectKey wraps a
 * SelectKeyListListener in it to receive key-list emissions.
 */
package com.beltalia.michael.crypto.ui.bottomSheets;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

final class BottomSheetSelectKeyObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    BottomSheetSelectKeyObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        // The function is required and fixed for the wrapper's lifetime.
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Whatever invoke returns is discarded.
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality depends only on the wrapped functions from getFunctionDelegate(), so two wrappers around the same
        // callback can count as one observer.
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        FunctionAdapter functionAdapter = (FunctionAdapter) obj;
        Function functionDelegate = getFunctionDelegate();
        Function functionDelegate2 = functionAdapter.getFunctionDelegate();
        return Intrinsics.areEqual(functionDelegate, functionDelegate2);
    }

    @Override
    public final int hashCode() {
        // Built from the same delegate that equals compares, so equal wrappers give equal hash
        // codes.
        return getFunctionDelegate().hashCode();
    }
}
