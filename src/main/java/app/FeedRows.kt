package app

import com.prirero.android.models.AppScriptInfo
import common.FeedLink
import feed.BlockElement
import o.ModeratorButton

/*
 * The rows of a feed post that the first commit names only in BlockRumMapper (declared nowhere). Its
 * other rows are the first commit's app.MessageRow (its o/Message.3), o.Author, common.Topic, o.Supplementary, app.Attachment,
 * o.ContextualMenu, shared.LoadMoreAction and o.FooterAction; an inline thread is feed.InlineBlock.
 */

data class ModeratorActionsRow(val actions: List<ModeratorButton>) : BlockElement(null, null)

/** A labelled button of the block above a post's footer line. */
data class FooterBlockButton(val label: String?, val iconUrl: String?, val buttonAction: AppScriptInfo) : BlockElement(null, buttonAction)
