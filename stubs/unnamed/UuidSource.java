// Stands for Firebase Sessions' UuidGenerator.
package unnamed;

import java.util.UUID;

public interface UuidSource {
    UUID next();
}
