/*
 * Holds the separator predicate and creates a new iterator for each split, which reads the
 * predicate back from this strategy.
 */
package o;

import java.util.Iterator;

final class MatcherSplitStrategy implements Splitter.SplitStrategy {
    final CharPredicate separatorMatcher;

    MatcherSplitStrategy(CharPredicate separatorMatcher) {
        this.separatorMatcher = separatorMatcher;
    }

    @Override
    public final Iterator iterator(Splitter splitter, CharSequence sequence) {
        return new MatcherSplitIterator(this, splitter, sequence);
    }
}
