/*
 * Orders key–field pairs by comparing only their Field values with compareValues; the String keys
 * never affect the result.
 */
package common

import com.prirero.android.models.ActivationInfo
import kotlin.comparisons.compareValues

class FieldOrderComparator<T> : Comparator<Pair<String, ActivationInfo.Field>> {
    override fun compare(a: Pair<String, ActivationInfo.Field>, b: Pair<String, ActivationInfo.Field>): Int {
        val (_, fieldA) = a
        val (_, fieldB) = b
        return compareValues(fieldA, fieldB)
    }
}
