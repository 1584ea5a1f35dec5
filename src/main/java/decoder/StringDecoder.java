package decoder;

/**
 * Stand-in for the program's string-decoder state under the name the e-mail form's binding gives it
 * (the original decodes hidden strings from emptied tables that are not part of this build). A plain
 * holder of the fields its caller reads and writes; it decodes nothing.
 */
public final class StringDecoder {
    public int index;
    public int offset;

    public static char[] decode(long key, char[] chars, int variant) {
        throw new IllegalStateException("hidden string tables are not in this build: nothing to decode");
    }

    /** The emptied table of the activation's hidden names (SyncActivationUseCase reads its entries). */
    public static final byte[] DATA = new byte[0];

    public static void decode(byte key, byte offset, byte length, Object[] out) {
        throw new IllegalStateException("hidden string tables are not in this build: nothing to decode");
    }
}
