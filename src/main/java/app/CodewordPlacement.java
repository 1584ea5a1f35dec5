/*
 * Lays codeword bits into a width by height byte grid stored row by row. placeCodeword writes one
 * codeword as eight cells through setModule, which moves off-grid positions back onto the grid and
 * writes each cell as 0 or 1. The static decrypt routine is separate from the grid: it turns pairs
 * of packed ints into chars, using the unmasked cipherKey words, and returns the result as a
 * string through an out array.
 */
package app;

import java.util.Arrays;

public final class CodewordPlacement {

    /**
     * Key words are stored masked and are unmasked into a fresh array on each decrypt call, so
     * this array itself is never changed.
     */
    private static int[] cipherKey = {};
    public final byte[] bitmap;
    public final int height;
    public final int width;

    private final CharSequence codewords;

    public CodewordPlacement(CharSequence value, int width, int height) {
        this.codewords = value;
        this.width = width;
        this.height = height;
        this.bitmap = new byte[width * height];
        // -1 marks cells no codeword has written yet, because setModule only ever stores 0 or 1.
        Arrays.fill(this.bitmap, (byte) -1);
    }

    // Wraps negative coordinates around the symbol edges, then stores the selected bit of the codeword.
    public final void setModule(int row, int col, int pos, int bit) {
        int value = 0;
        // Row wrap runs first and can push the column negative, and the column wrap that follows
        // handles that. Example with height 10: row -1 becomes 9, and the column shifts by 4 - (14
        // % 8) = -2.
        if (row < 0) {
            row += this.height;
            col += 4 - ((this.height + 4) % 8);
        }
        if (col < 0) {
            col += this.width;
            row += 4 - ((this.width + 4) % 8);
        }
        // Bit 1 tests mask 1 << 7 = 128, the most significant bit, and bit 8 tests mask 1, the
        // least significant.
        if ((this.codewords.charAt(pos) & (1 << (8 - bit))) != 0) {
            value = 1;
        }
        this.bitmap[(row * this.width) + col] = (byte) value;
    }

    // Places the eight bits of one codeword around the given corner position.
    public final void placeCodeword(int row, int col, int pos) {
        // The eight cells form two in row-2, then three in row-1, then three in row. The cell at
        // (row, col) takes the last bit. Offsets below zero are wrapped by setModule.
        int twoRowsUp = row - 2;
        int twoColsLeft = col - 2;
        setModule(twoRowsUp, twoColsLeft, pos, 1);
        int oneColLeft = col - 1;
        setModule(twoRowsUp, oneColLeft, pos, 2);
        int oneRowUp = row - 1;
        setModule(oneRowUp, twoColsLeft, pos, 3);
        setModule(oneRowUp, oneColLeft, pos, 4);
        setModule(oneRowUp, col, pos, 5);
        setModule(row, twoColsLeft, pos, 6);
        setModule(row, oneColLeft, pos, 7);
        setModule(row, col, pos, 8);
    }

    // Decodes the packed blocks with a 16-round Feistel cipher and stores the first chars of the result in out[0].
    public static void decrypt(int[] data, int length, Object[] out) {
        BlockCipherState state = new BlockCipherState();
        char[] block = new char[4];
        // Each int holds two 16-bit chars, so the buffer has two chars per int. Each block reads
        // two ints, so data needs an even length.
        char[] chars = new char[data.length << 1];
        int[] key = cipherKey;
        if (key != null) {
            int[] decodedKey = new int[key.length];
            for (int k = 0; k < decodedKey.length; k++) {
                // Each key word is XORed with a fixed long and cast back to int, which keeps only
                // the low 32 bits.
                decodedKey[k] = (int) (key[k] ^ 0xfd2d3f2042b4dc65L);
            }
            key = decodedKey;
        }
        int[] roundKeys = (int[]) key.clone();
        state.index = 0;
        while (state.index < data.length) {
            block[0] = (char) (data[state.index] >> 16);
            block[1] = (char) data[state.index];
            block[2] = (char) (data[state.index + 1] >> 16);
            block[3] = (char) data[state.index + 1];
            // Rejoins the two chars into the original int. Example: 0x00410042 splits into 0x0041
            // and 0x0042 and rejoins to 0x00410042.
            state.left = (block[0] << 16) + block[1];
            state.right = (block[2] << 16) + block[3];
            BlockCipherState.expandKey(roundKeys);
            // The rounds use roundKeys[0] to [15]. After the loop the halves are swapped back and
            // words 16 and 17 are applied, so the key needs at least eighteen words.
            for (int round = 0; round < 16; round++) {
                BlockCipherState current = state;
                current.left ^= roundKeys[round];
                state.right = BlockCipherState.substitute(state.left) ^ state.right;
                int previousLeft = state.left;
                state.left = state.right;
                state.right = previousLeft;
            }
            int temp = state.left;
            state.left = state.right;
            state.right = temp;
            state.right ^= roundKeys[16];
            state.left ^= roundKeys[17];
            int left = state.left;
            int right = state.right;
            block[0] = (char) (state.left >>> 16);
            block[1] = (char) state.left;
            block[2] = (char) (state.right >>> 16);
            block[3] = (char) state.right;
            BlockCipherState.expandKey(roundKeys);
            chars[state.index << 1] = block[0];
            chars[(state.index << 1) + 1] = block[1];
            chars[(state.index << 1) + 2] = block[2];
            chars[(state.index << 1) + 3] = block[3];
            state.index += 2;
        }
        // Keeps only the first length chars, which drops trailing chars of the last block. length
        // may not exceed twice data.length.
        out[0] = new String(chars, 0, length);
    }
}
