/*
 * Helpers for Android views: inset handling that keeps the view's starting padding, float
 * animators that write each frame to a view property, visibility toggles and a fade-out, debounced
 * clicks, text-change observation, reparenting, and a search for the hosting activity.
 * applyInsetsWhenAttached uses AttachStateListener to postpone the insets request until the view
 * is attached, and that listener removes itself after the first attach. Each animate function
 * returns an animator that the caller must start.
 */
package util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.WindowInsetsCompat
import com.prirero.android.PrireRoActivity
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

private val DEFAULT_SIZE = 48F.dp

/**
 * Hands every insets update to [block] together with the padding the view had initially,
 * and requests insets as soon as the view is attached.
 */
fun applyInsetsWhenAttached(view: View, block: (View, WindowInsetsCompat, PaddingState) -> Unit) {
    // The padding is captured once, so every call to block gets the original padding and can add
    // the insets to it instead of stacking them on padding applied by an earlier pass.
    val initialState = PaddingState(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)

    InsetsHelper.setOnApplyInsetsListener(view) { v, insets ->
        block(v, insets, initialState)
        insets
    }
    // Insets are only dispatched to attached views, so a detached view gets its request from
    // AttachStateListener when it is attached.
    if (view.isAttachedToWindow) {
        view.requestApplyInsets()
    } else {
        view.addOnAttachStateChangeListener(AttachStateListener())
    }
}

fun animateY(view: View, vararg values: Float): ValueAnimator {
    // Only two values are kept: animateY(v, 10F) animates from 10 to 0 because the missing value
    // is padded with 0F, and animateY(v, 1F, 2F, 3F) animates from 1 to 2.
    val animator = ValueAnimator.ofFloat(*values.copyOf(2))
    animator.addUpdateListener { animation ->
        view.y = animation.animatedValue as Float
        view.requestLayout()
    }
    return animator
}

fun animateScaleX(view: View, vararg values: Float): ValueAnimator {
    val animator = ValueAnimator.ofFloat(*values.copyOf(2))
    animator.addUpdateListener { animation ->
        view.scaleX = animation.animatedValue as Float
        view.requestLayout()
    }
    return animator
}

fun animateScaleY(view: View, vararg values: Float): ValueAnimator {
    val animator = ValueAnimator.ofFloat(*values.copyOf(2))
    animator.addUpdateListener { animation ->
        view.scaleY = animation.animatedValue as Float
        view.requestLayout()
    }
    return animator
}

fun animateAlpha(view: View, vararg values: Float): ValueAnimator {
    val animator = ValueAnimator.ofFloat(*values.copyOf(2))
    animator.addUpdateListener { animation ->
        view.alpha = animation.animatedValue as Float
        view.requestLayout()
    }
    return animator
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.fadeOut() {
    // A view that is already INVISIBLE or GONE is set to GONE straight away, with no animation.
    if (visibility == View.VISIBLE) {
        animate().alpha(0F).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
                alpha = 1F // restore alpha so it doesn't stay hidden
            }
        })
    } else {
        visibility = View.GONE
    }
}

fun View.setVisibleOrGone(isVisible: Boolean) {
    if (isVisible) show() else gone()
}

fun View.setVisibleOrInvisible(isVisible: Boolean) {
    if (isVisible) show() else hide()
}

fun View.setDebouncedClick(debounceInterval: Long = 500, action: () -> Unit) {
    setOnClickListener(DebouncedClickListener(debounceInterval, action))
}

// Ignores clicks that arrive sooner than debounceInterval after the last handled one
private class DebouncedClickListener(private val debounceInterval: Long, val action: () -> Unit) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        // The elapsed-realtime clock is unaffected by wall-clock changes. With a 500 ms interval,
        // clicks at 1000, 1300 and 1600 ms run, are skipped (300 < 500), and run again, because
        // skipped clicks do not reset lastClickTime.
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceInterval) return
        action()
        lastClickTime = SystemClock.elapsedRealtime()
    }
}

@Deprecated("use `textChanges` instead")
fun EditText.addThrottledTextWatcher(throttleInterval: Long = 500L, action: (String) -> Unit): TextWatcher {
    val watcher = object : TextWatcher {

        private var lastEventTime = 0L

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Unlike the click debounce, lastEventTime is updated on every change. Changes that
            // keep arriving less than throttleInterval apart all reach the update but never run
            // action, so action runs only for the first change after a longer pause.
            if (SystemClock.elapsedRealtime() - lastEventTime > throttleInterval) {
                action(s.toString())
            }
            lastEventTime = SystemClock.elapsedRealtime()
        }
    }
    addTextChangedListener(watcher)
    return watcher
}

/**
 * Because of onStart, each collector first receives the current text, then every later change.
 */
fun EditText.textChanges(): Flow<CharSequence?> = callbackFlow<CharSequence?> {
    val listener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // trySend does not suspend, as a UI callback cannot wait, so a change is dropped if
            // the channel buffer is full.
            trySend(s)
        }

        override fun afterTextChanged(s: Editable?) {}
    }
    addTextChangedListener(listener)

    // This keeps the flow open until the collector cancels, then unregisters the watcher.
    awaitClose { removeTextChangedListener(listener) }
}.onStart { emit(text) }

private class AttachStateListener : View.OnAttachStateChangeListener {

    override fun onViewDetachedFromWindow(v: View) {}

    override fun onViewAttachedToWindow(v: View) {
        // The listener unregisters itself, so the insets request runs only on the first attach.
        v.removeOnAttachStateChangeListener(this)
        v.requestApplyInsets()
    }
}

fun View.attachTo(group: ViewGroup) {
    val currentParent = parent
    // addView throws if the view still has a parent, so the view is removed from its old parent
    // first. If it is already in group, nothing changes.
    if (group != currentParent) {
        (currentParent as? ViewGroup)?.removeView(this)
        group.addView(this)
    }
}

fun Context?.findActivity(): PrireRoActivity? {
    var context: Context? = this

    // The loop follows the baseContext chain of wrappers. It stops at the first PrireRoActivity,
    // or returns null at a context that is not a wrapper.
    while (context != null) {
        when (context) {
            is PrireRoActivity -> return context
            !is ContextWrapper -> return null
            else -> context = context.baseContext
        }
    }
    return null
}

fun View.findActivity(): PrireRoActivity? = context?.findActivity()

fun defaultSize(): Float = DEFAULT_SIZE
