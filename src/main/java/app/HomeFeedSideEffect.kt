package app

/** A one-off effect the home feed's ui state hands to its screen (HomeFeedUiState.sideEffects). */
sealed interface HomeFeedSideEffect
