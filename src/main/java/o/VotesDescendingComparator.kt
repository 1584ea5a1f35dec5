/*
 * Sorts WordCloudEntry items by votes in descending order by passing o2 before o1 to
 * compareValues.
 */
package o

import com.prirero.android.ui.livestream.model.WordCloudEntry

class VotesDescendingComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as WordCloudEntry).votes, (o1 as WordCloudEntry).votes)
    }
}
