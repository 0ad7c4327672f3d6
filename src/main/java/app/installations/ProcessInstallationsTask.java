/*
 * Wraps a c_2 instance as a Runnable, so that running it calls the static c_2.d on that instance.
 */
package app.installations;

import com.google.firebase.installations.c_2;

public final class ProcessInstallationsTask implements Runnable {
    public final c_2 installations;

    public ProcessInstallationsTask(c_2 installations) {
        this.installations = installations;
    }

    @Override
    public final void run() {
        c_2.d(this.installations);
    }
}
