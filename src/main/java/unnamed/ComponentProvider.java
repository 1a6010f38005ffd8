/*
 * Firebase component provider whose single stored input is either a component name or a
 * FirebaseApp, read according to kind.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentDiscovery;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;

public final class ComponentProvider implements Provider {
    public final int kind;
    public final Object input;

    public ComponentProvider(Object object, int kind) {
        this.kind = kind;
        this.input = object;
    }

    @Override
    public final Object get() {
        // Kind 0 falls through to ComponentDiscovery.a with the input cast to String, and other
        // kinds cast it to FirebaseApp for FirebaseInstallations.e, so input and kind must match.
        switch (kind) {
            default: {
                return FirebaseInstallations.e((FirebaseApp)this.input);
            }
            case 0: 
        }
        return ComponentDiscovery.a((String)this.input);
    }
}
