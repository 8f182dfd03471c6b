// Stands for Firebase components' Dependency (target key, type 0 required/1 optional/2 set, injection 0 direct).
package unnamed;

public final class DependencySpec {
    public final ServiceKey target;
    public final int type;
    public final int injection;

    public DependencySpec(ServiceKey target, int type, int injection) {
        this.target = target;
        this.type = type;
        this.injection = injection;
    }
}
