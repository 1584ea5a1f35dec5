/*
 * Returns true only when its argument is an AnrDetectorHandlerSetter; null gives false.
 */
package o

import kotlin.jvm.internal.Lambda

object AnrDetectorHandlerPredicate : Lambda<Boolean>(1), Function1<Any?, Boolean> {
    override operator fun invoke(p1: Any?): Boolean {
        return p1 is AnrDetectorHandlerSetter
    }
}
