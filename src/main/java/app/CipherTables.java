package app;

/**
 * Stand-in for the substitution tables of the program's hidden-string cipher ({@link BlockCipher}).
 * The original tables are not part of this build; the boxes stay empty and decode nothing, so a
 * caller that reaches {@code BlockCipher.sBox} fails at run time by design.
 */
public final class CipherTables {
    public static final CipherTables instance = new CipherTables();
    public final int[][] sBoxes = new int[4][0];
}
