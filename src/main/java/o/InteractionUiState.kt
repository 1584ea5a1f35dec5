/*
 * Holds an interaction's optional length and count and its participant list, with hand-written
 * value equality like a data class.
 */
package o

import com.prirero.android.ui.livestream.model.Participant

class InteractionUiState(val length: Int?, val count: Int?, val participants: List<Participant>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InteractionUiState) return false

        if (length != other.length) return false
        if (count != other.count) return false
        if (participants != other.participants) return false

        return true
    }

    /**
     * Folds the fields as 31 times the running hash plus the next hash, counting null as 0. For
     * example, a null length and a count of 2 give 2, then 62 plus the participants' hash.
     */
    override fun hashCode(): Int {
        var result = length?.hashCode() ?: 0
        result = 31 * result + (count?.hashCode() ?: 0)
        result = 31 * result + participants.hashCode()
        return result
    }

    override fun toString(): String {
        return "InteractionUiState(length=$length, count=$count, participants=$participants)"
    }
}
