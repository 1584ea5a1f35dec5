package app

/**
 * Declared nowhere in the first commit; written from its callers (the poll's answer list, its
 * answer-limit hint and its answer toggle): the rules of a running poll, how many answers one user
 * may choose.
 */
data class PollSettings(val maxAnswers: Int)
