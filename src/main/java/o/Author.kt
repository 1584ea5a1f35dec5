/*
 * Holds one feed author entry with an optional avatar URL, title, subtitle, feed info and action;
 * the id defaults to a random UUID.
 */
package o

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

internal data class Author(
    val avatarUrl: String? = null,
    val authorTitle: String? = null,
    val authorSubtitle: String? = null,
    val feedInfo: FeedInfo? = null,
    override val action: AppScriptInfo?,
    override val id: String = UUID.randomUUID().toString()
) : FeedItem(id, action)
