package o

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** How much room the live stream's controls take below the reactions ([ReactionsSection] moves them up). */
class ReactionsState {
    val isExpanded: MutableState<Boolean> = mutableStateOf(false)
    val isCompact: MutableState<Boolean> = mutableStateOf(false)
}
