/*
 * Holds integer constants, each a distinct single power of two from 1 to 8192, so they can be ORed
 * together into one mask and tested with AND.
 */
package internal;

/** Single-bit flag values. */
public final class BitFlags {

    public static final int FLAG_4096;

    public static final int FLAG_512 = 0x200;

    public static final int FLAG_4;

    public static final int FLAG_8 = 0x8;

    public static final int FLAG_16 = 0x10;

    static {
        FLAG_4096 = 0x1000;
    }

    private static int flag256 = 0x100;

    private static int flag8192 = 0x2000;

    private static int flag2048 = 0x800;

    static {
        FLAG_4 = 0x4;
    }

    private static int flag128 = 0x80;

    private static int flag64 = 0x80 >> 1;

    private static int flag1024 = 0x400;

    private static int flag32 = 0x20;

    /**
     * 17 is binary 10001, so shifting right four places leaves 1.
     */
    private static int flag1 = 17 >> 4;

    private static int flag2;

    static {
        flag2 = 0x2;
    }

}
