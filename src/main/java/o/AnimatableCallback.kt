/*
 * Adds to Animatable a Callback class with empty, overridable start and end hooks.
 */
package o

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

interface AnimatableCallback : Animatable {
    abstract class Callback {
        open fun onAnimationEnd(drawable: Drawable?) {
        }

        open fun onAnimationStart(drawable: Drawable?) {
        }
    }
}
