/*
 * Packs message characters into bytes, four 6-bit values per three bytes, reading and updating a
 * shared CodecContext. The main loop maps characters 32–94 to 6-bit values and writes each full
 * group of four to the codewords. Then a closing value 31 is added, and the leftover group is
 * either written or rolled back, depending on how much symbol capacity remains. The mode is reset
 * to 0 on every exit path.
 */
package app;

public final class SixBitCodec implements TextCodec {
    @Override
    public final void decode(CodecContext context) {
        StringBuilder buffer = new StringBuilder();

        while(context.position < context.message.length() - context.endSkip) {
            char current = context.message.charAt(context.position);
            // Characters 32–63 keep their value and 64–94 lose 64, so 'A' (65) becomes 1; anything
            // else goes to rejectCharacter.
            if (current >= 32 && current <= 63) {
                buffer.append((char)current);
            } else if (current >= 64 && current <= 94) {
                buffer.append((char)(current - 64));
            } else {
                CodecUtils.rejectCharacter((char)current);
            }

            ++context.position;
            if (buffer.length() >= 4) {
                String encoded = decodeGroup(buffer);
                context.codewords.append(encoded);
                buffer.delete(0, 4);
                // After each full group, mode drops to 0 and the loop stops unless lookAhead
                // reports 4.
                if (CodecUtils.lookAhead(context.message, context.position, 4) != 4) {
                    context.mode = 0;
                    break;
                }
            }
        }

        // Value 31 closes the run and is packed like any other value.
        buffer.append('\u001f');

        try {
            int count = buffer.length();
            if (count == 0) {
                return;
            }

            // Only the closing value is buffered: if the message is used up and at most 2
            // codewords are left, it is left out.
            if (count == 1) {
                context.updateSymbolInfo(context.codewords.length());
                int capacity = context.symbolInfo.capacity;
                int written = context.codewords.length();
                if (context.message.length() - context.endSkip - context.position == 0 && capacity - written <= 2) {
                    return;
                }
            }

            if (count > 4) {
                throw new IllegalStateException("Count must not exceed 4");
            }

            // restChars counts the real characters still buffered, not the closing value; e.g. 2
            // characters plus the closing value give count 3 and restChars 2.
            int restChars = count - 1;
            String encoded = decodeGroup(buffer);
            // XOR with 1 flips the comparison, so atEnd is true once position has reached the end
            // of the usable message.
            boolean atEnd = ((context.position < context.message.length() - context.endSkip ? 1 : 0) ^ 1) != 0;
            boolean rewind = false;
            if (atEnd && restChars <= 2) {
                rewind = true;
            }

            if (restChars <= 2) {
                context.updateSymbolInfo(context.codewords.length() + restChars);
                // With at least 3 codewords free, the packed group is kept and the symbol is
                // resized to fit it, which cancels any rewind.
                if (context.symbolInfo.capacity - context.codewords.length() >= 3) {
                    context.updateSymbolInfo(context.codewords.length() + encoded.length());
                    rewind = false;
                }
            }

            // A rewind drops the chosen symbol size and steps position back over the buffered
            // characters so they are read again.
            if (rewind) {
                context.symbolInfo = null;
                context.position -= restChars;
            } else {
                context.codewords.append(encoded);
            }
        } finally {
            context.mode = 0;
        }

    }

    // packs up to four 6-bit values into up to three 8-bit characters
    private static String decodeGroup(CharSequence sequence) {
        int length = sequence.length();
        int value;
        if (length != 0) {
            char first = sequence.charAt(0);
            char second;
            if (length >= 2) {
                second = sequence.charAt(1);
            } else {
                second = 0;
            }

            char third;
            if (length >= 3) {
                third = sequence.charAt(2);
            } else {
                third = 0;
            }

            char fourth;
            if (length >= 4) {
                fourth = sequence.charAt(3);
            } else {
                fourth = 0;
            }

            // Example: values 1,2,3,4 give 0x420C4, split into bytes 4, 32, 196; one, two or three
            // values give that many bytes, and four give three.
            value = (first << 18) + (second << 12) + (third << 6) + fourth;
            first = (char)(value >> 16 & 255);
            second = (char)(value >> 8 & 255);
            third = (char)(value & 255);
            StringBuilder result = new StringBuilder(3);
            result.append(first);
            if (length >= 2) {
                result.append(second);
            }

            if (length >= 3) {
                result.append(third);
            }

            return result.toString();
        } else {
            throw new IllegalStateException("StringBuilder must not be empty");
        }
    }
}
