/*
 * A split iterator whose separators are single characters picked by the strategy's predicate; each
 * found separator ends one index after it, where the next search and piece begin.
 */
package o;

final class MatcherSplitIterator extends Splitter.SplitIterator {

    private MatcherSplitStrategy strategy;

    MatcherSplitIterator(MatcherSplitStrategy strategy, Splitter splitter, CharSequence toSplit) {
        super(splitter, toSplit);
        this.strategy = strategy;
    }

    @Override
    final int findSeparator(int startIndex) {
        return strategy.separatorMatcher.indexIn(toSplit, startIndex);
    }

    @Override
    final int separatorEnd(int separatorPosition) {
        return separatorPosition + 1;
    }
}
