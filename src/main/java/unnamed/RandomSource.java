/*
 * A single shared instance of the empty Default type.
 */
package unnamed;

public final class RandomSource {
    public static final Default DEFAULT = new Default();

    public static final class Default {
    }
}
