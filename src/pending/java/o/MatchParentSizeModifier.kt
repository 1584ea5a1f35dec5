/*
 * Draws a ripple indication through a RippleView borrowed from a shared HorizontalMaxHeight
 * container. addRipple finds or recycles a view, links it to this owner in both registry maps,
 * sets up its drawable and hotspot, and stores it in hostView. drawIndication caches the size and
 * pixel radius, draws the content and effects, then pushes size, radius, color and alpha to the
 * hosted view and draws it on the native canvas. Detaching or discarding returns the view to the
 * container's unused pool. onInvalidate flips invalidateTick, which drawIndication reads.
 */
package o

import androidx.compose.ui.graphics.Color
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope

class MatchParentSizeModifier private constructor(
    private val bounded: Boolean,
    private val radius: Float,
    private val color: ValueProvider<Color>,
    private val alpha: ValueProvider<AlphaValues>,
    private val container: HorizontalMaxHeight
) : EffectInstanceBase(bounded, alpha), DefaultMinSizeInterface {

    internal val hostView: MutableValue = StateFactory.create(null, null)
    val invalidateTick: MutableValue = StateFactory.create(true, null)

    /**
     * Both stay at their initial values until the first draw, so a ripple added before any draw
     * gets the initial size and a radius of -1.
     */
    private var size: Long = PackedSize.initial()
    private var radiusPx: Int = -1

    private val onInvalidate: () -> Unit = {
        invalidateTick.set(!(invalidateTick.value() as Boolean))
    }

    /**
     * The marker argument is ignored.
     */
    constructor(
        bounded: Boolean,
        radius: Float,
        color: ValueProvider<Color>,
        alpha: ValueProvider<AlphaValues>,
        container: HorizontalMaxHeight,
        marker: Byte
    ) : this(bounded, radius, color, alpha, container)

    override fun drawIndication(measureScope: ScreenPresenter) {

        size = measureScope.size()

        // A NaN radius means the radius is derived from bounded and the current size, then
        // rounded; for example, 23.6 becomes 24.
        radiusPx = if (radius.isNaN()) {
            val width = RadiusMath.defaultRadius(
                measureScope as ValueConverter,
                bounded,
                measureScope.size()
            )
            width.roundToInt()
        } else {
            measureScope.toPixels(radius)
        }
        val colorBits = color.value().packed
        val alphaValue = alpha.value().alpha

        measureScope.drawContent()
        val canvasScope = measureScope as CanvasScope
        drawEffects(canvasScope, radius, colorBits)
        val canvas = canvasScope.drawContext().canvas()
        invalidateTick.value()

        (hostView.value() as RippleView?)?.apply {
            update(measureScope.size(), radiusPx, colorBits, alphaValue)
            draw(CanvasBridge.toNative(canvas))
        }
    }

    override fun onAttached() {}

    override fun addRipple(
        event: TouchEvents.Down,
        scope: CoroutineScope
    ) {
        val ripple = container
        // A view already owned by this instance is reused first, then one from unusedViews. Only
        // after that is a view created or recycled.
        val theirs = ripple.registry.viewByOwner[this] ?: run {
            val theirsImpl =
                ripple.unusedViews.removeFirstOrNull() ?: run {
                    // While the container has fewer views than nextViewIndex requires, a new view
                    // is created and added both as a child and to the list.
                    val view = if (ripple.nextViewIndex > ripple.views.lastIndex) {
                        RippleView(ripple.context).apply {
                            ripple.addView(this)
                            ripple.views.add(this)
                        }
                    } else {
                        ripple.views[ripple.nextViewIndex].also {
                            // Detach the reused view from its previous owner
                            val oldInstance = ripple.registry.ownerByView[it]
                            // A recycled view loses its previous owner: that owner's hostView is
                            // cleared, its registry entries are removed, and the view is reset.
                            if (oldInstance != null) {
                                oldInstance.hostView.set(null)
                                ripple.registry.remove(oldInstance)
                                it.reset()
                            }
                        }
                    }
                    // Views are handed out in round-robin order
                    val currentViewIndex = ripple.nextViewIndex
                    // With maxViewCount 3, the index cycles 0, 1, 2, 0.
                    ripple.nextViewIndex = if (currentViewIndex < ripple.maxViewCount - 1) {
                        currentViewIndex + 1
                    } else {
                        0
                    }
                    view
                }
            // Both directions are recorded so that resetHostView and the recycling branch can each
            // look up the other side.
            ripple.registry.viewByOwner[this] = theirsImpl
            ripple.registry.ownerByView[theirsImpl] = this
            theirsImpl
        }

        val isBounded = bounded
        val currentSize = size
        val rippleSize = radiusPx
        val colorBits = color.value().packed
        val rippleAlpha = alpha.value().alpha
        val onInvalidateRipple = onInvalidate
        val rippleDrawable =
            if (theirs.drawable != null && isBounded == theirs.bounded) {
                theirs.drawable!!
            } else {
                HorizontalMaxWidth(isBounded).also {
                    theirs.setBackground(it)
                    theirs.drawable = it
                    theirs.bounded = isBounded
                }
            }
        theirs.onInvalidate = onInvalidateRipple
        theirs.update(currentSize, rippleSize, colorBits, rippleAlpha)

        // A bounded ripple starts at the touch position; an unbounded one starts at the centre of
        // the drawable's bounds.
        if (isBounded) {
            rippleDrawable.setHotspot(
                VelocityMath.xOf(event.position),
                VelocityMath.yOf(event.position)
            )
        } else {
            rippleDrawable.setHotspot(
                rippleDrawable.bounds.centerX().toFloat(),
                rippleDrawable.bounds.centerY().toFloat()
            )
        }
        theirs.setActive(true)
        // Set last, so the next drawIndication updates and draws this view.
        hostView.set(theirs)
    }

    override fun onDetached() {
        resetHostView()
    }

    override fun onDiscarded() {
        resetHostView()
    }

    /**
     * The freed view goes to unusedViews, which addRipple checks before creating or recycling a
     * view.
     */
    private fun resetHostView() {
        val ripple = container
        hostView.set(null)
        val theirs = ripple.registry.viewByOwner[this]
        if (theirs != null) {
            theirs.reset()
            ripple.registry.remove(this)
            ripple.unusedViews.add(theirs)
        }
    }

    /**
     * Only deactivates the view; it stays owned until detach or discard.
     */
    override fun removeRipple(event: TouchEvents.Down) {
        (hostView.value() as RippleView?)?.setActive(false)
    }
}
