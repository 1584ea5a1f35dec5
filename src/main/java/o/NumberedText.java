package o;

import java.util.ArrayList;
import java.util.List;

/**
 * Declared nowhere in the first commit: the text o/NumberedEditText is given, as it reads it: its
 * parts (the first is the content shown) and the number its lines count on from (lineOffset[0]).
 * A text is one part, numbered from the first line.
 */
public final class NumberedText {
    public final List<String> parts = new ArrayList<>();
    public final int[] lineOffset = {0};

    public NumberedText(String text) {
        parts.add(text);
    }
}
