package o

/** Declared nowhere in the first commit: the interactions part of a stream's content (`o/StreamContent`; no members are read). */
class InteractionsUiState
