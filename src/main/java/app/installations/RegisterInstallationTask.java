/*
 * Captures a c_2 instance and a forceRegister flag at construction, and on run passes both to the
 * static c_2.b; the flag cannot change after the task is built.
 */
package app.installations;

import com.google.firebase.installations.c_2;

public final class RegisterInstallationTask implements Runnable {
    public final c_2 installations;
    public final boolean forceRegister;

    public RegisterInstallationTask(c_2 installations, boolean forceRegister) {
        this.installations = installations;
        this.forceRegister = forceRegister;
    }

    @Override
    public final void run() {
        c_2.b(this.installations, this.forceRegister);
    }
}
