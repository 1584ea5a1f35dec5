package o;

/** Declared nowhere in the first commit: what an o/GravityProvider supplies. */
public interface GravitySource {
}
