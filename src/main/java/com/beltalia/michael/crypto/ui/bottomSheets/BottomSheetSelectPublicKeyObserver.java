package com.beltalia.michael.crypto.ui.bottomSheets;

import lang.Function;

import functions.Function1;

import internal.FunctionAdapter;
import internal.Intrinsics;

import androidx.lifecycle.Observer;

/**
 * Adapts a Function1 to a LiveData Observer by passing each value to the function unchanged.
 */
final class BottomSheetSelectPublicKeyObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    BottomSheetSelectPublicKeyObserver(Function1 function) {
        Intrinsics.e(function, "function");
        this.function = function;
    }

    @Override
    public final Function a() {
        return this.function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality depends only on the wrapped functions from a(), so two wrappers around the same
        // callback can count as one observer.
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        FunctionAdapter functionAdapter = (FunctionAdapter) obj;
        Function functionDelegate = a();
        Function functionDelegate2 = functionAdapter.a();
        return Intrinsics.a(functionDelegate, functionDelegate2);
    }

    @Override
    public final int hashCode() {
        // Hashes the same function that equals compares, keeping the two consistent.
        return a().hashCode();
    }
}
