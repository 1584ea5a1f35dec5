/*
 * Reads one fixed-layout table entry at tableOffset + entrySize * offset, taking four 32-bit
 * fields at byte offsets 0, 4, 8 and 20 in the header's byte order.
 */
package o;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ArchiveHeader extends Archive.SegmentHeader {
    public ArchiveHeader(ArchiveReader source, Archive.Header header, long offset) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long position = header.tableOffset + (header.entrySize * offset);
        source.read(buffer, position, 4);
        // The mask keeps each field unsigned: an all-ones int becomes 4294967295 rather than -1.
        this.type = ((long) buffer.getInt()) & 4294967295L;
        source.read(buffer, position + 4, 4);
        this.dataOffset = ((long) buffer.getInt()) & 4294967295L;
        source.read(buffer, position + 8, 4);
        this.address = ((long) buffer.getInt()) & 4294967295L;
        source.read(buffer, position + 20, 4);
        this.memorySize = ((long) buffer.getInt()) & 4294967295L;
    }
}
