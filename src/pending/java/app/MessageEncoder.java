/*
 * Copies message characters into one length-prefixed field until the look-ahead picks another mode
 * or the unskipped end is reached, updates the symbol size, then appends each field character to
 * the codewords offset by its codeword position.
 */
package app;

public final class MessageEncoder implements SymbolEncoder {
    @Override
    public final void encode(EncodingState context) {
        StringBuilder sb = new StringBuilder();
        // Placeholder for the length field, filled in below.
        sb.append('\0');
        int i = 0;
        while (context.position < context.message.length() - context.trailingSkip) {
            sb.append(context.message.charAt(context.position));
            context.position++;
            // Any mode other than 5 is stored and ends the field after the character just copied.
            int nextMode = ModeSelector.lookAhead(context.message, context.position, 5);
            if (nextMode != 5) {
                context.nextMode = nextMode;
                break;
            }
        }
        int requiredLength = (sb.length() - 1) + (context.codewords.length() + 1);
        context.updateSymbolInfo(requiredLength);
        boolean capacityLeft = context.symbolInfo.dataCapacity - requiredLength > 0;
        // When the field runs to the message end and the symbol has no spare capacity, the length
        // char stays 0.
        if (context.position < context.message.length() - context.trailingSkip || capacityLeft) {
            int dataLength = sb.length() - 1;
            if (dataLength <= 249) {
                sb.setCharAt(0, (char) dataLength);
            } else if (dataLength > 249 && dataLength <= 1555) {
                // Longer fields use two length characters.
                sb.setCharAt(0, (char) ((dataLength / 250) + 249));
                sb.insert(1, (char) (dataLength % 250));
            } else {
                StringBuilder errorMessage = new StringBuilder();
                errorMessage.append("Message length not in valid ranges: ");
                errorMessage.append(dataLength);
                throw new IllegalStateException(errorMessage.toString());
            }
        }
        int total = sb.length();
        // Randomize each character by the position of the codeword it becomes.
        while (i < total) {
            char ch = sb.charAt(i);
            // Codewords grows with each append, so the offset changes per character: with 9
            // codewords, (10*149)%255+1 = 216, and char 100 becomes 316-256 = 60.
            int randomized = ch + ((((context.codewords.length() + 1) * 149) % 255) + 1);
            if (randomized > 255) {
                randomized -= 256;
            }
            char c = (char) randomized;
            context.codewords.append(c);
            i++;
        }
    }
}
