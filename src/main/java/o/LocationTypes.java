package o;

/** Declared nowhere in the first commit: holds the location type that o/IndexedName implements. */
public final class LocationTypes {
    private LocationTypes() {
    }

    public interface Location {
    }
}
