package shared

import com.prirero.android.models.AppScriptInfo

/** An item that carries an id and the script it runs when tapped (LoadMoreAction, app.Attachment): an element of a feed block. */
abstract class ActionItem(override val id: String, override val action: AppScriptInfo?) : feed.BlockElement(id, action)
