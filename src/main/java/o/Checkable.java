/*
 * One check that returns true or false and may throw any exception.
 */
package o;

public interface Checkable {

    boolean check() throws Exception;
}
