/*
 * A type predicate that returns true only for setMemoryVitalMonitor$dd_sdk_android_release
 * instances and false for null, shared through write.
 */
package o

import kotlin.jvm.internal.Lambda

class RumDebugListenerCheck14 : Lambda<Boolean>(1), Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean {
        return p1 is `setMemoryVitalMonitor$dd_sdk_android_release`
    }

    companion object {
        @JvmField
        val write = RumDebugListenerCheck14()
    }
}
