package common

import com.prirero.android.models.navdoc.NavDoc

/** A screen that shows a nav document (a screen's analytics event reads its document from it). */
interface NavDocProvider {
    fun getNavDoc(): NavDoc?
}
