package o

import com.prirero.android.models.AppScriptInfo

/** An item that carries an id and the script it runs when tapped, read through itemId()/itemAction() (Supplementary). */
abstract class ActionItem(private val id: String, private val action: AppScriptInfo?) {
    open fun itemId(): String = id

    open fun itemAction(): AppScriptInfo? = action
}
