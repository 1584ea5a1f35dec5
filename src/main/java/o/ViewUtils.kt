package o

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.prirero.android.PrireRoActivity

/**
 * Shows and hides views; a hidden view is GONE, so it takes no room in its layout.
 * (Its callers also name it ViewVisibility.)
 */
object ViewUtils {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        if (visible) show(view) else hide(view)
    }

    /** [visibility] is one of View.VISIBLE, INVISIBLE, GONE. */
    @JvmStatic
    fun setVisibility(view: View, visibility: Int) {
        view.visibility = visibility
    }

    /** Shrinks the view's height to nothing, then hides it and gives it back its layout height. */
    @JvmStatic
    fun collapse(view: View) {
        val height = view.measuredHeight
        if (view.visibility == View.GONE || height == 0) {
            hide(view)
            return
        }
        val layoutHeight = view.layoutParams.height
        ValueAnimator.ofInt(height, 0).apply {
            addUpdateListener {
                view.layoutParams.height = it.animatedValue as Int
                view.requestLayout()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    hide(view)
                    view.layoutParams.height = layoutHeight
                }
            })
            start()
        }
    }

    /** The PrireRoActivity that hosts the view, unwrapping its context; null if none does. */
    @JvmStatic
    fun findPrireRoActivity(view: View): PrireRoActivity? {
        var context: Context? = view.context
        while (context is ContextWrapper) {
            if (context is PrireRoActivity) return context
            context = context.baseContext
        }
        return null
    }
}

typealias ViewVisibility = ViewUtils
