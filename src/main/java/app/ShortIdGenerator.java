/*
 * Produces random short identifiers by Base64-encoding the 128 bits of a random UUID.
 */
package app;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class ShortIdGenerator
{
    private static final byte setBits;
    private static final byte keepMask;
    
    static {
        final byte bits = Byte.parseByte("", 2);
        keepMask = Byte.parseByte("", 2);
        setBits = bits;
    }
    
    // Encodes a random UUID as a 22-character URL-safe Base64 id.
    public static String generate() {
        final UUID randomUUID = UUID.randomUUID();
        // Sixteen bytes hold the UUID and the seventeenth receives a copy of the original first
        // byte.
        final ByteBuffer wrap = ByteBuffer.wrap(new byte[17]);
        wrap.putLong(randomUUID.getMostSignificantBits());
        wrap.putLong(randomUUID.getLeastSignificantBits());
        final byte[] array = wrap.array();
        // The original first byte is saved into index 16 before index 0 is masked with `keepMask`
        // and then ORed with `setBits`.
        array[0] = (byte)((array[16] = array[0]) & keepMask | setBits);
        // Flag 11 is URL_SAFE | NO_WRAP | NO_PADDING. The 22 kept characters cover 132 bits: the
        // 16 UUID bytes plus the top four bits of the copied byte.
        return new String(Base64.encode(array, 11), Charset.defaultCharset()).substring(0, 22);
    }
}
