/*
 * Encodes message characters in mode 3, three values per triplet, from the current position up to
 * skipAtEnd characters before the end. After each full triplet it checks the look-ahead and leaves
 * the mode with a 254 codeword when another mode wins; handleEnd then settles any leftovers.
 */
package o;

public final class CharEncoder extends TripletEncoder {
    @Override
    public final int getEncodingMode() {
        return 3;
    }

    @Override
    public final void encode(EncodingState context) {
        StringBuilder sb = new StringBuilder();
        while (context.pos < context.message.length() - context.skipAtEnd) {
            char charAt = context.message.charAt(context.pos);
            context.pos++;
            encodeChar(charAt, sb);
            if (sb.length() % 3 == 0) {
                writeTriplet(context, sb);
                // Leave this encoding as soon as the look-ahead picks another mode
                int newMode = EncoderSupport.lookAhead(context.message, context.pos, 3);
                if (newMode != 3) {
                    context.codewords.append((char) 254);
                    context.newEncoding = 0;
                    break;
                }
            }
        }
        handleEnd(context, sb);
    }

    @Override
    final int encodeChar(char c, StringBuilder sb) {
        if (c == '\r') {
            sb.append((char) 0);
        } else if (c == '*') {
            sb.append((char) 1);
        } else if (c == '>') {
            sb.append((char) 2);
        } else if (c == ' ') {
            sb.append((char) 3);
        } else if (c >= '0' && c <= '9') {
            sb.append((char) ((c - '0') + 4));
        } else if (c >= 'A' && c <= 'Z') {
            sb.append((char) ((c - 'A') + 14));
        } else {
            EncoderSupport.illegalCharacter(c);
        }
        return 1;
    }

    @Override
    final void handleEnd(EncodingState context, StringBuilder sb) {
        context.updateSymbolInfo(context.codewords.length());
        int i = context.symbolInfo.dataCapacity;
        int length = context.codewords.length();
        int length2 = sb.length();
        // Leftover characters that do not fill a triplet are handed back, with 254 as end marker
        if (length2 == 2) {
            context.codewords.append((char) 254);
            context.pos -= 2;
            context.newEncoding = 0;
        } else if (length2 != 1) {
        } else {
            context.pos--;
            // A single leftover only gets the 254 marker when more than one data codeword is still
            // free, as with capacity 10 and 8 used.
            if (i - length > 1) {
                context.codewords.append((char) 254);
            }
            context.newEncoding = 0;
        }
    }
}
