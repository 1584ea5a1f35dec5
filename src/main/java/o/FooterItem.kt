package o

import com.prirero.android.models.AppScriptInfo

/** An item of a footer: its id, the script it runs, and its copy updated from a context (FooterAction). */
abstract class FooterItem(open val id: String, open val action: AppScriptInfo?) {
    abstract fun update(context: Any, dispatchState: String): FooterItem
}
