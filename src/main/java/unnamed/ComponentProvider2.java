/*
 * Firebase Provider that builds its value from a stored ComponentRegistrar on each get call. Mode
 * 0 uses ComponentRuntime.c and any other mode uses ComponentRuntime.Builder.a.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.inject.Provider;

public final class ComponentProvider2 implements Provider {
    public final int mode;
    public final ComponentRegistrar registrar;

    public ComponentProvider2(ComponentRegistrar componentRegistrar, int i) {
        this.mode = i;
        this.registrar = componentRegistrar;
    }

    @Override
    public final Object get() {
        // Nothing is cached here, so each get repeats the static call.
        switch (this.mode) {
            case 0:
                return ComponentRuntime.c(this.registrar);
            default:
                return ComponentRuntime.Builder.a(this.registrar);
        }
    }
}
