/*
 * Marker interface that adds no members to BatchFileDataWriter.
 */
package o;

public interface DataWriteFailedCallback extends BatchFileDataWriter {
}
