/*
 * Keeps an editable text state in step with a cursor. applyChanges replays edits onto the cursor
 * and rebuilds the state from it. update takes an outside state, moves the cursor to match it and
 * may drop the composition range. ObserverFactory starts a source flow and remembers its latest
 * handle, and update notifies only through that latest handle.
 */
package o

import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

class TextEditor {
    class ProviderHolder(provider: ValueProvider<*>) {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val provider: ValueProvider<Any?> = provider as ValueProvider<Any?>
        @JvmField
        val value: Any? = provider.get()
    }
    class NoValue
    class ObserverHandle(@JvmField val factory: ObserverFactory, @JvmField val source: SourceFlow)
    class ObserverFactory(@JvmField val source: SourceFlow) {
        @JvmField
        val current: AtomicReference<ObserverHandle?> = AtomicReference(null)
        fun start(
        initial: TextState,
        owner: SessionOptions,
        listener: (List<Change>) -> Unit,
        state: (SessionAction) -> Unit,
    ): ObserverHandle {
            source.start(initial, owner, listener, state)
            return ObserverHandle(this, source).also { current.set(it) }
        }
    }
    class LocaleTag(@JvmField val locale: Locale) : LanguageSource {
        override fun languageTag(): String = locale.toLanguageTag()
    }
    @JvmField
    var state: TextState = TextState(TextDefaults.emptyText(), SelectionRange.zero(), null)
    private var cursor: TextCursor = TextCursor(state.text, state.offset)
    /**
     * Changes apply in list order to the same cursor, so each one sees the effects of the earlier
     * ones.
     */
    fun applyChanges(changes: List<Change>): TextState {
        for (i in changes.indices) {
            changes[i].apply(cursor)
        }
        state = TextState(
            TextContent(cursor.toString()),
            SelectionRange.of(TextOps.range(cursor.selectionStart, cursor.selectionEnd)),
            cursor.range(),
        )
        return state
    }

    fun update(incoming: TextState, flow: ObserverHandle?) {
        // This comparison runs before the cursor is touched, so it uses the range the cursor had
        // before this update.
        val incomingRangeText = incoming.range == cursor.range()
        var textChanged = false
        var offsetChanged = false
        // New text rebuilds the cursor, while the same text with a different offset only moves the
        // selection.
        if (state.text != incoming.text) {
            cursor = TextCursor(incoming.text, incoming.offset)
            textChanged = true
        } else if (!SelectionRange.sameOffset(state.offset, incoming.offset)) {
            cursor.start(SelectionRange.startOf(incoming.offset), SelectionRange.endOf(incoming.offset))
            offsetChanged = true
        }
        // A value of -1 marks that the cursor has no composition. A collapsed incoming range
        // leaves the cursor's composition unchanged.
        if (incoming.range == null) {
            cursor.compositionStart = -1
            cursor.compositionEnd = -1
        } else if (!SelectionRange.isCollapsed(incoming.range.text)) {
            cursor.update(SelectionRange.startOf(incoming.range.text), SelectionRange.endOf(incoming.range.text))
        }
        // A new text, or a changed range without a selection change, drops the range
        val normalized = if (textChanged || (!offsetChanged && !incomingRangeText)) {
            cursor.compositionStart = -1
            cursor.compositionEnd = -1
            incoming.copy(range = null)
        } else {
            incoming
        }
        val previous = state
        state = normalized
        // A handle replaced by a later start call no longer matches current, so it does not
        // notify.
        flow?.takeIf { it.factory.current.get() === it }?.source?.notify(previous, normalized)
    }

}
