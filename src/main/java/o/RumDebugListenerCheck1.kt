/*
 * A two-argument callback taking a String key and a nullable value that does nothing; callers
 * share the single instance held in read.
 */
package o

import kotlin.jvm.internal.Lambda

class RumDebugListenerCheck1 internal constructor() : Lambda<Unit>(2), Function2<String, Any?, Unit> {
    // Ignores both arguments.
    override fun invoke(key: String, value: Any?) {
    }

    companion object {
        @JvmField
        val read = RumDebugListenerCheck1()
    }
}
