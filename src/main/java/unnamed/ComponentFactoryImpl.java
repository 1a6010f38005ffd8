/*
 * Wraps a Firebase ComponentRegistrar as a ComponentFactory, so the component runtime can call
 * create with a container. kind picks which registrar's static factory builds the component.
 * create returns whatever that factory returns, unchanged.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar;
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar;

public final class ComponentFactoryImpl implements ComponentFactory {
    /**
     * The registrar must be of the class that kind names: Crashlytics for 0, in-app messaging
     * display for 1, and in-app messaging for any other value. A mismatch is not detected here; it
     * throws ClassCastException when create runs.
     */
    public ComponentFactoryImpl(ComponentRegistrar componentRegistrar, int kind) {
        this.kind = kind;
        this.registrar = componentRegistrar;
    }

    public final ComponentRegistrar registrar;

    public final int kind;

    @Override
    public Object create(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 0:
                return CrashlyticsRegistrar.a((CrashlyticsRegistrar) this.registrar, componentContainer);
            case 1:
                return FirebaseInAppMessagingDisplayRegistrar.a((FirebaseInAppMessagingDisplayRegistrar) this.registrar, componentContainer);
            default:
                return FirebaseInAppMessagingRegistrar.a((FirebaseInAppMessagingRegistrar) this.registrar, componentContainer);
        }
    }
}
