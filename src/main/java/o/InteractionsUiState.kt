package o

/** `o/StreamContent`'s name for the first commit's `o/InteractionUiState` (a stream's interactions: length, count, participants). */
typealias InteractionsUiState = InteractionUiState
