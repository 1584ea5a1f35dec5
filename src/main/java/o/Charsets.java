/*
 * Holds Charset constants resolved by name once, when the class is first initialized: US-ASCII in
 * its field initializer and the rest in the static block.
 */
package o;

import java.nio.charset.Charset;

public final class Charsets {
    public static final Charset ISO_8859_1;
    public static final Charset UTF_16;
    public static final Charset UTF_16LE;
    public static final Charset US_ASCII = Charset.forName("US-ASCII");
    public static final Charset UTF_8;

    static {
        ISO_8859_1 = Charset.forName("ISO-8859-1");
        UTF_8 = Charset.forName("UTF-8");
        Charset.forName("UTF-16BE");
        UTF_16LE = Charset.forName("UTF-16LE");
        UTF_16 = Charset.forName("UTF-16");
    }
}
