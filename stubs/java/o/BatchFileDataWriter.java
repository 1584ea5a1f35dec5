/*
 * Stand-in: Datadog's batch file data writer (Datadog is not served) under the name that
 * o/DataWriteFailedCallback and app/FragmentHolder extend. Neither calls a member of it.
 */
package o;

public interface BatchFileDataWriter {
}
