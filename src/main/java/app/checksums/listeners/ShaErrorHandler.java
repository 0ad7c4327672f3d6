package app.checksums.listeners;

import P5.F_2;

import O5.l_2;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ShaFragment;

public final class ShaErrorHandler implements l_2 {

    public final ShaFragment fragment;

    public final F_2 taskRef;

    public ShaErrorHandler(ShaFragment shaFragment, F_2 taskRef) {
        this.fragment = shaFragment;
        this.taskRef = taskRef;
    }

    @Override // O5.l_2
    public final Object k(Object obj) {
        // Hands the Throwable, with the fragment and task reference captured at construction, to
        // ShaFragment.onHashError. Its result is returned unchanged.
        return ShaFragment.onHashError(this.fragment, this.taskRef, (Throwable) obj);
    }
}
