/*
 * Models a feed topic with text, optional media, links and an optional action, and passes its id
 * and action up to FeedItem.
 */
package common

import com.prirero.android.models.AppScriptInfo
import java.util.UUID
import o.FeedInfo
import o.FeedItem

/**
 * Private, so outside callers cannot supply the id.
 */
data class Topic private constructor(
    val topicTitle: String?,
    val topicSubtitle: String?,
    val feedInfo: FeedInfo?,
    val showFullText: Boolean,
    val date: String?,
    val imageUrl: String?,
    val imageAspectRatio: Float?,
    val videoUrl: String?,
    val videoId: String?,
    val links: List<FeedLink>,
    override val action: AppScriptInfo?,
    override val id: String
) : FeedItem(id, action) {

    /**
     * Each call gets a random UUID id, and because id is a data-class property, two topics with
     * identical content are still unequal.
     */
    constructor(
        topicTitle: String?,
        topicSubtitle: String?,
        feedInfo: FeedInfo?,
        showFullText: Boolean,
        date: String?,
        imageUrl: String?,
        imageAspectRatio: Float?,
        videoUrl: String?,
        videoId: String?,
        links: List<FeedLink>,
        action: AppScriptInfo?
    ) : this(
        topicTitle,
        topicSubtitle,
        feedInfo,
        showFullText,
        date,
        imageUrl,
        imageAspectRatio,
        videoUrl,
        videoId,
        links,
        action,
        UUID.randomUUID().toString()
    )
}
