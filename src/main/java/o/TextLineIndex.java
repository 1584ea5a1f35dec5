/*
 * Splits a text into large chunks that break only at newlines and records the zero-based line
 * number each chunk starts on. The constructor calls split first, sizes offsets to the chunk
 * count, and then computeOffsets fills each entry from the one before it, so this order is
 * required.
 */
package o;

import java.util.LinkedList;
import java.util.List;

public final class TextLineIndex {
    int[] offsets;
    List<String> lines;
    private int firstLimit = 50000;
    private int otherLimit = 20000;

    public TextLineIndex(String str) {
        // A null text is rejected with a RuntimeException before any field is set.
        if (str != null) {
            this.lines = new LinkedList();
            split(this.lines, str);
            int[] iArr = new int[this.lines.size()];
            this.offsets = iArr;
            iArr[0] = 0;
            computeOffsets();
            return;
        }
        throw new RuntimeException("text is Null");
    }

    private void split(List<String> list, String str) {
        int length = str.length();
        int i = 0;
        while (i < length) {
            // A chunk spans at least 50000 chars if it is the first, otherwise 20000. It then
            // extends to the next newline after that limit, or to the end of the text if none.
            int i2 = i == 0 ? this.firstLimit : this.otherLimit;
            int i3 = i + i2;
            int indexOf = str.indexOf("\n", i3);
            if (indexOf < 0) {
                indexOf = str.length();
            }
            if (indexOf > i3) {
                i3 = indexOf;
            }
            if (i3 > str.length()) {
                i3 = str.length();
            }
            list.add(str.substring(i, i3));
            // The newline that ended the chunk belongs to no chunk, so the next chunk starts just
            // after it.
            i = i3 + 1;
        }
        // Empty text skips the loop, so one empty chunk is added; offsets then has one entry and
        // index 0 is always valid.
        if (i == 0) {
            list.add("");
        }
    }

    private void computeOffsets() {
        for (int i = 1; i < this.lines.size(); i++) {
            String str = this.lines.get(i - 1);
            int length = str.length();
            // The previous chunk's newline count plus one for the dropped separator gives the next
            // start line, e.g. a first chunk with 3 inner newlines makes offsets[1] = 0 + 3 + 1 =
            // 4.
            this.offsets[i] = this.offsets[i - 1] + ((length - str.replace("\n", "").length()) + 1);
        }
    }
}
