/*
 * Holds three unrelated pieces of UI: an adapter click that hands the tapped Recipient to the
 * presenter, a checkable filter chip drawn by hand, and a web view model. The chip keeps one
 * checkProgress between 0 and 1. onMeasure fixes the text layout, band height and outline, and
 * onDraw reads that progress to drop the stroke, grow the fill circle, slide the text and scale
 * the end icon. The model turns its nav doc into a payload of rendered URL and headers. It also
 * decides which URIs stay inside, and keeps a Compose list of command entries that auto-join adds
 * to.
 */
package o

import android.animation.Animator
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.widget.AdapterView
import android.widget.Checkable
import androidx.annotation.ColorInt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.res.getDimensionOrThrow
import androidx.core.content.res.getDrawableOrThrow
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.reckitt.eventapp.R
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.NavViewModel
import app.SignalManager.SignalListener
import app.Styleables
import common.TemplateRenderer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

class RecipientClickListener(
    private val presenter: NewMessageNavPresenter
) : AdapterView.OnItemClickListener {

    /**
     * The adapter item at the position is cast to Recipient, so an adapter holding any other type
     * throws ClassCastException here.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        presenter.addRecipient(parent.getItemAtPosition(position) as Recipient)
    }

    /**
     * A Checkable view drawn entirely on the canvas with nothing inflated, so every size comes
     * from the styled attributes read in init.
     */
    class FilterChipView @JvmOverloads constructor (
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : View(context, attrs, defStyleAttr), Checkable {

        @ColorInt
        private var defaultTextColor = 0

        @ColorInt
        private var selectedTextColor = 0
        /**
         * Last colour applied to both the background and stroke paints; setColor compares against
         * it to skip redundant redraws.
         */
        private var color = 0
        private var text: CharSequence = ""
        private var typeface: Typeface = Typeface.DEFAULT
        private val cornerRadius: Float
        private var showIcon: Boolean = true
        private val paddingPx: Int
        private val backgroundPaint: Paint
        private val interpolator: Interpolator
        private val icon: Drawable
        private val thumb: Drawable
        private val textPaint: TextPaint
        private val strokePaint: Paint
        /**
         * Built only in onMeasure, so onDraw relies on a measure pass having run first.
         */
        private lateinit var textLayout: StaticLayout
        /**
         * Height of the chip band: text height plus padding above and below. The view itself may
         * be taller, and the band is then centred in it.
         */
        private var layoutHeight = 0
        /**
         * 0 means unchecked and 1 means checked; values in between occur only while animateCheck
         * runs.
         */
        private var checkProgress = 0.0f
        private var animator: ValueAnimator? = null

        init {
            interpolator =
                AnimationUtils.loadInterpolator(context, android.R.interpolator.fast_out_slow_in)
            // Attributes come from the FilterChip styleable, falling back to the theme attribute
            // and then to the default filter style.
            val a: TypedArray = context.obtainStyledAttributes(
                attrs,
                Styleables.FilterChip.ATTRS,
                2130969017,
                R.style.DefaultFilters
            )
            strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            // getDimensionOrThrow and getDrawableOrThrow fail when the index has no value, so
            // indices 11, 0, 8 and 10 must be set by the style.
            strokePaint.strokeWidth = a.getDimensionOrThrow(11)
            strokePaint.style = Paint.Style.STROKE
            textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
            textPaint.color = defaultTextColor
            textPaint.textSize = a.getDimensionOrThrow(0)
            textPaint.letterSpacing = a.getFloat(7, 0f)
            textPaint.typeface = typeface
            backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            icon = a.getDrawableOrThrow(8)
            // Bounds centred on the origin let onDraw translate to the icon's centre and scale
            // around 0,0, so the icon grows from its middle.
            icon.setBounds(
                -icon.intrinsicWidth / 2,
                -icon.intrinsicHeight / 2,
                icon.intrinsicWidth / 2,
                icon.intrinsicHeight / 2
            )
            thumb = a.getDrawableOrThrow(10)
            // With this view as callback and verifyDrawable accepting thumb, the thumb's own
            // invalidations and animations redraw this view.
            thumb.callback = this
            // Padding is required like the dimensions above but checked by hand, and its absence
            // throws IllegalArgumentException.
            paddingPx = if (a.hasValue(2)) {
                a.getDimensionPixelSize(2, 0)
            } else {
                throw IllegalArgumentException("Attribute not defined in set.")
            }
            // Goes through setChecked, so the chip starts at progress 0 or 1 with no animation.
            isChecked = a.getBoolean(3, false)
            val useIcon = a.getBoolean(12, true)
            if (showIcon != useIcon) {
                showIcon = useIcon
                requestLayout()
            }
            cornerRadius = a.getDimension(9, 0f)
            a.recycle()
            // Clipping uses the outline set in onMeasure, which trims the growing fill circle to
            // the rounded band.
            clipToOutline = true
        }

        fun setColor(@ColorInt color: Int) {
            if (this.color != color) {
                backgroundPaint.color = color
                strokePaint.color = color
                this.color = color
                postInvalidateOnAnimation()
            }
        }

        /**
         * Zero means no selected colour: the icon keeps its tint and onDraw keeps the default text
         * colour. mutate keeps the tint off other users of the same drawable.
         */
        fun setSelectedTextColor(@ColorInt color: Int) {
            selectedTextColor = color
            if (color != 0) {
                icon.mutate().setTint(color)
            }
        }

        fun setDefaultTextColor(@ColorInt color: Int) {
            defaultTextColor = color
        }

        fun setTypeface(tf: Typeface) {
            if (typeface != tf) {
                textPaint.typeface = tf
                this.typeface = tf
                postInvalidateOnAnimation()
            }
        }

        /**
         * Calls requestLayout rather than invalidate, because the text layout and the measured
         * width are rebuilt only in onMeasure.
         */
        fun setText(text: CharSequence) {
            this.text = text
            contentDescription = text
            requestLayout()
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // Fixed part of the width: the icon slot if shown, four paddings and the stroke on
            // both sides. With padding 8, icon 24 and stroke 1 this is 24 + 32 + 2 = 58.
            val iconWidth = if (showIcon) icon.intrinsicWidth else 0
            var totalWidth = iconWidth + paddingPx * 4 + (strokePaint.strokeWidth * 2).toInt()
            // The text may use whatever the spec leaves after the fixed part, never below 0. An
            // unspecified spec gives it 1000 px.
            val width =
                if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST || MeasureSpec.getMode(
                        widthMeasureSpec
                    ) == MeasureSpec.EXACTLY
                ) {
                    (MeasureSpec.getSize(widthMeasureSpec) - totalWidth).coerceAtLeast(0)
                } else {
                    1000
                }

            // Both branches build one centred line that is ellipsized at the end when it overflows
            // the width.
            textLayout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StaticLayout.Builder.obtain(text, 0, text.length, textPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setLineSpacing(0f, 1f)
                    .setIncludePad(true)
                    .setMaxLines(1)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .build()
            } else {
                StaticLayout(
                    text, 0, text.length, textPaint, width,
                    Layout.Alignment.ALIGN_CENTER, 1f, 0f, true, TextUtils.TruncateAt.END, width
                )
            }
            layoutHeight = paddingPx + textLayout.height + paddingPx

            // Width of the text actually drawn, which can be narrower than the layout width.
            val actualTextWidth = maxLineWidth(textLayout)

            // half of the width left over by the text is added when the text is at least that wide
            val rightPadCount = width - actualTextWidth
            val rightPadAmount = rightPadCount / 2

            // Continuing the example with an AT_MOST spec of 300: width is 242. A 100 px text
            // leaves 142, half of that is 71, and since 100 is not below 71 the measured width is
            // 58 + 100 + 71 = 229.
            totalWidth += actualTextWidth
            totalWidth += if (actualTextWidth < rightPadAmount) {
                0
            } else {
                rightPadAmount
            }
            // The measured width is the computed content width even under an EXACTLY spec; only
            // the height is raised to the suggested minimum.
            setMeasuredDimension(
                totalWidth,
                layoutHeight.coerceAtLeast(suggestedMinimumHeight)
            )
            // The thumb spans the whole chip band, in the band's translated coordinates used by
            // onDraw.
            thumb.setBounds(0, 0, totalWidth, layoutHeight)
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // Capping the radius at half the band height turns a large radius into a pill
                    // shape.
                    val cornerRadius: Float = cornerRadius.coerceAtMost(layoutHeight / 2f)
                    // The outline covers the same vertically centred band that onDraw uses, not
                    // the whole view.
                    val top: Int = ((view.height - layoutHeight) / 2).coerceAtLeast(0)
                    outline.setRoundRect(0, top, view.width, top + layoutHeight, cornerRadius)
                }
            }
        }

        override fun onDraw(canvas: Canvas) {
            // Vertical offset that centres the band when the view is taller than layoutHeight;
            // every later coordinate is relative to the band.
            val y: Float = ((height - layoutHeight) / 2f).coerceAtLeast(0f)
            val restoreCount: Int = canvas.save()
            canvas.translate(0f, y)
            try {
                val halfIcon: Float = icon.intrinsicWidth / 2f
                // Starting radius of the fill circle, half the icon plus the stroke, so at
                // progress 0 it only covers the icon slot.
                val side: Float = strokePaint.strokeWidth + halfIcon
                // Half the stroke width; insetting by it keeps the stroke fully inside the band.
                val paddingSize: Float = strokePaint.strokeWidth / 2
                val cornerRadius: Float = cornerRadius.coerceAtMost((layoutHeight - strokePaint.strokeWidth) / 2)
                val rtl: Boolean = layoutDirection == LAYOUT_DIRECTION_RTL
                // Once the chip is fully checked the fill covers it, so the outline stroke is
                // dropped.
                if (checkProgress < 1.0f) {
                    canvas.drawRoundRect(
                        paddingSize,
                        paddingSize,
                        width - paddingSize,
                        layoutHeight - paddingSize,
                        cornerRadius,
                        cornerRadius,
                        strokePaint
                    )
                }
                if (showIcon) {
                    // Centre of the icon slot, mirrored from the right edge in RTL.
                    var x: Float =
                        paddingPx + strokePaint.strokeWidth + halfIcon
                    if (rtl) x = width - x
                    // The radius runs from side to side plus the rest of the width as progress
                    // goes from 0 to 1. With width 229 and side 13, half progress gives 13 + 216 ×
                    // 0.5 = 121. The outline clip cuts the circle to the band.
                    canvas.drawCircle(
                        x,
                        layoutHeight / 2f,
                        side + (width - side) * checkProgress,
                        backgroundPaint
                    )
                } else {
                    // Without an icon there is no circle to grow, so the fill is always the full
                    // rounded band whatever the progress.
                    canvas.drawRoundRect(
                        paddingSize,
                        paddingSize,
                        width - paddingSize,
                        layoutHeight - paddingSize,
                        cornerRadius,
                        cornerRadius,
                        backgroundPaint
                    )
                }
                val layout: StaticLayout = textLayout
                // Half the unused layout width. The layout centres its line, so subtracting this
                // puts the text's left edge at leftSpace.
                val textWidth: Int = (layout.width - maxLineWidth(layout)) / 2
                var leftSpace: Float = (paddingPx * 2f) + strokePaint.strokeWidth
                leftSpace += if (showIcon) {
                    // In LTR the text starts one icon width further right when unchecked and
                    // slides left as progress rises; RTL moves it the opposite way.
                    val progress: Float = if (rtl) checkProgress else 1 - checkProgress
                    progress * icon.intrinsicWidth
                } else {
                    0f
                }
                leftSpace -= textWidth
                textPaint.color =
                    if (selectedTextColor == 0 || checkProgress <= 0f) {
                        defaultTextColor
                    } else {
                        ColorBlender.blend(
                            defaultTextColor,
                            selectedTextColor,
                            checkProgress
                        )
                    }
                // Centres the text layout vertically inside the band.
                val startY: Float = (layoutHeight - layout.height) / 2f
                val layoutRestore: Int = canvas.save()
                try {
                    canvas.translate(leftSpace, startY)
                    layout.draw(canvas)
                } finally {
                    canvas.restoreToCount(layoutRestore)
                }
                // The end icon is drawn only while checked or animating. It sits at the end side,
                // mirrored in RTL, and is scaled by progress from its centre.
                if (showIcon && checkProgress > 0f) {
                    run {
                        var iconX: Float =
                            (width - strokePaint.strokeWidth) - paddingPx - icon.intrinsicWidth / 2f
                        if (rtl) iconX = width - iconX
                        val iconY: Float = layoutHeight / 2f
                        val translateRestore: Int = canvas.save()
                        try {
                            canvas.translate(iconX, iconY)
                            val iconScale: Float = checkProgress
                            val scaleRestore: Int = canvas.save()
                            try {
                                canvas.scale(iconScale, iconScale, 0f, 0f)
                                icon.draw(canvas)
                            } finally {
                                canvas.restoreToCount(scaleRestore)
                            }
                        } finally {
                            canvas.restoreToCount(translateRestore)
                        }
                    }
                }
                // The thumb is drawn last, so its state drawing sits over the fill, text and icon.
                thumb.draw(canvas)
            } finally {
                canvas.restoreToCount(restoreCount)
            }
        }

        /**
         * Returns the widest line of the layout, truncated to Int; an empty layout gives 0. With
         * the single-line layout used here, this is that one line's width.
         */
        private fun maxLineWidth(layout: StaticLayout): Int {
            val lineCount: Int = layout.lineCount
            var m = 0f
            if (lineCount > 0) {
                for (k in 0 until lineCount) {
                    m = m.coerceAtLeast(layout.getLineWidth(k))
                }
            }
            return m.toInt()
        }

        /**
         * Sets the progress and schedules a redraw only when the value changes; the animator calls
         * it on every frame.
         */
        private fun applyProgress(progress: Float) {
            if (checkProgress != progress) {
                checkProgress = progress
                postInvalidateOnAnimation()
            }
        }

        /**
         * If the chip already rests at the target, nothing runs and onAnimationEnd is never
         * invoked. Otherwise a new animation starts from the current progress, so reversing
         * mid-way continues from where it is. Checking takes 350 ms and unchecking takes 200 ms.
         */
        fun animateCheck(c: Boolean, onAnimationEnd: (() -> Unit)?) {
            val progress: Float = if (c) 1f else 0f
            if (progress != checkProgress) {
                // Cancelling a running ValueAnimator also fires its onAnimationEnd. The listener
                // ignores that call, so progress stays where the old animation left it.
                animator?.cancel()
                val temp: ValueAnimator = ValueAnimator.ofFloat(checkProgress, progress)
                val self = this
                temp.addUpdateListener(AnimatorUpdateListener { valueAnimator: ValueAnimator ->
                    val value: Float = valueAnimator.animatedValue as Float
                    self.applyProgress(value)
                })
                temp.addListener(object : Animator.AnimatorListener {
                    private var cancelled = false
                    override fun onAnimationStart(ani: Animator) {}
                    // Snapping to the exact target keeps isChecked reliable even if the last
                    // frame's value was not exactly 0 or 1. The callback runs only when the
                    // animation ends without being cancelled.
                    override fun onAnimationEnd(ani: Animator) {
                        if (cancelled) return
                        self.applyProgress(progress)
                        onAnimationEnd?.invoke()
                    }

                    override fun onAnimationCancel(ani: Animator) {
                        cancelled = true
                    }
                    override fun onAnimationRepeat(ani: Animator) {}
                })
                temp.interpolator = interpolator
                temp.duration = if (c) 350 else 200
                temp.start()
                animator = temp
            }
        }

        /**
         * True only at exactly 1, so a chip that is mid-animation reports unchecked.
         */
        override fun isChecked(): Boolean {
            return checkProgress == 1f
        }

        /**
         * Jumps straight to 0 or 1 without animating.
         */
        override fun setChecked(c: Boolean) {
            val progress: Float = if (c) 1f else 0f
            if (checkProgress != progress) {
                checkProgress = progress
                postInvalidateOnAnimation()
            }
        }

        /**
         * Any progress other than 0, including values from mid-animation, toggles to 0.
         */
        override fun toggle() {
            val progress: Float = if (checkProgress == 0f) 1f else 0f
            if (checkProgress != progress) {
                checkProgress = progress
                postInvalidateOnAnimation()
            }
        }

        override fun verifyDrawable(who: Drawable): Boolean {
            return super.verifyDrawable(who) || who == thumb
        }

        /**
         * Forwarding state, jumps and the hotspot lets the thumb follow pressed and focused states
         * and the touch position, the way a view background would.
         */
        override fun drawableStateChanged() {
            super.drawableStateChanged()
            thumb.state = drawableState
        }

        override fun jumpDrawablesToCurrentState() {
            super.jumpDrawablesToCurrentState()
            thumb.jumpToCurrentState()
        }

        override fun drawableHotspotChanged(x: Float, y: Float) {
            super.drawableHotspotChanged(x, y)
            thumb.setHotspot(x, y)
        }

        class CallbackHolder(var playback: String, var context: TransitionCallback)
    }

    /**
     * Exposes a list of command entries and a page state to the web view screen, with auto-join
     * driven both by the nav doc and by incoming signals.
     */
    class WebViewModel(
        private val key: TagKey,
        val signalSource: SignalSource,
        private val feature: DelayConfig = DefaultsHolder.featureState.value as DelayConfig,
        private val errorPolicy: ErrorPolicy = ErrorPolicies.DEFAULT,
        resultBus: SavedStateHandle
    ) : NavViewModel<WebViewNavDoc>(resultBus), app.UrlRouter {

        class Factory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?) :
            AbstractSavedStateViewModelFactory(owner, defaultArgs) {
            /**
             * Builds the model with the tag key and signal source from DefaultsHolder and the
             * default error policy. feature falls back to the DelayConfig held in
             * DefaultsHolder.featureState, read at construction. The result is cast unchecked to
             * T.
             */
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, resultBus: SavedStateHandle): T {
                return WebViewModel(
                    key = DefaultsHolder.tagKey(),
                    signalSource = DefaultsHolder.signalSource(),
                    errorPolicy = ErrorPolicies.DEFAULT,
                    resultBus = resultBus
                ) as T
            }
        }

        /**
         * Pending command entries. Each change assigns a new list so that Compose observers see
         * it, and onCommandHandled removes entries by id.
         */
        val listState = mutableStateOf(listOf<Entry>())
        /**
         * Starts at Initial and becomes a Payload once loadPage finishes.
         */
        val eventState: MutableState<WebViewState> = mutableStateOf(WebViewState.Initial)
        var job: Job? = null
        var signalListener: SignalListener? = null
        /**
         * Breakout id most recently received by SignalHandler.
         */
        var videoBreakoutId: String? = null

        class SignalHandler(
            private val viewModel: WebViewModel,
            name: String,
            type: String
        ) : SignalListener(name, type) {
            /**
             * Only a String video_breakout_id has any effect. It turns auto-join on and appends
             * AUTO_JOIN when the event settings allow, so a second such signal can append it
             * again.
             */
            override fun onSignalReceived(signal: Map<String, Any>) {
                super.onSignalReceived(signal)

                val videoBreakoutId = signal["video_breakout_id"]
                if (videoBreakoutId is String) {
                    viewModel.videoBreakoutId = videoBreakoutId
                    viewModel.autoJoinState.value = true
                    if (viewModel.isAutoJoin()) {
                        viewModel.listState.value += Entry.Defaults.AUTO_JOIN
                    }
                }
            }
        }

        val autoJoinState = mutableStateOf(false)

        init {
            // Auto-join starts on only when the doc carries a non-empty breakout id; isAutoJoin
            // still needs the event's settings to agree.
            val breakoutId = doc!!.videoBreakoutId
            autoJoinState.value = breakoutId != null && breakoutId.isNotEmpty()

            // check vbo id and auto join
            if (isAutoJoin()) {
                listState.value += Entry.Defaults.AUTO_JOIN
            }
        }

        fun handleUri(uri: Uri, intentFlow: (Uri) -> Unit): Boolean {
            // A URI stays internal when its authority contains the fixed marker, its scheme starts
            // with cbl, or its text contains callback=. Missing parts count as empty.
            val toLoadOutside = !(
                (uri.authority ?: "").contains("prirero") ||
                    (uri.scheme ?: "").startsWith("cbl") ||
                    uri.toString().contains("callback=")
                )
            // Outside URIs still return true when their scheme starts with http and the doc allows
            // web view redirects.
            if (toLoadOutside &&
                !((uri.scheme ?: "").startsWith("http") && doc!!.webviewRedirectAllowed)
            ) {
                if ((uri.scheme ?: "").startsWith("http")) {
                    val imageVideoAudioRegEx = Regex("image|video|audio")
                    // The MIME type is first guessed from the URI text. Only when that guess is
                    // missing or is not media does the code open a connection to read the server's
                    // content type. Any failure there, including a null content type, counts as
                    // not media.
                    val mimeType = URLConnection.guessContentTypeFromName(uri.toString())
                    val imageVideoAudio = if (mimeType == null || !imageVideoAudioRegEx.containsMatchIn(mimeType)) {
                        runCatching {
                            val urlConnection = URL(uri.toString()).openConnection()
                            try {
                                imageVideoAudioRegEx.containsMatchIn(urlConnection.contentType)
                            } finally {
                                (urlConnection as? HttpURLConnection)?.disconnect()
                            }
                        }.getOrDefault(false)
                    } else {
                        true
                    }
                    // Non-media http links go to intentFlow. Media links and non-http schemes get
                    // only the false return.
                    if (!imageVideoAudio) {
                        intentFlow(uri)
                    }
                }
                return false
            }
            return true
        }

        /**
         * For example, fp_type "lobby" looks up "lobby-video-call" in the event settings and
         * returns its "auto-join" flag. Each of these gives false: no event, a false
         * autoJoinState, missing or non-map settings, or a non-Boolean flag.
         */
        fun isAutoJoin(): Boolean {
            if (!key.hasEvent() || !autoJoinState.value) {
                return false
            }
            val fpType: String? = fpType()
            val event: PrireRoEvent = key.event()
            val settings = event.eventSettings[fpType] as? Map<*, *>
            return (settings ?: emptyMap<Any?, Any?>())["auto-join"] as? Boolean ?: false
        }

        private fun fpType(): String? {
            val pageParams = doc!!.pageParams
            // Null when fp_type is absent or not a String.
            return (pageParams["fp_type"] as? String)?.let { fpType -> "$fpType-video-call" }
        }

        suspend fun loadPage() {
            // A home screen waits the features' load delay, as the error policy allows.
            if (isHome && errorPolicy.isEnabled()) {
                delay(feature.loadDelayMillis())
            }
            // Replaces the current state with the payload once any delay is over.
            eventState.value = createPayload()
        }

        // The router's members, under the names app/BufferTable's web view host calls them.
        override fun handle(uri: Uri, onUri: (Uri) -> Unit): Boolean = handleUri(uri, onUri)

        override val commands: State<List<app.WebViewCommand>> get() = listState

        override fun onCommandHandled(id: Long) = removeEntry(id)

        /**
         * Removes every entry with that id, so the same AUTO_JOIN entry added twice goes in one
         * call.
         */
        fun removeEntry(entryId: Long) {
            listState.value = listState.value.filterNot { row -> row.id == entryId }
        }

        /**
         * A fresh RenderValues feeds the template render of the doc URL and of each header name
         * and value.
         */
        fun createPayload(): WebViewState.Payload {
            val values = RenderValues()
            val renderedUrl: String = TemplateRenderer.render(doc!!.url, values)
            val uri: Uri = Uri.parse(renderedUrl)
            // appendQueryParameter adds cbl=false even if the rendered URL already has a cbl
            // parameter.
            val url: String = uri.buildUpon().appendQueryParameter("cbl", "false").toString()
            val requestHeaders: Map<String, Any> = doc!!.requestHeaders
            val headers = HashMap<String, String>(requestHeaders.size)
            // Header values are rendered from their toString. If two names render to the same
            // text, the one iterated later wins.
            for ((headerName, headerValue) in requestHeaders) {
                val renderedName: String = TemplateRenderer.render(headerName, values)
                val renderedValue: String = TemplateRenderer.render(headerValue.toString(), values)
                headers[renderedName] = renderedValue
            }
            return WebViewState.Payload(doc!!, url, headers)
        }

        class TextPair(var first: String, var second: String)
    }

}
