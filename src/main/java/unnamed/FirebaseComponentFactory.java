/*
 * Component factory whose index selects, among fourteen registrar static methods, the one that
 * builds a component from the given container; create returns that method's result unchanged.
 * Indexes 0 through 12 each map to their own method, and any other value falls to
 * TransportRegistrar.a.
 */
package unnamed;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.database.DatabaseRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class FirebaseComponentFactory implements ComponentFactory {
    /**
     * Fixed at construction. Indexes 3 to 6 all go to different ExecutorsRegistrar methods, 9 and
     * 10 to FirebaseSessionsRegistrar, and 11 onward to TransportRegistrar, so an index that is
     * off by one builds a different component from the same container without any error.
     */
    public final int index;

    public FirebaseComponentFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object create(ComponentContainer container) {
        switch (this.index) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                return DatabaseRegistrar.a(container);
            case 2:
                return DefaultUserAgentPublisher.a(container);
            case 3:
                return ExecutorsRegistrar.g(container);
            case 4:
                return ExecutorsRegistrar.e(container);
            case 5:
                return ExecutorsRegistrar.a(container);
            case 6:
                return ExecutorsRegistrar.d(container);
            case 7:
                return FirebaseInstallationsRegistrar.a(container);
            case 8:
                return FirebasePerfRegistrar.a(container);
            case 9:
                return FirebaseSessionsRegistrar.b(container);
            case 10:
                return FirebaseSessionsRegistrar.a(container);
            case 11:
                return TransportRegistrar.c(container);
            case 12:
                return TransportRegistrar.b(container);
            default:
                return TransportRegistrar.a(container);
        }
    }
}
