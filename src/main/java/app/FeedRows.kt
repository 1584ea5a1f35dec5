package app

import com.prirero.android.models.AppScriptInfo
import feed.BlockElement

/*
 * The rows of a feed post, as BlockRumMapper maps a post's content and actions into them (in the
 * order its comment says). Declared nowhere in the first commit; an inline thread of replies is
 * feed.InlineBlock.
 */

/** A post's channel: "in" and its name. */
data class ChannelLabel(val preposition: String?, val name: String?)

data class AuthorRow(
    val avatarUrl: String?,
    val title: String?,
    val meta: String?,
    val channel: ChannelLabel? = null,
    val profileAction: AppScriptInfo? = null
) : BlockElement(null, profileAction)

/** A linked word of a message: where it starts and the script a tap runs with its text. */
data class LinkSpan(val label: String, val startIndex: Int, val linkAction: AppScriptInfo?)

data class MessageRow(
    val message: String?,
    val showFullText: Boolean = true,
    val imageUrl: String? = null,
    val aspectRatio: Float = 1f,
    val videoUrl: String? = null,
    val videoId: String? = null,
    val links: List<LinkSpan> = emptyList()
) : BlockElement(null, null)

data class TopicRow(
    val title: String?,
    val description: String?,
    val channel: ChannelLabel?,
    val showFullText: Boolean,
    val time: String?,
    val imageUrl: String?,
    val aspectRatio: Float,
    val videoUrl: String?,
    val videoId: String?,
    val links: List<LinkSpan>,
    val blockAction: AppScriptInfo?
) : BlockElement(null, blockAction)

/** "Load earlier replies" of an inline thread; its action asks for the previous page. */
data class LoadPreviousRow(val label: String, val loadAction: AppScriptInfo) : BlockElement(null, loadAction)

data class ContextualMenuRow(val items: List<Item>, val iconUrl: String, val dismissLabel: String) : BlockElement(null, null) {
    data class Item(val label: String, val itemAction: AppScriptInfo)
}

data class SupplementaryRow(val text: String?, val iconUrl: String?, val rowAction: AppScriptInfo?) : BlockElement(null, rowAction)

data class AttachmentRow(val title: String?, val subtitle: String?, val iconUrl: String?, val rowAction: AppScriptInfo?) :
    BlockElement(null, rowAction)

data class ModeratorAction(val label: String?, val iconUrl: String?, val selected: Boolean, val buttonAction: AppScriptInfo)

data class ModeratorActionsRow(val actions: List<ModeratorAction>) : BlockElement(null, null)

data class FooterBlockButton(val label: String?, val iconUrl: String?, val buttonAction: AppScriptInfo) : BlockElement(null, buttonAction)

data class FooterActionButton(val label: String?, val iconUrl: String?, val buttonAction: AppScriptInfo) : BlockElement(null, buttonAction)
