package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.lock.data.LockProperties
import com.prirero.android.models.block.Action
import kotlin.sequences.emptySequence

data class RumContext(
    private val id: String,
    private val theme: JsonNode,
    private val imageUrl: String?,
    private val contentDescription: String?,
    private val title: String?,
    private val actions: List<Action>?
) : persistViewEvent(id, emptySequence(), theme, 0) {

    override fun RemoteActionCompatParcelizer(): String = id

    override fun write(): JsonNode = theme

    override fun toString(): String =
        "ImageBlock(id=" + RemoteActionCompatParcelizer() +
            ", theme=" + write() +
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
