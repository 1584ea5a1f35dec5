package app;

/**
 * Stand-in for the key schedule of the program's hidden-string cipher ({@link BlockCipher}), which
 * {@link BlockDecryptingInputStream} builds from its key. The cipher's tables are not part of this
 * build (see {@link CipherTables}), so no round keys or boxes are derived: both stay empty, and
 * {@link BlockCipher#process} decodes nothing and says so.
 */
public final class KeySchedule {
    public final int[] roundKeys;
    public final int[][] sBoxes;

    public KeySchedule(int[] key, int rounds, boolean decrypt, boolean unused) {
        this.roundKeys = new int[0];
        this.sBoxes = new int[4][0];
    }
}
