/*
 * A subtype of Quirk that adds no members of its own.
 */
package o;

public interface StartMenuItem extends Quirk {
}
