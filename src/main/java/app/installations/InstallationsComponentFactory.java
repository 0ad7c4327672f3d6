/*
 * Adapts a static factory to ComponentFactory by handing the container to
 * FirebaseInstallationsRegistrar.a and returning its result unchanged.
 */
package app.installations;

import components.ComponentFactory;
import components.ComponentContainer;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;

public final class InstallationsComponentFactory implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        return FirebaseInstallationsRegistrar.a(container);
    }
}
