// Material's circular-reveal widget under the name that o/RevealAnimatorListener (a copy of
// CircularRevealCompat's listener) gives it: the reveal's start builds the widget's reveal
// cache and its end drops it, as the served listener does.
package o

import com.google.android.material.circularreveal.CircularRevealWidget

interface RevealView : CircularRevealWidget {
    fun onRevealStart() = buildCircularRevealCache()

    fun onRevealEnd() = destroyCircularRevealCache()
}
