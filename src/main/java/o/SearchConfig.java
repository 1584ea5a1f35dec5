/*
 * Holds immutable search settings in SearchConfig, plus a Builder whose public fields carry the
 * defaults. The defaults are an 80-character preview, no ranges, forward order, highlighting on,
 * and case- and diacritic-insensitive smart search. The Builder's constructor picks a default
 * result limit of 350 or 500, and the result limit is read by LogsCallable to cap emitted matches.
 */
package o;

import android.content.Context;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.document.search.CompareOptions;
import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.uf;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public final class SearchConfig {

    /**
     * Builder fields are public and mutable, so callers change them directly before building a
     * SearchConfig.
     */
    public static final class Builder {

        public int                           maxResults;
        public int                           previewLength    = 80;
        public List<Range>                   ranges           = new ArrayList<>();
        public boolean                       reverse          = false;
        public boolean                       highlightResults = true;
        /**
         * The field reference is final, but the set itself can still have options added or
         * removed.
         */
        public final EnumSet<CompareOptions> options          = EnumSet.of(CompareOptions.CASE_INSENSITIVE, CompareOptions.DIACRITIC_INSENSITIVE, CompareOptions.SMART_SEARCH);

        public Builder() {
            // If uf.e() returns null, l6.e is never called and the limit falls back to 500.
            Context context = uf.e();
            // Lower default limit when l6.e() holds for the current context.
            maxResults = context != null && l6.e(context) ? 350 : 500;
        }
    }

    /**
     * Integer.MAX_VALUE disables the take() cap in LogsCallable.
     */
    public final int                     maxResults;
    public final int                     previewLength;
    public final boolean                 highlightResults;
    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * here.
     */
    public final List<Range>             ranges;
    public final boolean                 reverse;
    public final EnumSet<CompareOptions> options;

    // The trailing byte only distinguishes this accessible constructor from the private one.
    public SearchConfig(int maxResults, int previewLength, boolean highlightResults, List list, boolean reverse, EnumSet options, byte unused) {
        this(maxResults, previewLength, highlightResults, list, reverse, options);
    }

    /**
     * Each argument is assigned as given, with no range or null checks.
     */
    private SearchConfig(int maxResults, int previewLength, boolean highlightResults, List<Range> ranges, boolean reverse, EnumSet<CompareOptions> options) {
        this.maxResults = maxResults;
        this.previewLength = previewLength;
        this.highlightResults = highlightResults;
        this.ranges = ranges;
        this.reverse = reverse;
        this.options = options;
    }
}
