/*
 * Extends VectorSpec with a nested State holder. Its one-argument constructor stores the source
 * and creates a fresh lock object, while the no-argument constructor leaves both null.
 */
package o

interface DerivedVectorSpec<V : androidx.compose.animation.core.AnimationVector> : VectorSpec<V>
{
    class State
    {
        private var source: CameraCharacteristicsHolder? = null

        var lock: Any? = null
        var index: Int = 0

        constructor(source: CameraCharacteristicsHolder)
        {
            this.source = source
            lock = Any()
            index = 0
        }

        constructor()
    }
}
