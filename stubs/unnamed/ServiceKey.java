// Stands for Firebase components' Qualified type key.
package unnamed;

public final class ServiceKey<T> {
    public final Class<T> type;

    public ServiceKey(Class<T> type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
