/*
 * Holds an image block's data: id, theme, and an optional image URL, content description, title
 * and actions list. It prints these under the ImageBlock label. The nested Companion interface
 * declares callback-based calls that hand LockProperties or app.LockSettings values to a reader,
 * and one call that returns a LockSettings directly.
 */
package o

import app.LockSettings as serializeLongTaskEvent
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.lock.data.LockProperties
import com.prirero.android.models.block.Action
import kotlin.sequences.emptySequence

data class RumContext(
    override val id: String,
    override val theme: JsonNode,
    private val imageUrl: String?,
    private val contentDescription: String?,
    private val title: String?,
    private val actions: List<Action>?
) : Block(id, emptySequence(), theme) {

    override fun id(): String = id

    override fun theme(): JsonNode = theme

    /**
     * Nullable fields are concatenated as they are, so a missing imageUrl, title, description or
     * actions list shows up as the word null.
     */
    override fun toString(): String =
        "ImageBlock(id=" + id() +
            ", theme=" + theme() +
            ", imageUrl=" + imageUrl +
            ", contentDescription=" + contentDescription +
            ", title=" + title +
            ", actions=" + actions +
            ')'

    interface Companion {
        fun AudioAttributesCompatParcelizer(callback: RemoteActionCompatParcelizer<LockProperties>)

        fun AudioAttributesCompatParcelizer(
            event: serializeLongTaskEvent,
            callback: RemoteActionCompatParcelizer<serializeLongTaskEvent>
        )

        fun RemoteActionCompatParcelizer(): serializeLongTaskEvent

        interface RemoteActionCompatParcelizer<T> {
            fun read(value: T)

            fun write()
        }
    }
}
