package app.checksums.listeners;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HashFragment;

public final class HashErrorMapper implements O5.l_2 {

    public final HashFragment fragment;
    public final P5.F_2 task;

    public HashErrorMapper(HashFragment fragment, P5.F_2 task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public final Object k(Object obj) {
        // The task fixed at construction goes with every error, so each mapper is tied to exactly
        // one task.
        return HashFragment.onLoadError(fragment, task, (Throwable) obj);
    }
}
