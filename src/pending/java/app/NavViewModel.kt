package app

import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.analytics.events.NavEvent
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Keeps the [NavDoc] handed over under "nav_doc" and whether it is shown as the home screen.
 */
open class NavViewModel<T : NavDoc>(link: ResultBus) : BaseViewModel() {
    @JvmField
    val loaded = AtomicBoolean(false)
    // Document handed over under the "nav_doc" key
    @JvmField
    var doc: T? = link.values["nav_doc"] as T?
    @JvmField
    var isHome: Boolean = link.values["is_home"] as Boolean? ?: false

    /**
     * Throws when no document was handed over.
     */
    val currentDoc: T get() = doc!!

    init {
        NavEvent(this)
    }
}
