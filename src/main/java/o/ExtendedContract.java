/*
 * Declares no members of its own, so implementers need only satisfy BaseContract.
 */
package o;

public interface ExtendedContract extends BaseContract
{
}
