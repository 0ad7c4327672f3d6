/*
 * A Provider whose get() passes the stored source to the static c_2.e on every call and returns
 * its result as is.
 */
package app.installations;

import providers.Provider;

import com.google.firebase.f_2;
import com.google.firebase.installations.c_2;

public final class InstallationIdSupplier implements Provider {
    public final f_2 source;

    public InstallationIdSupplier(f_2 source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        return c_2.e(this.source);
    }
}
