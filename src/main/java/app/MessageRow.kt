package app

import common.FeedLink as Link
import java.util.UUID
import o.FeedItem as ContentItem

/**
 * A message with optional media and links.
 *
 * @param message the message to be displayed
 * @param showFullText whether the full text of the message is shown
 * @param imageUrl image URL for the message
 * @param imageAspectRatio aspect ratio for the image
 * @param videoUrl video URL for the message
 * @param videoId video id for the message
 * @param links list of links attached to the message
 * @param id unique id of message
 */
public class MessageRow constructor(
    public val message: String?,
    showFullText: Boolean = true,
    imageUrl: String?,
    imageAspectRatio: Float? = null,
    videoUrl: String?,
    videoId: String?,
    links: List<Link> = emptyList(),
    id: String = UUID.randomUUID().toString()
) : ContentItem(id) {
    public val showFullText: Boolean = showFullText
    public val imageUrl: String? = imageUrl
    public val imageAspectRatio: Float? = imageAspectRatio
    public val videoUrl: String? = videoUrl
    public val videoId: String? = videoId
    public val links: List<Link> = links
    override val id: String = id

    override fun id(): String {
        return id
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MessageRow) {
            return false
        }
        if (message != other.message) {
            return false
        }
        if (showFullText != other.showFullText) {
            return false
        }
        if (imageUrl != other.imageUrl) {
            return false
        }
        // Boxed comparison, as Float.equals
        if ((imageAspectRatio as Any?) != (other.imageAspectRatio as Any?)) {
            return false
        }
        if (videoUrl != other.videoUrl) {
            return false
        }
        if (videoId != other.videoId) {
            return false
        }
        if (links != other.links) {
            return false
        }
        if (id != other.id) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        result = result * 31 + (if (showFullText) 1 else 0)
        result = result * 31 + (imageUrl?.hashCode() ?: 0)
        result = result * 31 + (imageAspectRatio?.hashCode() ?: 0)
        result = result * 31 + (videoUrl?.hashCode() ?: 0)
        result = result * 31 + (videoId?.hashCode() ?: 0)
        result = result * 31 + links.hashCode()
        result = result * 31 + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "Message(message=$message, showFullText=$showFullText, imageUrl=$imageUrl, imageAspectRatio=$imageAspectRatio, videoUrl=$videoUrl, videoId=$videoId, links=$links, id=$id)"
    }
}
