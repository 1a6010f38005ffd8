/*
 * Factory that the Firebase components container calls to build an instance. Name and source are
 * fixed at construction and passed, together with the container, to a static builder.
 */
package unnamed;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.tracing.ComponentMonitor;

// Firebase component factories; kind selects monitored component or library version
public final class LibraryComponentFactory implements ComponentFactory {
    public final int kind;

    public final String name;

    public final Object source;

    public LibraryComponentFactory(String str, Object obj, int kind) {
        this.kind = kind;
        this.name = str;
        this.source = obj;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Kind 0 expects source to be a Component and hands it to ComponentMonitor.a. Any other
        // kind expects a VersionExtractor. A source of the wrong type fails with
        // ClassCastException when create runs, not at construction.
        switch (this.kind) {
            case 0:
                Component<?> toMonitor = (Component) this.source;
                return ComponentMonitor.a(this.name, toMonitor, componentContainer);
            default:
                LibraryVersionComponent.VersionExtractor extractor = (LibraryVersionComponent.VersionExtractor) this.source;
                return LibraryVersionComponent.a(this.name, extractor, componentContainer);
        }
    }
}
