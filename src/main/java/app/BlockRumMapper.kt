/*
 * Turns feed block models into renderable FeedBlock objects, and also holds a mutable layout
 * cursor whose position is checked against a RecyclerView.State. mapBlock reads the block type and
 * hands the model to one private builder. Comment and topic blocks are expanded by mapComment and
 * mapTopic into ordered sequences of BlockElement rows. Inline replies are built by mapInline,
 * which calls itself for nested replies. Each link gets its own clone of the shared links action,
 * carrying that link's text and metadata. Several builders pass template strings through
 * renderText, which renders them unless the block's data source opts out.
 */
package app

import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.cardblock.data.CardBlockData
import com.prirero.android.cardblock.data.CardBlockInfo
import com.prirero.android.cardblock.elements.CardElementImpl
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.block.EmptyStateBlockInfo
import com.prirero.android.models.block.ImageBlockInfo
import com.prirero.android.models.block.ListRowBlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.TextBlockInfo
import com.prirero.android.models.block.common.ListHeaderBlockInfo
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.CommentContent
import com.prirero.android.modules.feed.data.InlineContent
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import com.prirero.android.modules.feed.data.TopicContent
import com.prirero.android.utils.RenderValues
import common.TemplateRenderer
import feed.BlockElement
import feed.FeedBlock
import feed.InlineBlock
import feed.TopicBlock
import common.FeedLink
import common.Topic
import o.Author
import o.CommentBlock
import o.ContextualMenu
import o.FeedInfo
import o.FooterAction
import o.ListHeaderBlock
import o.ModeratorButton
import o.SeparatorBlock
import o.Supplementary
import o.TextBlock
import shared.LoadMoreAction
import o.RumContext
import o.createElement

/**
 * Holds a layout cursor (position, direction, available space, line bounds) and, in the companion,
 * maps each BlockInfo to a FeedBlock by its block type.
 */
public class BlockRumMapper {
    @JvmField var currentPosition: Int = 0
    @JvmField var itemDirection: Int = 0
    @JvmField var layoutDirection: Int = 0
    @JvmField var paused: Boolean = false
    @JvmField var stopped: Boolean = false
    @JvmField var available: Int = 0
    @JvmField var enabled: Boolean = true
    @JvmField var startLine: Int = 0
    @JvmField var endLine: Int = 0

    // True while the current position is still inside the adapter's item count
    fun hasMore(state: RecyclerView.State): Boolean {
        val position = currentPosition
        // The bound is the state's item count (in a pre-layout, the previous count less the items
        // deleted out of sight). With a bound of 10, positions 0 to 9 give true, and 10 or any
        // negative position gives false.
        return position >= 0 && position < state.itemCount
    }

    /**
     * Builds debug text from available, the position, both directions and the two line bounds; the
     * three boolean flags are left out. Concatenating with + works because the left operand is
     * already a String.
     */
    override fun toString(): String {
        return "LayoutState{mAvailable=" + available + ", mCurrentPosition=" + currentPosition +
                ", mItemDirection=" + itemDirection + ", mLayoutDirection=" + layoutDirection +
                ", mStartLine=" + startLine + ", mEndLine=" + endLine + '}'
    }

