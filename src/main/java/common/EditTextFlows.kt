package common

import android.widget.TextView
import androidx.core.widget.doOnTextChanged
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Text of a field as a flow (the new-message screen searches recipients as the user types).
 */
object EditTextFlows {
    /**
     * Emits the field's text after each change, from the first change after collecting starts;
     * the watcher is removed when the collector stops.
     */
    fun textChanges(view: TextView): Flow<CharSequence?> = callbackFlow {
        val watcher = view.doOnTextChanged { s, _, _, _ -> trySend(s?.toString()) }
        awaitClose { view.removeTextChangedListener(watcher) }
    }
}
