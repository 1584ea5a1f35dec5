/*
 * Decrypts a wrapped byte stream in 8-byte blocks. fillBuffer reads a full block from the source,
 * processBlock decrypts it in place through BlockCipher.process using the KeySchedule round keys
 * and sBoxes, and read, read(byte[]), skip and available then serve bytes from buffer between
 * bufferPos and bufferLimit. In mode 2 each decrypted block is XORed with the preceding ciphertext
 * block, or the IV for the first block. One byte is read ahead so the last block can be recognised
 * and its padding hidden. An empty source, or one that ends partway through a block, raises
 * IllegalStateException.
 */
package app;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BlockDecryptingInputStream extends FilterInputStream {
    private final int blockSize;
    private byte[] buffer;
    private KeySchedule cipher;
    private int mode;
    /**
     * Integer.MAX_VALUE means no look-ahead byte has been read yet; a real value from read() is
     * always in -1..255.
     */
    private int nextByte = Integer.MAX_VALUE;
    private byte[] previous;
    private byte[] tempBlock;
    private int[] workspace;
    private int bufferPos;
    private int bufferLimit;

    public BlockDecryptingInputStream(InputStream source, int[] key, byte[] iv, int rounds, boolean unusedFlag, int mode) throws IOException {
        super(source);
        // Rounds are clamped to 3..16, so 20 becomes 16 and 1 becomes 3. The same value goes to
        // KeySchedule and to every BlockCipher.process call.
        int clamped = Math.min(Math.max(rounds, 3), 16);
        this.blockSize = clamped;
        this.buffer = new byte[8];
        this.previous = new byte[8];
        this.tempBlock = new byte[8];
        this.workspace = new int[2];
        // Starting both at 8 marks the buffer as used up, so the first fillBuffer reads a block.
        this.bufferPos = 8;
        this.bufferLimit = 8;
        this.mode = mode;
        // Mode 2 chains blocks, starting from the given IV
        if (mode == 2) {
            System.arraycopy(iv, 0, this.previous, 0, 8);
        }
        this.cipher = new KeySchedule(key, clamped, true, false);
    }

    /**
     * Decrypts buffer in place. In mode 2 the ciphertext is copied to tempBlock first, because
     * buffer is overwritten before it is needed as the next chaining value.
     */
    private void processBlock() {
        if (this.mode == 2) {
            byte[] block = this.buffer;
            byte[] saved = this.tempBlock;
            System.arraycopy(block, 0, saved, 0, block.length);
        }
        byte[] input = this.buffer;
        // Packs the bytes big-endian into two ints. The masks drop sign extension: byte -128 in
        // input[3] adds 128, not -128. Plain addition works because the masked fields never
        // overlap.
        int left = ((input[0] << 24) & -16777216) + ((input[1] << 16) & 16711680) + ((input[2] << 8) & 65280) + (input[3] & 255);
        int right = ((input[4] << 24) & -16777216) + ((input[5] << 16) & 16711680) + ((input[6] << 8) & 65280) + (input[7] & 255);
        // The two output words come back in workspace[0] and workspace[1].
        BlockCipher.process(left, right, false, this.blockSize, this.cipher.roundKeys, this.cipher.sBoxes, this.workspace);
        int[] result = this.workspace;
        int outLeft = result[0];
        int outRight = result[1];
        byte[] output = this.buffer;
        // Unpacks big-endian again; each cast keeps only the low 8 bits.
        output[0] = (byte) (outLeft >> 24);
        output[1] = (byte) (outLeft >> 16);
        output[2] = (byte) (outLeft >> 8);
        output[3] = (byte) outLeft;
        output[4] = (byte) (outRight >> 24);
        output[5] = (byte) (outRight >> 16);
        output[6] = (byte) (outRight >> 8);
        output[7] = (byte) outRight;
        if (this.mode == 2) {
            for (int i = 0; i < 8; i++) {
                byte[] block = this.buffer;
                block[i] = (byte) (block[i] ^ this.previous[i]);
            }
            byte[] saved = this.tempBlock;
            // The saved ciphertext becomes the chaining value for the next block.
            System.arraycopy(saved, 0, this.previous, 0, saved.length);
        }
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        fillBuffer();
        int pos = this.bufferPos;
        // Once bufferPos reaches bufferLimit, this returns -1. Each byte is masked to 0..255.
        if (pos >= this.bufferLimit) {
            return -1;
        }
        byte[] block = this.buffer;
        this.bufferPos = pos + 1;
        return block[pos] & 255;
    }

    @Override // java.io.InputStream
    public final int read(byte[] target, int offset, int length) throws IOException {
        // Copies one byte at a time, refilling as needed. It returns -1 only if nothing was
        // copied; otherwise it returns the count copied. For example, with length 10 and the
        // stream ending after 3 bytes, end - index is 7, so it returns 3. A length of 0 returns 0.
        int end = length + offset;
        int index = offset;
        while (index < end) {
            fillBuffer();
            int pos = this.bufferPos;
            if (pos >= this.bufferLimit) {
                if (index == offset) {
                    return -1;
                }
                return length - (end - index);
            }
            byte[] block = this.buffer;
            this.bufferPos = pos + 1;
            target[index] = block[pos];
            index++;
        }
        return length;
    }

    @Override // java.io.InputStream
    public final long skip(long count) throws IOException {
        // Skips by reading single bytes, so near the end it returns fewer than count.
        long skipped = 0;
        while (skipped < count && read() != -1) {
            skipped++;
        }
        return skipped;
    }

    @Override // java.io.InputStream
    public final int available() throws IOException {
        fillBuffer();
        // Counts only the bytes left in the current decrypted block, at most 8.
        return this.bufferLimit - this.bufferPos;
    }

    @Override // java.io.InputStream
    public final boolean markSupported() {
        return false;
    }

    /**
     * A new block is read only when bufferPos is exactly 8. A last block trimmed by padding stops
     * below 8, so reads return -1 after it. The return value is bufferLimit.
     */
    private int fillBuffer() throws IOException {
        if (this.nextByte == Integer.MAX_VALUE) {
            this.nextByte = this.in.read();
        }
        if (this.bufferPos == 8) {
            byte[] block = this.buffer;
            int first = this.nextByte;
            block[0] = (byte) first;
            boolean hasMore = true;
            if (first >= 0) {
                int filled = 1;
                do {
                    // The source may return fewer bytes than asked for, so reading repeats until
                    // all 8 arrive or the source ends.
                    int count = this.in.read(this.buffer, filled, 8 - filled);
                    if (count <= 0) {
                        break;
                    }
                    filled += count;
                } while (filled < 8);
                if (filled >= 8) {
                    processBlock();
                    // One byte of look-ahead tells whether this was the last block
                    int following = this.in.read();
                    this.nextByte = following;
                    this.bufferPos = 0;
                    if (following < 0) {
                        hasMore = false;
                    }
                    // The last block's final byte holds the padding length
                    if (hasMore) {
                        this.bufferLimit = 8;
                    } else {
                        // For example, if block[7] is 3, bufferLimit becomes 5 and the last three
                        // bytes are never returned. A value of 8 leaves no bytes.
                        int padding = block[7] & 255;
                        if (padding > 8) {
                            throw new IllegalStateException("invalid padding");
                        }
                        this.bufferLimit = 8 - padding;
                    }
                } else {
                    throw new IllegalStateException("unexpected block size");
                }
            } else {
                throw new IllegalStateException("unexpected block size");
            }
        }
        return this.bufferLimit;
    }
}
