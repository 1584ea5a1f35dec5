package common

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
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
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                trySend(s?.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        }
        view.addTextChangedListener(watcher)
        awaitClose { view.removeTextChangedListener(watcher) }
    }
}
