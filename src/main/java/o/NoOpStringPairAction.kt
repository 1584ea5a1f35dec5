/*
 * Two-argument callback over a String and any value that does nothing.
 */
package o

import kotlin.jvm.internal.Lambda

object NoOpStringPairAction : Lambda<Unit>(2), Function2<String, Any?, Unit> {
    override operator fun invoke(p1: String, p2: Any?) {
    }
}
