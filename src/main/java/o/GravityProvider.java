/*
 * Supplies a GravitySource to any caller that needs one.
 */
package o;

public interface GravityProvider {
    GravitySource gravity();
}
