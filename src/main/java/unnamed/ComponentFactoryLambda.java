/*
 * Adapts a Firebase ComponentFactory to five static Component methods, each given the captured
 * object and the container that the registry passes to create.
 */
package unnamed;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ComponentFactoryLambda implements ComponentFactory {
    public final int kind;
    public final Object obj;

    public ComponentFactoryLambda(Object obj, int i) {
        this.kind = i;
        this.obj = obj;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        // Kinds 0 to 3 map to c, e, d and b, and every other value reaches a. The captured object
        // is passed on as a plain Object.
        switch (this.kind) {
            case 0:
                return Component.c(this.obj, componentContainer);
            case 1:
                return Component.e(this.obj, componentContainer);
            case 2:
                return Component.d(this.obj, componentContainer);
            case 3:
                return Component.b(this.obj, componentContainer);
            default:
                return Component.a(this.obj, componentContainer);
        }
    }
}
