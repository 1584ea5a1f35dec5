/*
 * Forwards nested-scroll callbacks from a child view to its ViewParent. Most methods first check
 * whether the parent implements NestedScrollDelegate, or MotionEventResender for
 * dispatchNestedScroll; that interface receives the type argument. Otherwise only type 0 is
 * forwarded, to the platform ViewParent methods from API 21 or to NestedScrollParent before that.
 * The two fling methods skip the interface and type checks. An AbstractMethodError from the parent
 * is caught, so the call returns false or does nothing.
 */
package o

import android.os.Build
import android.view.View
import android.view.ViewParent

public object NestedScrollDispatch {

    @JvmStatic
    public fun startNestedScroll(
        parent: ViewParent,
        view: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // The delegate handles every type; the fallbacks below serve only type 0, so any other
        // type returns false.
        if (parent is NestedScrollDelegate) {
            return parent.startNestedScroll(
                view,
                target,
                axes,
                type
            )
        } else if (type == 0) {
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    // A parent whose class has no implementation of this method raises
                    // AbstractMethodError, which is caught so the method falls through to return
                    // false.
                    return parent.onStartNestedScroll(view, target, axes)
                } catch (error: AbstractMethodError) {
                }
            } else if (parent is NestedScrollParent) {
                // Before API 21, only parents implementing NestedScrollParent receive the
                // callback.
                return parent.onStartNestedScroll(view, target, axes)
            }
        }
        return false
    }

    @JvmStatic
    public fun acceptNestedScroll(
        parent: ViewParent,
        view: View,
        target: View,
        axes: Int,
        type: Int
    ) {
        // Same routing as startNestedScroll, but nothing is returned, and unhandled cases simply
        // do nothing.
        if (parent is NestedScrollDelegate) {
            parent.acceptNestedScroll(
                view,
                target,
                axes,
                type
            )
        } else if (type == 0) {
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    parent.onNestedScrollAccepted(view, target, axes)
                } catch (error: AbstractMethodError) {
                }
            } else if (parent is NestedScrollParent) {
                parent.onNestedScrollAccepted(view, target, axes)
            }
        }
    }

    @JvmStatic
    public fun stopNestedScroll(
        parent: ViewParent,
        view: View,
        type: Int
    ) {
        if (parent is NestedScrollDelegate) {
            // The delegate receives the type; plain parents are told to stop only for type 0.
            parent.stopNestedScroll(
                view,
                type
            )
        } else if (type == 0) {
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    parent.onStopNestedScroll(view)
                } catch (error: AbstractMethodError) {
                }
            } else if (parent is NestedScrollParent) {
                parent.onStopNestedScroll(view)
            }
        }
    }

    @JvmStatic
    public fun dispatchNestedScroll(
        parent: ViewParent,
        view: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        // A MotionEventResender receives the consumed array directly, and this method adds nothing
        // to it.
        if (parent is MotionEventResender) {
            parent.dispatchNestedScroll(
                view,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                type,
                consumed
            )
        } else {
            // Other parents cannot report consumption, so all unconsumed distance is added to
            // consumed before the call. For example, [0, 0] with dxUnconsumed 5 and dyUnconsumed
            // -3 becomes [5, -3], even when the call below is skipped or throws. The array needs
            // at least two elements.
            consumed[0] += dxUnconsumed
            consumed[1] += dyUnconsumed
            if (parent is NestedScrollDelegate) {
                parent.dispatchNestedScroll(
                    view,
                    dxConsumed,
                    dyConsumed,
                    dxUnconsumed,
                    dyUnconsumed,
                    type
                )
            } else if (type == 0) {
                if (Build.VERSION.SDK_INT >= 21) {
                    try {
                        parent.onNestedScroll(
                            view,
                            dxConsumed,
                            dyConsumed,
                            dxUnconsumed,
                            dyUnconsumed
                        )
                    } catch (error: AbstractMethodError) {
                    }
                } else if (parent is NestedScrollParent) {
                    parent.onNestedScroll(
                        view,
                        dxConsumed,
                        dyConsumed,
                        dxUnconsumed,
                        dyUnconsumed
                    )
                }
            }
        }
    }

    @JvmStatic
    public fun dispatchNestedPreScroll(
        parent: ViewParent,
        view: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // The consumed array is passed through, so the parent can write the pre-scroll distance it
        // takes into it.
        if (parent is NestedScrollDelegate) {
            parent.dispatchNestedPreScroll(
                view,
                dx,
                dy,
                consumed,
                type
            )
        } else if (type == 0) {
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    parent.onNestedPreScroll(view, dx, dy, consumed)
                } catch (error: AbstractMethodError) {
                }
            } else if (parent is NestedScrollParent) {
                parent.onNestedPreScroll(view, dx, dy, consumed)
            }
        }
    }

    @JvmStatic
    public fun dispatchNestedFling(
        parent: ViewParent,
        view: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        // Fling calls go straight to the platform method from API 21, for any parent and with no
        // scroll type.
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                return parent.onNestedFling(view, velocityX, velocityY, consumed)
            } catch (error: AbstractMethodError) {
            }
        } else if (parent is NestedScrollParent) {
            return parent.onNestedFling(view, velocityX, velocityY, consumed)
        }
        // False means no parent handled the fling, including when an AbstractMethodError was
        // caught.
        return false
    }

    @JvmStatic
    public fun dispatchNestedPreFling(
        parent: ViewParent,
        view: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // Same routing as dispatchNestedFling, but with no consumed flag passed on.
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                return parent.onNestedPreFling(view, velocityX, velocityY)
            } catch (error: AbstractMethodError) {
            }
        } else if (parent is NestedScrollParent) {
            return parent.onNestedPreFling(view, velocityX, velocityY)
        }
        // False when the parent did not take the pre-fling or its method was missing.
        return false
    }
}
