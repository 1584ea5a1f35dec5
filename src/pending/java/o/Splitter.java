package o;

import com.google.common.base.AbstractIterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * Splits a sequence into trimmed segments. With separator ',' and nothing to trim, "a,b," splits
 * into ["a", "b", ""], so a trailing separator gives a final empty segment.
 */
public final class Splitter {
    private final SplitStrategy strategy;
    private final boolean omitEmptyStrings;
    private final CharPredicate trimmer;
    private final int limit;

    private Splitter(SplitStrategy strategy) {
        this(strategy, CharPredicate.defaultTrimmer());
    }

    /**
     * Empty segments are always kept and the limit is Integer.MAX_VALUE, so the whole input is
     * split.
     */
    private Splitter(SplitStrategy strategy, CharPredicate trimmer) {
        this.strategy = strategy;
        this.omitEmptyStrings = false;
        this.trimmer = trimmer;
        this.limit = Integer.MAX_VALUE;
    }

    /**
     * Returns a splitter that uses the given single-character separator.
     *
     * @param separator the character to recognize as a separator
     */
    public static Splitter forSeparator(char separator) {
        CharPredicate matcher = CharPredicate.forChar(separator);
        return new Splitter(new MatcherSplitStrategy(matcher));
    }

    /**
     * Splits {@code sequence} into string components and returns them as an
     * unmodifiable list.
     *
     * @param sequence the sequence of characters to split
     * @return the segments split from the parameter.
     */
    public final List<String> splitToList(CharSequence sequence) {
        Iterator<String> iterator = strategy.iterator(this, sequence);
        List<String> list = new ArrayList<>();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        // The caller gets a read-only view of a list that nothing else holds.
        return Collections.unmodifiableList(list);
    }

    interface SplitStrategy {
        Iterator<String> iterator(Splitter splitter, CharSequence toSplit);
    }

    /**
     * Copies the trimmer, the empty-string flag and the limit from the splitter. The limit is then
     * counted down per returned segment, which leaves the splitter unchanged.
     */
    abstract static class SplitIterator extends AbstractIterator {
        final CharSequence toSplit;
        private CharPredicate trimmer;
        private boolean omitEmptyStrings;
        private int offset = 0;
        private int limit;

        /**
         * Returns the start position of the next separator, starting from
         * {@code start} (inclusive), or {@code -1} if there are none.
         */
        abstract int findSeparator(int start);

        /**
         * Returns the end position of the separator starting at {@code start} (inclusive).
         */
        abstract int separatorEnd(int start);

        protected SplitIterator(Splitter splitter, CharSequence toSplit) {
            this.trimmer = splitter.trimmer;
            this.omitEmptyStrings = splitter.omitEmptyStrings;
            this.limit = splitter.limit;
            this.toSplit = toSplit;
        }

        @CheckForNull
        @Override
        public final Object computeNext() {
            /*
             * The returned string runs from the end of the last separator to the
             * start of the next one. nextStart is the start position of the
             * returned substring, while offset is the place to start looking for
             * a separator.
             */
            int nextStart = offset;
            // An offset of -1 means the last segment has been returned, so the next call ends the
            // data.
            while (offset != -1) {
                int start = nextStart;
                int end;

                int separatorPosition = findSeparator(offset);
                if (separatorPosition == -1) {
                    end = toSplit.length();
                    offset = -1;
                } else {
                    end = separatorPosition;
                    offset = separatorEnd(separatorPosition);
                }
                // Only a zero-width separator found right at nextStart lands here. Without
                // stepping offset, the same match would be found forever.
                if (offset == nextStart) {
                    /*
                     * The separator search made no progress: move offset forward
                     * without changing nextStart.
                     */
                    offset++;
                    if (offset > toSplit.length()) {
                        offset = -1;
                    }
                    continue;
                }

                // Trims from both ends. The start < end guards make an all-trimmable segment empty
                // rather than letting start pass end.
                while (start < end && trimmer.matches(toSplit.charAt(start))) {
                    start++;
                }
                while (end > start && trimmer.matches(toSplit.charAt(end - 1))) {
                    end--;
                }

                if (omitEmptyStrings && start == end) {
                    // Don't include the (unused) separator in next split string.
                    nextStart = offset;
                    continue;
                }

                // On the last allowed segment, everything from start to the end of input is
                // returned, separators included.
                if (limit == 1) {
                    // The limit has been reached, return the rest of the sequence as
                    // way of consuming the rest of the iterator.
                    end = toSplit.length();
                    offset = -1;
                    // Since end == toSplit.length(), we trim only the end.
                    while (end > start && trimmer.matches(toSplit.charAt(end - 1))) {
                        end--;
                    }
                } else {
                    limit--;
                }

                return toSplit.subSequence(start, end).toString();
            }
            return endOfData();
        }
    }
}
