// Stands for the install-referrer AIDL parcel helper.
package unnamed;

public final class ParcelHelper {
    public static int marker;
}
