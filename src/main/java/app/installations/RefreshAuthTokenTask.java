/*
 * Captures a c_2 instance and a forceRefresh flag at construction, and on run passes both to the
 * static c_2.c, so the flag is fixed for each task.
 */
package app.installations;

import com.google.firebase.installations.c_2;

public final class RefreshAuthTokenTask implements Runnable {
    public final c_2 installations;
    public final boolean forceRefresh;

    public RefreshAuthTokenTask(c_2 installations, boolean forceRefresh) {
        this.installations = installations;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void run() {
        c_2.c(this.installations, this.forceRefresh);
    }
}
