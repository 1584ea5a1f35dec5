/*
 * A Jackson-mapped note document with a plain body, parent id, timestamps, owner, type and a list
 * of rich-text elements. Timestamps, owner and type live in protected nullable backing fields.
 * Separate persistent accessors expose them to JSON and fill in a default when a field is unset:
 * the current time for timestamps, the current event's user id for the owner, and NOTE_FP_TYPE for
 * the type. Each rich-text element is built as a text or image subclass according to its "type"
 * property.
 */
package com.prirero.android.notes.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonValue
import com.prirero.android.api.PrireRoDocument
import core.EventHolder
import org.joda.time.DateTime
import java.io.Serializable

open class NoteDocument : PrireRoDocument() {

    @get:JsonProperty("body")
    var content: String? = null

    @get:JsonProperty("parent_doc_id")
    var parentDocId: String? = null

    /**
     * Timestamp for sorting. If not set then the current time will be used. JSON reads and writes it
     * as "timestamp" through timestampPersistent.
     */
    @JsonIgnore
    protected var timestamp: Long? = null

    /**
     * The getter falls back to the current time in milliseconds without storing it, so each
     * serialization of an unset timestamp produces a new value. The setter stores whatever JSON
     * supplies, including null.
     */
    @get:JsonProperty("timestamp")
    var timestampPersistent: Long?
        get() = if (timestamp != null) timestamp else DateTime.now().millis
        set(timestampPersistent) {
            timestamp = timestampPersistent
        }

    protected var editedTimestamp: Long? = null

    /**
     * Uses the same current-time fallback as timestampPersistent, applied to editedTimestamp.
     */
    @get:JsonProperty("timestamp_edited")
    var timestampEdited: Long?
        get() = if (editedTimestamp != null) editedTimestamp else DateTime.now().millis
        set(timestampEdited) {
            editedTimestamp = timestampEdited
        }

    protected var fpOwner: String? = null

    /**
     * Jackson sees only this getter. When no owner was set, it takes userId from
     * EventHolder.current().event at serialization time and does not cache it in fpOwner, so the
     * result depends on whichever event is current at that moment.
     */
    @get:JsonProperty("fp_owner")
    private val fpOwnerPersistent: String?
        get() {
            var fpOwner = fpOwner
            if (fpOwner == null) {
                val event = EventHolder.current().event
                fpOwner = event.userId
            }
            return fpOwner
        }

    /**
     * Incoming "fp_owner" values arrive through this method, since fpOwnerPersistent is a val with
     * no setter.
     */
    @JsonProperty("fp_owner")
    fun setDocumentOwnerPersistent(fpOwner: String?) {
        this.fpOwner = fpOwner
    }

    @JsonIgnore
    protected var fpType: String? = null

    /**
     * When fpType is unset, NOTE_FP_TYPE is returned. Because NOTE_FP_TYPE is a mutable var,
     * changing it changes what every unset document reports.
     */
    @get:JsonProperty("fp_type")
    private val fpTypePersistent: String
        get() {
            val fpType = fpType
            return fpType ?: NOTE_FP_TYPE

        }

    /**
     * Stores the raw value; passing null brings back the NOTE_FP_TYPE default on read.
     */
    fun setFpTypePersistent(fpTypePersistent: String?) {
        this.fpType = fpTypePersistent
    }

    @JsonProperty("rich_text_body")
    var noteElements: List<NoteElement>? = null

    /**
     * Jackson chooses the subclass from the "type" property ("text" maps to TextNoteElement,
     * "image" to ImageNoteElement). Setting visible = true also fills the element's own type
     * field.
     */
    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type", visible = true)
    @JsonSubTypes(value = [
        JsonSubTypes.Type(value = TextNoteElement::class, name = "text"),
        JsonSubTypes.Type(value = ImageNoteElement::class, name = "image")
    ])
    abstract class NoteElement : Serializable {
        companion object {
            private const val serialVersionUID = -2430624648327160822L
        }

        @JsonProperty("type")
        var type: NoteElement.Type? = null

        enum class Type private constructor(private val value: String) {

            TEXT("text"),
            IMAGE("image");

            @JsonValue
            override fun toString(): String {
                return value
            }
        }
    }

    class TextNoteElement : NoteElement() {
        companion object {
            private const val serialVersionUID = -1724605849334832075L
        }

        @JsonProperty("text")
        var text: String? = null
    }

    class ImageNoteElement : NoteElement() {
        companion object {
            private const val serialVersionUID = -863052782545920317L
        }

        /**
         * The element's own timestamp, independent of the document's, defaulting to 0 rather than
         * to the current time.
         */
        @JsonProperty("timestamp")
        var timestamp: Long = 0

        @JsonProperty("url")
        var url: String? = null

        @JsonProperty("image_data")
        var imageData: HashMap<String, Any>? = null
    }

    /**
     * Prints the backing fields directly, so an unset timestamp, owner or type shows as null
     * instead of its serialized default.
     */
    override fun toString(): String {
        return "NoteDocument{" +
                "fpOwner='" + fpOwner + '\''.toString() +
                ", fpType='" + fpType + '\''.toString() +
                ", content='" + content + '\''.toString() +
                ", parentDocId='" + parentDocId + '\''.toString() +
                ", timestamp=" + timestamp +
                ", timestampEdited=" + editedTimestamp +
                ", noteElements=" + noteElements +
                ", id='" + id + '\''.toString() +
                ", revision='" + revision + '\''.toString() +
                '}'.toString()
    }

    companion object {
        /**
         * Default fp_type for documents whose fpType was never set.
         */
        var NOTE_FP_TYPE = "note"

        private const val serialVersionUID = 809690689462935876L
    }
}
