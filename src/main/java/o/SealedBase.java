package o;

/**
 * Base of the app's singleton state markers (`o/StartupException`), written from that subclass: it
 * holds nothing; each subclass decides its own equality.
 */
public abstract class SealedBase {
}
