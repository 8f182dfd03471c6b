/*
 * UuidSource backed by random (version 4) UUIDs, with one shared instance.
 */
package unnamed;

import java.util.UUID;

public final class UuidGenerator implements UuidSource {
    public static final UuidGenerator instance = new UuidGenerator();

    @Override
    public final UUID next() {
        return UUID.randomUUID();
    }
}
