// Stands for Firebase components' Component (provided types, instantiation kind, dependencies).
package unnamed;

import java.util.Set;

public final class ComponentSpec<T> {
    public final Set<ServiceKey> providedTypes;
    public final int type;
    public final Set<DependencySpec> dependencies;

    public ComponentSpec(Set<ServiceKey> providedTypes, int type, Set<DependencySpec> dependencies) {
        this.providedTypes = providedTypes;
        this.type = type;
        this.dependencies = dependencies;
    }
}
