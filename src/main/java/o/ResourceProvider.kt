package o

import android.app.Activity
import kotlinx.coroutines.flow.Flow

/** Declared nowhere in the first commit: the source `IconCompat` observes for an activity. */
interface ResourceProvider {
    fun observe(activity: Activity): Flow<ResourceScopes>
}

/** Declared nowhere in the first commit: one snapshot of scopes; `IconCompat` picks its first [Active] item. */
class ResourceScopes(@JvmField val items: List<Any>)

/** Declared nowhere in the first commit: the active entry of a [ResourceScopes] snapshot. */
interface Active
