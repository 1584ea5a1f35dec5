/*
 * Reads the 64-bit ELF header fields that the section and segment readers need, at the standard
 * ELF64 offsets. It uses an 8-byte buffer in the file's byte order and hands itself, together with
 * the source, to those readers.
 */
package o;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Elf64Header extends ElfFile.Header {
    private final ElfDataSource source;

    public Elf64Header(boolean bigEndian, ElfDataSource source) throws IOException {
        this.bigEndian = bigEndian;
        this.source = source;
        ByteBuffer header = ByteBuffer.allocate(8);
        header.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        source.readAt(header, 16, 2);
        header.getShort();

        source.readAt(header, 32, 8);
        // In the ELF64 layout, offsets 32 and 40 hold the 8-byte program header table offset and
        // section header table offset.
        this.programHeaderOffset = header.getLong();
        source.readAt(header, 40, 8);
        this.sectionHeaderOffset = header.getLong();

        source.readAt(header, 54, 2);
        // Masking with 65535 reads the 16-bit field as unsigned, so 0xFFFF gives 65535 rather than
        // -1.
        this.programHeaderEntrySize = header.getShort() & 65535;

        source.readAt(header, 56, 2);
        this.programHeaderCount = header.getShort() & 65535;

        source.readAt(header, 58, 2);
        this.sectionHeaderEntrySize = header.getShort() & 65535;

        source.readAt(header, 60, 2);
        header.getShort();

        source.readAt(header, 62, 2);
        header.getShort();
    }

    @Override
    public final ElfFile.Sections sections() throws IOException {
        return new ElfSectionsReader(source, this, 0);
    }

    @Override
    public final ElfFile.Section section(long offset) throws IOException {
        return new ElfSectionReader(source, this, offset);
    }

    @Override
    public final ElfFile.Segment segment(long fileOffset, int fileSize) throws IOException {
        return new ElfSegmentReader(source, this, fileOffset, fileSize);
    }

}
