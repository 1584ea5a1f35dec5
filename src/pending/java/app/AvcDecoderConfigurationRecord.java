/*
 * Holds the fields of an AVC decoder configuration record, either as defaults or parsed in order
 * from a ByteBuffer positioned at the record's first byte. Parsing reads four unsigned header
 * bytes, then bit fields through BitReader, then length-prefixed parameter set NAL units whose
 * lengths come from TypeReader.INSTANCE.readLength, and last the optional high-profile extension.
 * Padding bits are kept in their own fields, and the buffer's position ends past everything
 * consumed.
 */
package app;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class AvcDecoderConfigurationRecord {

    public int avcLevelIndication;
    public int avcProfileIndication;
    public int bitDepthChromaMinus8;
    public int bitDepthChromaMinus8PaddingBits;
    public int bitDepthLumaMinus8;
    public int bitDepthLumaMinus8PaddingBits;
    public int chromaFormat;
    public int chromaFormatPaddingBits;
    public int configurationVersion;
    public boolean hasExts;
    public int lengthSizeMinusOne;
    public int lengthSizeMinusOnePaddingBits;
    public int numberOfSequenceParameterSetsPaddingBits;
    public int profileCompatibility;
    public List<byte[]> pictureParameterSetNALUnits;
    public List<byte[]> sequenceParameterSetExtNALUnits;
    public List<byte[]> sequenceParameterSetNALUnits;

    public AvcDecoderConfigurationRecord() {
        sequenceParameterSetNALUnits = new ArrayList<byte[]>();
        pictureParameterSetNALUnits = new ArrayList<byte[]>();
        hasExts = true;
        chromaFormat = 1;
        bitDepthLumaMinus8 = 0;
        bitDepthChromaMinus8 = 0;
        sequenceParameterSetExtNALUnits = new ArrayList<byte[]>();
        // The padding defaults set every bit of their width: 63 is six ones, 7 is three and 31 is
        // five.
        lengthSizeMinusOnePaddingBits = 63;
        numberOfSequenceParameterSetsPaddingBits = 7;
        chromaFormatPaddingBits = 31;
        bitDepthLumaMinus8PaddingBits = 31;
        bitDepthChromaMinus8PaddingBits = 31;
    }

    public AvcDecoderConfigurationRecord(ByteBuffer buffer) {
        sequenceParameterSetNALUnits = new ArrayList<byte[]>();
        pictureParameterSetNALUnits = new ArrayList<byte[]>();
        hasExts = true;
        chromaFormat = 1;
        bitDepthLumaMinus8 = 0;
        bitDepthChromaMinus8 = 0;
        sequenceParameterSetExtNALUnits = new ArrayList<byte[]>();
        lengthSizeMinusOnePaddingBits = 63;
        numberOfSequenceParameterSetsPaddingBits = 7;
        chromaFormatPaddingBits = 31;
        bitDepthLumaMinus8PaddingBits = 31;
        bitDepthChromaMinus8PaddingBits = 31;
        // Header bytes are read as unsigned values
        int version = buffer.get();
        // Adding 256 turns a negative signed byte into its unsigned value; for example, 0xFF is
        // read as -1 and becomes 255.
        configurationVersion = version < 0 ? version + 256 : version;
        int profile = buffer.get();
        avcProfileIndication = profile < 0 ? profile + 256 : profile;
        int compatibility = buffer.get();
        profileCompatibility = compatibility < 0 ? compatibility + 256 : compatibility;
        int level = buffer.get();
        avcLevelIndication = level < 0 ? level + 256 : level;
        // The widths read here make whole bytes: 6 + 2 bits, then 3 + 5 bits.
        BitReader reader = new BitReader(buffer);
        lengthSizeMinusOnePaddingBits = reader.read(6);
        lengthSizeMinusOne = reader.read(2);
        numberOfSequenceParameterSetsPaddingBits = reader.read(3);
        // A 5-bit count allows 0 to 31 sequence parameter sets.
        int numOfSequenceParameterSets = reader.read(5);
        for (int i = 0; i < numOfSequenceParameterSets; i++) {
            // Each unit's length is read first and that many bytes are then copied; buffer.get
            // throws BufferUnderflowException if fewer remain.
            byte[] sps = new byte[TypeReader.INSTANCE.readLength(buffer)];
            buffer.get(sps);
            sequenceParameterSetNALUnits.add(sps);
        }
        int pictureParameterSetCount = buffer.get();
        // The picture parameter set count is a full unsigned byte, from 0 to 255.
        long numOfPictureParameterSets = pictureParameterSetCount < 0 ? pictureParameterSetCount + 256 : pictureParameterSetCount;
        for (int i = 0; (long) i < numOfPictureParameterSets; i++) {
            byte[] pps = new byte[TypeReader.INSTANCE.readLength(buffer)];
            buffer.get(pps);
            pictureParameterSetNALUnits.add(pps);
        }
        // Fewer than 4 bytes left means there is no room for the three bit-field bytes plus the
        // extension count.
        if (buffer.remaining() < 4) {
            hasExts = false;
        }
        // The extension is parsed only for profile indications 100, 110, 122 and 144, and only
        // when hasExts is still true.
        if (hasExts && (avcProfileIndication == 100 || avcProfileIndication == 110 || avcProfileIndication == 122 || avcProfileIndication == 144)) {
            BitReader reader1 = new BitReader(buffer);
            chromaFormatPaddingBits = reader1.read(6);
            chromaFormat = reader1.read(2);
            bitDepthLumaMinus8PaddingBits = reader1.read(5);
            bitDepthLumaMinus8 = reader1.read(3);
            bitDepthChromaMinus8PaddingBits = reader1.read(5);
            bitDepthChromaMinus8 = reader1.read(3);
            int sequenceParameterSetExtCount = buffer.get();
            long numOfSequenceParameterSetExt = sequenceParameterSetExtCount < 0 ? sequenceParameterSetExtCount + 256 : sequenceParameterSetExtCount;
            for (int i = 0; (long) i < numOfSequenceParameterSetExt; i++) {
                byte[] spsExt = new byte[TypeReader.INSTANCE.readLength(buffer)];
                buffer.get(spsExt);
                sequenceParameterSetExtNALUnits.add(spsExt);
            }
        } else {
            // -1 marks chroma format and bit depths as absent, unlike the constructor defaults of
            // 1, 0 and 0.
            chromaFormat = -1;
            bitDepthLumaMinus8 = -1;
            bitDepthChromaMinus8 = -1;
        }
    }

    @Override
    public final String toString() {
        // The parameter set NAL unit lists are left out of this text.
        return "AvcDecoderConfigurationRecord{configurationVersion=" + configurationVersion + ", avcProfileIndication=" + avcProfileIndication + ", profileCompatibility=" + profileCompatibility + ", avcLevelIndication=" + avcLevelIndication + ", lengthSizeMinusOne=" + lengthSizeMinusOne + ", hasExts=" + hasExts + ", chromaFormat=" + chromaFormat + ", bitDepthLumaMinus8=" + bitDepthLumaMinus8 + ", bitDepthChromaMinus8=" + bitDepthChromaMinus8 + ", lengthSizeMinusOnePaddingBits=" + lengthSizeMinusOnePaddingBits + ", numberOfSequenceParameterSetsPaddingBits=" + numberOfSequenceParameterSetsPaddingBits + ", chromaFormatPaddingBits=" + chromaFormatPaddingBits + ", bitDepthLumaMinus8PaddingBits=" + bitDepthLumaMinus8PaddingBits + ", bitDepthChromaMinus8PaddingBits=" + bitDepthChromaMinus8PaddingBits + '}';
    }
}
