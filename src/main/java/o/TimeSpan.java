/*
 * A mutable pair of start and end times; their order is not enforced.
 */
package o;

public final class TimeSpan {
    public long startTime;
    public long endTime;
}
