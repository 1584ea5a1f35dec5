package o

import com.prirero.android.models.AppScriptInfo

/** An item of a footer: its id, the script it runs, and its copy updated from a context (FooterAction). */
abstract class FooterItem(override val id: String, override val action: AppScriptInfo?) : feed.BlockElement(id, action) {
    abstract override fun update(context: Any, dispatchState: String): FooterItem
}
