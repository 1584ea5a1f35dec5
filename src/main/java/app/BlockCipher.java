/*
 * State and helpers for a Feistel-style cipher: index, left and right carry the block position and
 * 32-bit halves between steps, reverse flips the round-key order in place, and sBox mixes one half
 * through the four CipherTables tables.
 */
package app;

public final class BlockCipher {
    public int index;
    public int left;
    public int right;

    public static void reverse(int[] values) {
        for (int i = 0; i < values.length / 2; i++) {
            int tmp = values[i];
            values[i] = values[(values.length - i) - 1];
            values[(values.length - i) - 1] = tmp;
        }
    }

    public static int sBox(int i) {
        CipherTables tables = CipherTables.instance;
        // Each byte of i, highest first, indexes tables 0 to 3, so each table needs 256 entries;
        // Java precedence makes this ((t0 + t1) ^ t2) + t3, with int overflow wrapping.
        return ((tables.sBoxes[0][i >>> 24] + tables.sBoxes[1][(i >>> 16) & 0xff] ^ tables.sBoxes[2][(i >>> 8) & 0xff]) + tables.sBoxes[3][i & 0xff]);
    }

    /** Stand-in: the hidden-string cipher's rounds are not part of this build (see {@link CipherTables}). */
    public static void process(int left, int right, boolean encrypt, int rounds, int[] roundKeys, int[][] sBoxes, int[] out) {
        throw new IllegalStateException("hidden string tables are not in this build: nothing to decode");
    }
}
