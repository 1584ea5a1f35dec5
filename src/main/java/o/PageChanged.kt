/*
 * A UI event carrying a page index; equality and hash depend only on that index, so events for the
 * same page match.
 */
package o

class PageChanged(val index: Int) : UiEvent() {
    override fun toString(): String {
        return "PageChanged(index=$index)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageChanged) return false

        if (index != other.index) return false

        return true
    }

    override fun hashCode(): Int {
        return index
    }
}