    public companion object {
        // Joins time, company and position with a bullet, skipping empty parts
        private fun commentMeta(content: CommentContent): String {
            // Traces: time "5m", company "Shop" and position "Lead" give "5m • Shop • Lead"; empty
            // time, empty company and position "Lead" give "Lead"; all three empty give "".
            val sb = StringBuilder()
            if (!content.time.isNullOrEmpty()) {
                sb.append(content.time)
            }
            // A separator goes between time and company only when both are present, so a lone part
            // never gets a leading or trailing bullet.
            if (!content.time.isNullOrEmpty() && !content.company.isNullOrEmpty()) {
                sb.append(" • ")
            }
            if (!content.company.isNullOrEmpty()) {
                sb.append(content.company)
            }
            // The second bullet is written only when some earlier part was appended and a position
            // follows it.
            if (!content.company.isNullOrEmpty() || !content.time.isNullOrEmpty()) {
                if (!content.position.isNullOrEmpty()) {
                    sb.append(" • ")
                }
            }
            if (!content.position.isNullOrEmpty()) {
                sb.append(content.position)
            }
            return sb.toString()
        }

        // Renders template values unless the block's data source opts out
        private fun renderText(blockInfo: BlockInfo<*, *>, str: String): String {
            // A null data source counts as permission to render. A fresh RenderValues is built on
            // each call, so each string is rendered against new values.
            return if (blockInfo.dataSource == null || blockInfo.dataSource.shouldRenderResponse()) TemplateRenderer.render(str, RenderValues()) else str
        }

        private fun imageBlock(blockInfo: BlockInfo<*, *>): RumContext {
            // The hard cast throws ClassCastException if the model is not an ImageBlockInfo, so
            // mapBlock must only send IMAGE blocks here.
            val imageBlockInfo = blockInfo as ImageBlockInfo
            val embeddedBlockData = imageBlockInfo.embeddedBlockData
            // The image URI and title go through template rendering, but the content description
            // is passed as stored.
            return RumContext(imageBlockInfo.id, embeddedBlockData.blockTheme, renderText(blockInfo, embeddedBlockData.content.imageUri), embeddedBlockData.content.contentDescription, renderText(blockInfo, embeddedBlockData.content.titleText), embeddedBlockData.actions)
        }

        private fun themedBlock(blockInfo: BlockInfo<*, *>): SeparatorBlock {
            // A separator carries only the id and theme, so any content or actions on the model
            // are dropped.
            return SeparatorBlock(blockInfo.id, blockInfo.embeddedBlockData.blockTheme)
        }

        private fun emptyStateBlock(blockInfo: BlockInfo<*, *>): EmptyStateBlock {
            val emptyStateBlockInfo = blockInfo as EmptyStateBlockInfo
            val embeddedBlockData = emptyStateBlockInfo.embeddedBlockData
            // With no actions object, the block action is null rather than an error.
            return EmptyStateBlock(emptyStateBlockInfo.id, embeddedBlockData.blockTheme, renderText(blockInfo, embeddedBlockData.content.imageUrl), renderText(blockInfo, embeddedBlockData.content.titleText), embeddedBlockData.actions?.blockAction)
        }

        private fun listHeaderBlock(blockInfo: BlockInfo<*, *>): ListHeaderBlock {
            val listHeaderBlockInfo = blockInfo as ListHeaderBlockInfo
            val embeddedBlockData = listHeaderBlockInfo.embeddedBlockData
            val id = listHeaderBlockInfo.id
            val blockTheme = embeddedBlockData.blockTheme
            val subtitle = embeddedBlockData.content.subtitle
            // The title is rendered after a null title is turned into "", so the header always
            // gets a String title; the subtitle is passed unrendered and may stay null.
            val title = renderText(blockInfo, embeddedBlockData.content.titleText.orEmpty())
            val blockAction = embeddedBlockData.actions?.blockAction
            return ListHeaderBlock(id, blockTheme, title, subtitle, blockAction)
        }

        private fun listRowBlock(blockInfo: BlockInfo<*, *>): ListRowBlock {
            val listRowBlockInfo = blockInfo as ListRowBlockInfo
            val embeddedBlockData = listRowBlockInfo.embeddedBlockData
            val id = listRowBlockInfo.id
            val blockTheme = embeddedBlockData.blockTheme
            // Subtitle, title and right image URI are all rendered, while the actions object is
            // passed through whole.
            val subtitle = renderText(blockInfo, embeddedBlockData.content.subtitleText)
            val title = renderText(blockInfo, embeddedBlockData.content.titleText)
            val rightImageUri = renderText(blockInfo, embeddedBlockData.content.rightImageUri)
            val actions = embeddedBlockData.actions
            return ListRowBlock(id, blockTheme, subtitle, title, rightImageUri, actions)
        }

        private fun textBlock(blockInfo: BlockInfo<*, *>): TextBlock {
            val textBlockInfo = blockInfo as TextBlockInfo
            val embeddedBlockData = textBlockInfo.embeddedBlockData
            // No field passes through renderText here, so template values in the body, subtitle or
            // image URIs reach the TextBlock exactly as stored.
            return TextBlock(textBlockInfo.id, embeddedBlockData.blockTheme, embeddedBlockData.content.bodyText, embeddedBlockData.content.subtitleText, embeddedBlockData.content.titleImageUri, embeddedBlockData.content.leftImageUri, embeddedBlockData.content.rightImageUri, embeddedBlockData.actions)
        }

        @JvmStatic
        fun cardBlock(blockInfo: BlockInfo<*, *>): CardBlock {
            // The safe cast means a model that is not a CardBlockInfo, or one whose data has no
            // elements, gives a card with no items instead of throwing.
            val elements: List<CardElementImpl<*>> = (blockInfo as? CardBlockInfo)?.embeddedBlockData?.elements ?: emptyList()
            val id = blockInfo.id
            // map runs eagerly over the elements, and asSequence only wraps the finished list.
            val items = elements.map { it.createElement() }.asSequence()
            val blockTheme = blockInfo.embeddedBlockData.blockTheme
            // A block action exists only when the embedded data is CardBlockData with a non-null
            // cardBlockAction; otherwise the card is built with a null action.
            val cardBlockData = blockInfo.embeddedBlockData as? CardBlockData
            var blockAction: AppScriptInfo? = null
            if (cardBlockData != null) {
                val cardBlockAction = cardBlockData.cardBlockAction
                if (cardBlockAction != null) {
                    // The anonymous TypeReference keeps the Map<String, Any> type at runtime, so
                    // Jackson converts actionParams into that map shape; a new ObjectMapper is
                    // made on each call.
                    blockAction = AppScriptInfo.fromPathAndParams(cardBlockAction.actionPath, ObjectMapper().convertValue(cardBlockAction.actionParams, object : TypeReference<Map<String, Any>>() {}))
                }
            }
            return CardBlock(id, items, blockTheme, blockAction)
        }

        private fun commentRows(info: BlockInfo<*, *>): Sequence<BlockElement> {
            // If the content is not CommentContent, or the actions are not an Actions instance,
            // the rows are empty and the block is still built. Because of type erasure, the cast
            // to Actions checks only the outer class, not the CommentContent argument.
            val content = info.embeddedBlockData.content as? CommentContent ?: return emptySequence()
            @Suppress("UNCHECKED_CAST")
            val actions = info.embeddedBlockData.actions as? MultipleActionBlockData<CommentContent>.Actions ?: return emptySequence()
            return mapComment(content, actions)
        }

        private fun topicRows(info: BlockInfo<*, *>): Sequence<BlockElement> {
            // Same guard as commentRows: a content or actions mismatch leaves the topic with no
            // rows instead of failing.
            val content = info.embeddedBlockData.content as? TopicContent ?: return emptySequence()
            @Suppress("UNCHECKED_CAST")
            val actions = info.embeddedBlockData.actions as? MultipleActionBlockData<TopicContent>.Actions ?: return emptySequence()
            return mapTopic(content, actions)
        }

        @JvmStatic
        fun mapComment(content: CommentContent?, actions: MultipleActionBlockData<CommentContent>.Actions): Sequence<BlockElement> {
            // Rows are added in a fixed order: author, message, supplementary, inline replies,
            // attachments, then the contextual menu, footer block buttons, footer actions and
            // moderator row. A null content still yields the action rows.
            val list = ArrayList<BlockElement>()
            if (content != null) {
                // The author row needs only an avatar or a title; the meta line comes from
                // commentMeta, and a feed channel becomes FeedInfo with its preposition and name.
                if (content.avatarUrl != null || content.titleText != null) {
                    list.add(Author(content.avatarUrl, content.titleText, commentMeta(content), content.feedChannel?.let { FeedInfo(it.preposition, it.name) }, actions.feedProfile))
                }
                if (content.message != null || content.commentImageUrl != null || content.videoUrl != null) {
                    val message = content.message
                    // Messages over 200 characters start collapsed unless the full text is requested
                    val showFullText = content.isShowFullText || (content.message ?: "").length <= 200
                    val imageUrl = content.commentImageUrl
                    val aspectRatio = content.imageAspectRatio
                    // Ratios not above 1.0 fall back to 1.0
                    val ratio = (if (aspectRatio.toDouble() > 1.0) aspectRatio.toDouble() else 1.0).toFloat()
                    val videoUrl = content.videoUrl
                    val videoId = content.videoId
                    // Each link gets its own clone of actions.links, and the clone's params are
                    // replaced by a new map holding its existing entries plus "text" and, when
                    // present, "metadata". This lets links that share one action send different
                    // values. A null links action gives a link with no action.
                    val links = (content.links ?: emptyList()).map { text ->
                        val label = text.label
                        val startIndex = text.startIndex
                        val linksAction = actions.links
                        val action = if (linksAction == null) {
                            null
                        } else {
                            AppScriptInfo.clone(linksAction).also { clone ->
                                val params = (clone.params ?: emptyMap()).toMutableMap()
                                params["text"] = text.label
                                text.metadata?.let { params["metadata"] = it }
                                clone.params = params
                            }
                        }
                        FeedLink(label, startIndex, action)
                    }
                    list.add(MessageRow(message, showFullText, imageUrl, ratio, videoUrl, videoId, links))
                }
                // A null result from mapInline is dropped by mapNotNull, so content without
                // InlineContent adds no reply row.
                supplementary(content, actions)?.let { list.add(it) }
                list.addAll(content.inlineBlocks.mapNotNull { mapInline(it) })
                list.addAll(attachments(content))
            }
            // Only comments get a contextual menu; mapTopic never adds one.
            contextualMenu(actions)?.let { list.add(it) }
            list.addAll(footerBlock(actions))
            list.addAll(footerActions(actions))
            moderatorActions(actions)?.let { list.add(it) }
            return list.asSequence()
        }

        @JvmStatic
        fun mapTopic(content: TopicContent?, actions: MultipleActionBlockData<TopicContent>.Actions): Sequence<BlockElement> {
            val list = ArrayList<BlockElement>()
            if (content != null) {
                // The Topic row needs a title or a description; an image or video alone adds no
                // row, so its media is not shown.
                if (content.titleText != null || content.description != null) {
                    val titleText = content.titleText
                    val description = content.description
                    val channel = content.feedChannel?.let { FeedInfo(it.preposition, it.name) }
                    // Descriptions over 200 characters start collapsed unless the full text is requested
                    val showFullText = content.isShowFullText || (content.description ?: "").length <= 200
                    val time = content.time
                    val imageUrl = content.imageUrl
                    val aspectRatio = content.imageAspectRatio
                    // Ratios not above 1.0 fall back to 1.0
                    val ratio = (if (aspectRatio.toDouble() > 1.0) aspectRatio.toDouble() else 1.0).toFloat()
                    val videoUrl = content.videoUrl
                    val videoId = content.videoId
                    val links = (content.links ?: emptyList()).map { text ->
                        val label = text.label
                        val startIndex = text.startIndex
                        val linksAction = actions.links
                        val action = if (linksAction == null) {
                            null
                        } else {
                            AppScriptInfo.clone(linksAction).also { clone ->
                                val params = (clone.params ?: emptyMap()).toMutableMap()
                                params["text"] = text.label
                                text.metadata?.let { params["metadata"] = it }
                                clone.params = params
                            }
                        }
                        FeedLink(label, startIndex, action)
                    }
                    // The block-level action is placed on the Topic row itself, as well as being
                    // read in mapBlock for the TopicBlock.
                    list.add(Topic(titleText, description, channel, showFullText, time, imageUrl, ratio, videoUrl, videoId, links, actions.blockAction))
                }
                supplementary(content, actions)?.let { list.add(it) }
                list.addAll(attachments(content))
                list.addAll(content.inlineBlocks.mapNotNull { mapInline(it) })
            }
            list.addAll(footerBlock(actions))
            list.addAll(footerActions(actions))
            moderatorActions(actions)?.let { list.add(it) }
            return list.asSequence()
        }

        @JvmStatic
        fun mapInline(info: InlineBlockInfo): InlineBlock? {
            val list = ArrayList<BlockElement>()
            // The cast to a nullable InlineContent returns null for null content and ends the
            // mapping. Content of any other type throws ClassCastException.
            val content = info.embeddedBlockData.content as InlineContent? ?: return null
            val actions = info.embeddedBlockData.actions
            // Offer loading earlier entries only when both the action and a previous page exist
            if (actions?.loadPrevious != null && !content.previousPage.isNullOrEmpty()) {
                val loadPrevious = actions.loadPrevious
                if (loadPrevious != null) {
                    val params = loadPrevious.cloneParams()
                    params["page"] = content.previousPage
                    // The params with the page are assigned back to the loadPrevious object held
                    // by the source actions, not to a clone, so that action keeps the page after
                    // this call.
                    loadPrevious.params = params
                    list.add(LoadMoreAction(actions.loadPrevious?.label ?: "", loadPrevious))
                }
            }
            // The author row is always added for inline content, even if its fields are null. It
            // uses the raw time, not commentMeta, and has no channel.
            list.add(Author(content.avatarUrl, content.titleText, content.time, action = actions?.feedProfile))
            val message = content.message
            val imageUrl = content.imageUrl
            val aspectRatio = content.imageAspectRatio
            // Ratios not above 1.0 fall back to 1.0
            val ratio = (if (aspectRatio.toDouble() > 1.0) aspectRatio.toDouble() else 1.0).toFloat()
            val videoUrl = content.videoUrl
            val videoId = content.videoId
            val links = (content.links ?: emptyList()).map { text ->
                val label = text.label
                val startIndex = text.startIndex
                val linksAction = actions?.links
                val action = if (linksAction == null) {
                    null
                } else {
                    AppScriptInfo.clone(linksAction).also { clone ->
                        val params = (clone.params ?: emptyMap()).toMutableMap()
                        params["text"] = text.label
                        text.metadata?.let { params["metadata"] = it }
                        clone.params = params
                    }
                }
                FeedLink(label, startIndex, action)
            }
            // The message row is always added and keeps its default full-text setting, so the
            // 200-character collapse rule is not applied to inline replies.
            list.add(MessageRow(message, imageUrl = imageUrl, imageAspectRatio = ratio, videoUrl = videoUrl, videoId = videoId, links = links))
            // Footer rows need an actions object; inline replies never get a menu or moderator
            // row.
            if (actions != null) {
                list.addAll(footerBlock(actions))
                list.addAll(footerActions(actions))
            }
            // Nested replies are mapped by recursion, so depth is limited only by how deeply the
            // content nests.
            list.addAll(content.inlineBlocks.mapNotNull { mapInline(it) })
            return InlineBlock(list.asSequence(), info.id, null)
        }

        private fun contextualMenu(actions: MultipleActionBlockData<*>.Actions): ContextualMenu? {
            val feedContextualMenu = actions.feedContextualMenu ?: return null
            // Each menu entry's path and params become an AppScriptInfo; the menu keeps the icon
            // and dismiss label.
            val items = feedContextualMenu.actions.map { ContextualMenu.Action(it.label, AppScriptInfo.fromPathAndParams(it.path, it.params)) }
            return ContextualMenu(items, feedContextualMenu.iconUrl, feedContextualMenu.dismissLabel)
        }

        private fun supplementary(content: TopLevelFeedContent, actions: MultipleActionBlockData<*>.Actions): Supplementary? {
            // Either a non-empty icon or non-empty text is enough to show the row; both must be
            // empty to skip it.
            if (content.supplementaryIconUrl.isNullOrEmpty() && content.supplementaryText.isNullOrEmpty()) {
                return null
            }
            val iconUrl = content.supplementaryIconUrl
            val text = content.supplementaryText
            return Supplementary(text, iconUrl, actions.supplementary)
        }

        private fun attachments(content: TopLevelFeedContent): List<Attachment> {
            // Null attachments give an empty list, so callers can addAll without a null check.
            return (content.attachments ?: emptyList()).map { Attachment(it.title, it.subtitle, it.iconUrl, it.action) }
        }

        private fun moderatorActions(actions: MultipleActionBlockData<*>.Actions): ModeratorActionsRow? {
            val list = (actions.moderatorActions ?: emptyList()).map { ModeratorButton(it.label, it.iconUrl, it.isSelected, it.action) }
            // Returning null for an empty list means no empty moderator row is ever added.
            return if (list.isEmpty()) null else ModeratorActionsRow(list)
        }

        private fun footerBlock(actions: MultipleActionBlockData<*>.Actions): List<FooterBlockButton> {
            return (actions.feedToolbarActions?.footerBlock ?: emptyList()).map { FooterBlockButton(it.label, it.iconUrl, it.action) }
        }

        private fun footerActions(actions: MultipleActionBlockData<*>.Actions): List<FooterAction> {
            // A null label becomes "" for FooterAction, while FooterBlockButton in footerBlock
            // receives the label unchanged.
            return (actions.feedToolbarActions?.footerActions ?: emptyList()).map { FooterAction(it.label.orEmpty(), it.iconUrl, it.action) }
        }

        @JvmStatic
        fun mapBlock(info: BlockInfo<*, *>): FeedBlock {
            // when is used here as an expression, so every blockType value and null must be
            // covered, and a new BlockType constant needs a branch here. Types not built here, and
            // a null type, map to NullRumEvent.INSTANCE.
            return when (info.blockType) {
                // The block action is read only when the actions object is an Actions instance;
                // otherwise the comment block gets a null action.
                BlockType.FEED_COMMENT -> CommentBlock(info.id, commentRows(info), info.embeddedBlockData.blockTheme, (info.embeddedBlockData.actions as? MultipleActionBlockData<*>.Actions)?.blockAction)
                BlockType.CARD -> cardBlock(info)
                BlockType.FEED_TOPIC -> TopicBlock(info.id, topicRows(info), info.embeddedBlockData.blockTheme, (info.embeddedBlockData.actions as? MultipleActionBlockData<*>.Actions)?.blockAction)
                BlockType.TEXT -> textBlock(info)
                BlockType.IMAGE -> imageBlock(info)
                BlockType.EMPTY_STATE -> emptyStateBlock(info)
                BlockType.LIST_HEADER -> listHeaderBlock(info)
                BlockType.SEPARATOR -> themedBlock(info)
                BlockType.LIST_ROW -> listRowBlock(info)
                null,
                BlockType.FEED_INLINE,
                BlockType.BANNER_IMAGE,
                BlockType.LIST,
                BlockType.SLIDER,
                BlockType.EDIT_TEXT,
                BlockType.TOGGLE,
                BlockType.ATTACHMENT,
                BlockType.MEETING,
                BlockType.SELECT,
                BlockType.UNKNOWN -> NullRumEvent.INSTANCE
            }
        }
    }
}
