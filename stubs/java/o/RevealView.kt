// Material's circular-reveal widget under the name that o/RevealAnimatorListener (a copy of
// CircularRevealCompat's listener) gives it: the reveal's start builds the widget's reveal
// cache and its end drops it, as the served listener does. o/RevealStep's reveal animator reads
// the widget's reveal, property and evaluator by the names below (material's own members).
package o

import android.animation.TypeEvaluator
import android.util.Property
import com.google.android.material.circularreveal.CircularRevealWidget

interface RevealView : CircularRevealWidget {
    fun onRevealStart() = buildCircularRevealCache()

    fun onRevealEnd() = destroyCircularRevealCache()

    /** The widget's current reveal (centre and radius), as `o.RevealStep` reads it. */
    fun revealInfo(): CircularRevealWidget.RevealInfo? = getRevealInfo()

    /** A reveal's centre and radius: material's `RevealInfo`. */
    class RevealInfo(centerX: Float, centerY: Float, radius: Float) :
        CircularRevealWidget.RevealInfo(centerX, centerY, radius)

    /** The widget's reveal as an animatable property: material's `CircularRevealProperty`. */
    object Properties {
        @JvmField
        val revealInfo: Property<CircularRevealWidget, CircularRevealWidget.RevealInfo> =
            CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL
    }

    /** Steps between two reveals: material's `CircularRevealEvaluator`. */
    object Evaluators {
        @JvmField
        val revealEvaluator: TypeEvaluator<CircularRevealWidget.RevealInfo> =
            CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL
    }
}
