/*
 * Abstraction over a time source; implementations choose which clock currentTime reads.
 */
package o;

public interface Clock {
    long currentTime();
}
