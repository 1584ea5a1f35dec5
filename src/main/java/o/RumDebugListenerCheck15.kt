/*
 * A type predicate that returns true only for setAnrDetectorHandler$dd_sdk_android_release
 * instances and false for null, shared through read.
 */
package o

import kotlin.jvm.internal.Lambda

class RumDebugListenerCheck15 : Lambda<Boolean>(1), Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean {
        return p1 is `setAnrDetectorHandler$dd_sdk_android_release`
    }

    companion object {
        @JvmField
        val read = RumDebugListenerCheck15()
    }
}
