/*
 * Abstract set of integer accessors, each supplied by a subclass. FeatureLookup.getState returns
 * this type, and FailureNotifier's implementation of it returns null.
 */
package o;

public abstract class StatusCodes {
    public abstract int audioAttributesCompat();
    public abstract int audioAttributesImplApi21();
    public abstract int audioAttributesImplApi26();
    public abstract int audioAttributesImplBase();
    public abstract int iconCompat();
    public abstract int mediaBrowserCustomActionResultReceiver();
    public abstract int mediaBrowserItemReceiver();
    public abstract int mediaMetadataCompat();
    public abstract int ratingCompat();
    public abstract int readValue();
    public abstract int remoteActionCompat();

    public abstract int writeValue();
}
