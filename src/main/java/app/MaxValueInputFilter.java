/*
 * Limits numeric text input to a maximum by testing the text each edit would produce.
 */
package app;

import android.text.InputFilter;
import android.text.Spanned;

public final class MaxValueInputFilter implements InputFilter {
    private int max;

    public MaxValueInputFilter(int max) {
        this.max = max;
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int max = this.max;
        try {
            StringBuilder sb = new StringBuilder(dest);
            // The incoming text is spliced into the existing text; with max 100 and "10" shown,
            // typing "5" gives 105, which is refused.
            sb.replace(dstart, dend, source.subSequence(start, end).toString());
            if (Integer.parseInt(sb.toString()) > max) {
                return "";
            }
            // Null accepts the edit as typed, while non-numeric or out-of-int-range results are
            // refused.
            return null;
        } catch (NumberFormatException ignored) {
            return "";
        }
    }
}
