/*
 * Watches a provider's stream of resource scopes for an activity and reports each newly active
 * resource to a listener. BindingAction.run observes the provider and keeps only the first Active
 * entry of each emitted scope set, skipping sets that have none. It drops consecutive duplicates
 * and hands each remaining value to the listener. The listener field is read at each emission, so
 * it can be swapped while collecting, and a null listener silently drops the value.
 */
package o

import android.app.Activity
import java.util.concurrent.Executor
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

public class IconCompat(
    provider: ResourceProvider,
    executor: Executor,
) {
    @JvmField
    public var listener: Listener? = null
    @JvmField
    public var job: Job? = null
    @JvmField
    public val provider: ResourceProvider = provider
    @JvmField
    public val executor: Executor = executor

    public fun interface Listener {
        public fun onActive(activeResource: Active)
    }

    companion object {
        // Returns the first active entry of the given scopes, or null if there is none.
        @JvmStatic
        public fun findActiveResource(scopes: ResourceScopes): Active? {
            val iterator = scopes.items.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item is Active) {
                    // Items are scanned in order, so an earlier Active entry wins over any later
                    // one.
                    return item
                }
            }
            return null
        }

        public class BindingAction(
            private val compat: IconCompat,
            private val activity: Activity
        ) {
            /**
             * Suspends until the observed flow completes or the calling coroutine is cancelled.
             */
            suspend fun run() {
                val scopes: Flow<ResourceScopes> = this.compat.provider.observe(this.activity)
                val resources: Flow<Active> = scopes.mapNotNull {
                    IconCompat.Companion.findActiveResource(it)
                }
                // distinctUntilChanged compares with equals, so an Active equal to the previous
                // one does not call the listener again.
                resources.distinctUntilChanged().collect { active ->
                    this.compat.listener?.onActive(active)
                }
            }
        }
    }
}
