package app.checksums.listeners;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HashFragment;

public final class HashRunnable implements Runnable {

    public final HashFragment fragment;
    public final P5.F_2 task;

    public HashRunnable(HashFragment fragment, P5.F_2 task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public final void run() {
        // Runs on whatever thread it is posted to. Each run passes the same task that was given at
        // construction.
        HashFragment.onFileLoaded(fragment, task);
    }
}
