/*
 * A subtype of Quirk that declares no members of its own.
 */
package o;

public interface EndMenuItem extends Quirk {
}
