/*
 * Firebase component factory whose kind, fixed at construction, picks one of two static creators.
 * Each creator gets the stored name, the stored argument cast to the type it needs, and the
 * container passed to create.
 */
package firebase.components;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.tracing.ComponentMonitor;

public final class ComponentFactoryImpl implements ComponentFactory {
    /**
     * Value 0 casts the argument to a Component for ComponentMonitor. Any other value expects a
     * LibraryVersionComponent.VersionExtractor, so the argument must match kind.
     */
    public final int kind;
    public final Object argument;
    public final String name;

    public ComponentFactoryImpl(String name, Object argument, int kind) {
        this.kind = kind;
        this.name = name;
        this.argument = argument;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer container) {
        switch (this.kind) {
            case 0:
                return ComponentMonitor.a(this.name, (Component) this.argument, container);
            default:
                return LibraryVersionComponent.a(this.name, (LibraryVersionComponent.VersionExtractor) this.argument, container);
        }
    }
}
