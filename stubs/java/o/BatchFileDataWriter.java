/*
 * Stand-in: a type of a library no registry serves (Datadog's batch file writer by its name; the
 * PDF renderer's by app/FragmentHolder's use), declared nowhere in the first commit, under the
 * name o/DataWriteFailedCallback and app/FragmentHolder extend. Neither calls a member of it.
 */
package o;

public interface BatchFileDataWriter {
}
