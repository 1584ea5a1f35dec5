/*
 * Declares no members of its own beyond those inherited from BaseContract.
 */
package o;

public interface Contract extends BaseContract {
}
