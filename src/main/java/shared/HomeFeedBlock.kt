package shared

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.prirero.android.models.AppScriptInfo

/**
 * A block of the Compose home feed (HomeFeedComposeFragment.toComposable), as the feed's data
 * source sends it: its "type" picks the kind; a type the feed does not know decodes to null and is
 * left out. The last block of a page carries the next page ("next_page"), which loading more
 * passes as the data source's "page" param.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", defaultImpl = Void::class)
@JsonSubTypes(
    JsonSubTypes.Type(ActionBlock::class, name = "action"),
    JsonSubTypes.Type(CardBlock::class, name = "card"),
    JsonSubTypes.Type(ListBlock::class, name = "list"),
    JsonSubTypes.Type(VideoBlock::class, name = "video"),
    JsonSubTypes.Type(StreamBlock::class, name = "stream")
)
sealed class HomeFeedBlock {
    abstract val id: String

    @JsonProperty("next_page")
    var nextPage: Any? = null

    /** What the block shows: its texts and media, in order. */
    abstract fun parts(): List<Any>
}

/** A text of a block. */
data class TextPart(val text: String?)

/** An image or video of a block, by its URL. */
data class MediaPart(val source: String?)

@JsonIgnoreProperties(ignoreUnknown = true)
data class ActionBlock(
    @JsonProperty("id") override val id: String = "",
    val title: String? = null,
    val action: AppScriptInfo? = null
) : HomeFeedBlock() {
    override fun parts() = listOf(TextPart(title))
}

@JsonIgnoreProperties(ignoreUnknown = true)
data class CardBlock(
    @JsonProperty("id") override val id: String = "",
    val title: String? = null,
    val text: String? = null,
    @JsonProperty("image_url") val imageUrl: String? = null,
    val action: AppScriptInfo? = null
) : HomeFeedBlock() {
    override fun parts() = listOf(TextPart(title), TextPart(text), MediaPart(imageUrl))
}

@JsonIgnoreProperties(ignoreUnknown = true)
data class ListBlock(
    @JsonProperty("id") override val id: String = "",
    val title: String? = null,
    val rows: List<String> = emptyList(),
    val action: AppScriptInfo? = null
) : HomeFeedBlock() {
    override fun parts() = listOf(TextPart(title)) + rows.map { TextPart(it) }
}

@JsonIgnoreProperties(ignoreUnknown = true)
data class VideoBlock(
    @JsonProperty("id") override val id: String = "",
    val title: String? = null,
    @JsonProperty("video_url") val videoUrl: String? = null,
    @JsonProperty("thumbnail_url") val thumbnailUrl: String? = null,
    val action: AppScriptInfo? = null
) : HomeFeedBlock() {
    override fun parts() = listOf(TextPart(title), MediaPart(videoUrl))
}

@JsonIgnoreProperties(ignoreUnknown = true)
data class StreamBlock(
    @JsonProperty("id") override val id: String = "",
    val title: String? = null,
    @JsonProperty("stream_url") val streamUrl: String? = null,
    @JsonProperty("thumbnail_url") val thumbnailUrl: String? = null,
    val action: AppScriptInfo? = null
) : HomeFeedBlock() {
    override fun parts() = listOf(TextPart(title), MediaPart(streamUrl))
}

/** A block that shows nothing. */
object EmptyBlock : HomeFeedBlock() {
    override val id = ""
    override fun parts() = emptyList<Any>()
}
