/*
 * An immutable pair of ints, lightScrim and darkScrim, each set once in the constructor.
 */
package unnamed;

public final class SystemBarStyle {
    public final int lightScrim;
    public final int darkScrim;

    public SystemBarStyle(int lightScrim, int darkScrim) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
    }
}
