package o;

/** Declared nowhere in the first commit: what an o/GravityProvider supplies. */
public interface GravitySource {
    /** The result this source gives (o.SourceSubscriber wraps a source into it). */
    GravityResult toResult();
}
