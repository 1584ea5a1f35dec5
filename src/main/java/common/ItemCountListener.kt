package common

/** A view told how many items its list holds once they are shown (the conversation's messages). */
interface ItemCountListener {
    fun onItemCountChanged(count: Int)
}
