package o

/**
 * The poll side of a live stream's header tab (`o/HeaderItem.Poll`): the id of the poll now open,
 * if any; the tab shows its dot while one is.
 */
data class PollData(val activePollId: String?)
