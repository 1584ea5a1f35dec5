package app

import androidx.lifecycle.SavedStateHandle
import com.prirero.android.models.navdoc.NavDoc
import common.NavDocProvider
import androidx.lifecycle.ViewModel
import com.prirero.android.utils.analytics.events.NavEvent
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Keeps the [NavDoc] handed over under "nav_doc" and whether it is shown as the home screen.
 */
open class NavViewModel<T : NavDoc>(link: SavedStateHandle) : ViewModel(), NavDocProvider {
    @JvmField
    val loaded = AtomicBoolean(false)
    // Document handed over under the "nav_doc" key
    @JvmField
    var doc: T? = link.get<T>("nav_doc")
    @JvmField
    var isHome: Boolean = link.get<Boolean>("is_home") ?: false

    /**
     * Throws when no document was handed over.
     */
    val currentDoc: T get() = doc!!

    override fun getNavDoc(): NavDoc? = doc

    init {
        NavEvent(this)
    }
}
