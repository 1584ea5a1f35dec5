package o

import com.prirero.android.models.AppScriptInfo

/** An item that carries an id and the script it runs when tapped, read through itemId()/itemAction() (Supplementary). */
abstract class ActionItem(id: String, action: AppScriptInfo?) : feed.BlockElement(id, action) {
    open fun itemId(): String = id.orEmpty()

    open fun itemAction(): AppScriptInfo? = action
}
