/*
 * Applies themed colors, text styling and asset images to Android views from JSON theme data.
 * Color strings taken from an EventTheme's Jackson tree go through parseColor, which expands short
 * hex forms, parses the result and caches it in a concurrent map; callers get a null, a default or
 * an exception on bad input. Images load through ImageViewTask on a background task: ImageTask
 * finds the asset, decodes it as a nine-patch or a scaled bitmap, optionally pairs it with a
 * pressed-state image, and onSuccess puts the result on the view. loadImage must run before any
 * scaling, because it fills the shared maxTextureSize that scaleBitmap dereferences. A
 * synchronized getInstance hands out one shared helper, whose constructor reads both theme assets.
 */
package com.prirero.android.helpers

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.NinePatchDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.TransitionDrawable
import android.media.AudioTrack
import android.opengl.GLES10
import android.text.TextUtils
import android.util.StateSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.fasterxml.jackson.databind.ObjectMapper
import com.reckitt.eventapp.R
import com.prirero.android.concurrent.AsyncTask
import com.prirero.android.models.EventTheme
import com.prirero.android.utils.ObjectMapperFactory
import common.App
import common.CharCipher
import common.ClassResolver
import common.Dimensions
import common.AppLog as Logger
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext

/**
 * Construction reads container_theme.json and theme.json from assets, so a missing or malformed
 * file makes the constructor throw.
 */
class ThemeHelper {

    // Theme set by the event container; when missing the bundle theme is loaded
    @JvmField
    var theme: EventTheme? = null

    private var holder = ThemeHelperHolder()

    /**
     * Parsed colors keyed by color string; the map is concurrent because parseColor also runs
     * inside ImageTask's background loading through applyColorFilter.
     */
    private val colorCache = ConcurrentHashMap<String, Int>()
    private val lowerCasePattern: Pattern = Pattern.compile("")
    private val hexPattern: Pattern = Pattern.compile("")
    private val imagePattern: Pattern = Pattern.compile("")

    // Always has a container_theme.json
    @JvmField
    val containerTheme: EventTheme = loadTheme("container_theme.json")

    // Always has theme for bundle itself (theme.json)
    @JvmField
    val bundleTheme: EventTheme = loadTheme("theme.json")

    inner class ThemeHelperHolder

    /**
     * Jackson's path() never returns null, so a missing navigation_bar or background_color ends as
     * an empty string and the result falls back to white.
     */
    fun getNavigationBarColor(): Int =
            colorOrDefault(currentTheme.getDefault().path("navigation_bar").path("background_color").asText(), Color.WHITE)

    fun getNavigationTitleColor(): Int =
            colorOrDefault(currentTheme.getDefault().path("navigation_bar").path("title").path("font_color").asText(), Color.WHITE)

    val currentTheme: EventTheme
        get() {
            // While no container theme is set, theme.json is re-read from assets on every access
            // and is not stored in theme.
            if (theme == null) {
                try {
                    return loadTheme("theme.json")
                } catch (e: IOException) {
                    // After a failed read, control falls through to the non-null assertion below.
                    Logger.logException(e, "Unable to load bundle theme")
                }

            }
            return theme!!
        }

    /** The theme in use: the container's, else the bundle's ([currentTheme]). */
    fun getTheme(): EventTheme = currentTheme

    /**
     * Returns null both for unset strings and for strings parseColor rejects; only the second case
     * logs a warning.
     */
    fun parseColorOrNull(color: String?): Int? {

        if (color.isSet()) {
            try {
                return parseColor(color)
            } catch (e: Exception) {
                Logger.warn("Can't parse color's string: $color")
            }

        }
        return null
    }

    /** [colorSource] parsed, else [colorDefault]. */
    fun parseColor(colorSource: String?, colorDefault: Int): Int = colorOrDefault(colorSource, colorDefault)

    /**
     * Same outcome as parseColorOrNull but substitutes colorDefault; for example "#zzz" expands to
     * "#zzzzzz", Color.parseColor throws, and colorDefault is returned.
     */
    fun colorOrDefault(color: String?, colorDefault: Int): Int {
        if (color.isSet()) {
            try {
                return parseColor(color)
            } catch (e: Exception) {
                Logger.warn("Can't parse string color: $color; use default color: $colorDefault")
            }

        }

        return colorDefault
    }

    /**
     * @return Whether a string represents a real value
     */
    private fun String?.isSet(): Boolean {
        // The literal "null" counts as unset because Jackson's asText() renders a JSON null as
        // that text.
        return this != null && !TextUtils.isEmpty(this) && this != "null"
    }

    /**
     * Throws IllegalArgumentException on null or unparseable input; callers that want a fallback
     * go through colorOrDefault or parseColorOrNull.
     */
    fun parseColor(colorSource: String?): Int {
        if (colorSource == null) {
            throw IllegalArgumentException("Color can't be null")
        }

        var color = colorCache[colorSource]
        if (color != null)
            return color

        var colorString = colorSource

        // Short forms double each digit: "#abc" becomes "#aabbcc" and "#8abc" becomes "#88aabbcc",
        // so both reach the fast path below.
        if (colorString.length == 4)
            colorString = "#" + colorString[1] + colorString[1] + colorString[2] + colorString[2] + colorString[3] + colorString[3]
        if (colorString.length == 5)
            colorString = "#" + colorString[1] + colorString[1] + colorString[2] + colorString[2] + colorString[3] + colorString[3] + colorString[4] + colorString[4]

        // Try the fast method first
        if (colorString.length == 7 || colorString.length == 9) {
            // Color.parseColor accepts the # forms and the color names it knows, and throws for
            // other 7- or 9-character strings; that exception reaches the caller.
            color = Color.parseColor(colorString)
            colorCache[colorString] = color
            return color
        }
        // Line below throws IllegalArgumentException
        var convertBase16 = true
        // Other lengths are matched against hexPattern first, whose groups are read in base 16;
        // failing that, lowerCasePattern is tried on the lowercased text and its groups are read
        // as decimal numbers.
        var matcher = hexPattern.matcher(colorString)
        if (!matcher.matches()) {
            matcher = lowerCasePattern.matcher(colorString.lowercase(Locale.getDefault()))
            if (!matcher.matches())
                throw IllegalArgumentException("Unable to parse color for string: $colorString")
            convertBase16 = false
        }

        var a = 255f
        var offset = 0
        // Alpha is read only when group 5 is present and non-empty; otherwise the color stays
        // fully opaque at 255.
        if (matcher.groupCount() >= 5 && matcher.group(5) != null && matcher.group(5) != "") {
            // Alpha is the second group in hex form and the fifth one otherwise
            val alphaGroup = if (convertBase16) 2 else 5
            if (convertBase16) {
                // A hex alpha group of "80" gives 128.
                a = (matcher.group(alphaGroup)).toInt(16).toFloat()
                // The given alpha is invalid - set unit value
                if (a !in 0f..255f)
                    a = 255f
            } else {
                a = matcher.group(alphaGroup).toFloat()
                // Alpha has been given as a value between 0 and 1, convert it to a value between
                // 0 and 255
                if (a > 0.0f && a < 1f)
                    // A decimal alpha strictly between 0 and 1 is taken as a fraction: 0.5 becomes
                    // 127.5, which Color.argb's toInt below truncates to 127.
                    a *= 255f
            }
            // In hex form alpha occupies group 2, so the offset moves red, green and blue to
            // groups 3, 4 and 5; without alpha they are groups 2, 3 and 4.
            offset = if (convertBase16) 1 else 0
        }
        var r = if (convertBase16) (matcher.group(offset + 2)).toInt(16).toFloat() else matcher.group(offset + 2).toFloat()
        var g = if (convertBase16) (matcher.group(offset + 3)).toInt(16).toFloat() else matcher.group(offset + 3).toFloat()
        var b = if (convertBase16) (matcher.group(offset + 4)).toInt(16).toFloat() else matcher.group(offset + 4).toFloat()
        if (!convertBase16) {
            // Decimal channels use the same fraction rule, so 0.5 means half intensity while
            // exactly 1 means 1 out of 255.
            if (r > 0.0f && r < 1f)
                r *= 255f
            if (g > 0.0f && g < 1f)
                g *= 255f
            if (b > 0.0f && b < 1f)
                b *= 255f
        }

        // Assure that all components are within the valid range
        r = if (r in 0f..255f) r else 255f
        g = if (g in 0f..255f) g else 255f
        b = if (b in 0f..255f) b else 255f

        // Float channels are truncated, not rounded.
        color = Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())
        colorCache[colorString] = color

        return color
    }

    /**
     * With a secondary color the view gets a RippleDrawable: the primary color is the content and
     * the secondary color is the ripple for every state, since the single empty state set matches
     * all states. Without one, the view gets the plain primary color. Unparseable colors become
     * transparent.
     */
    fun setBackgroundColors(colorPrimary: String, colorSecondary: String, view: View) {
        val primaryColor = colorOrDefault(colorPrimary, Color.TRANSPARENT)
        if (colorSecondary.isSet()) {
            val secondaryColor = colorOrDefault(colorSecondary, Color.TRANSPARENT)
            val colorStateList = ColorStateList(arrayOf(IntArray(0)), intArrayOf(secondaryColor))
            val rippleDrawable = RippleDrawable(colorStateList, ColorDrawable(primaryColor), null)
            view.background = rippleDrawable
        } else {
            view.setBackgroundColor(colorOrDefault(colorPrimary, Color.TRANSPARENT))
        }
    }

    /**
     * Does nothing for a null path or target; an explicit theme overrides the helper's own theme
     * field, which may still be null.
     */
    fun loadImage(path: String?, pathHDPI: String?, target: View?, theme: EventTheme?, callback: Runnable?) {
        if (path == null) {
            return
        }

        if (target == null) {
            return
        }

        val eventTheme = theme ?: this.theme

        // Filled once for the whole process before any task runs, because scaleBitmap asserts that
        // it is non-null.
        if (maxTextureSize == null)
            maxTextureSize = queryMaxTextureSize()

        // pathHDPI becomes the task's fallbackPath, the image used for the pressed and selected
        // states.
        ImageViewTask(target, eventTheme, callback).apply {
            imagePath = path
            fallbackPath = pathHDPI
        }.execute()
    }

    /**
     * Leaves the drawable's color as it was when mainColor is unset or cannot be parsed.
     */
    fun setMainColor(drawable: GradientDrawable, mainColor: String?) {

        if (!mainColor.isSet())
            return

        val color = parseColorOrNull(mainColor)
        if (color != null)
            drawable.setColor(color)
        else
            Logger.warn("main color for drawable was not set")

    }

    /**
     * Returns without changes when the primary color is missing or invalid; otherwise the drawable
     * itself is filled with the primary color.
     */
    fun setColorStates(drawable: GradientDrawable, colorPrimary: String?, colorSecondary: String?) {

        val primaryColor = parseColorOrNull(colorPrimary)
        val secondaryColor = parseColorOrNull(colorSecondary)

        if (primaryColor == null)
            return

        if (secondaryColor != null) {

            val stateListDrawable = StateListDrawable()
            val clonedDrawable = drawable.constantState!!.newDrawable().mutate() as GradientDrawable
            clonedDrawable.setColor(secondaryColor)
            stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), clonedDrawable)
            stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), clonedDrawable)
            stateListDrawable.addState(StateSet.WILD_CARD, clonedDrawable)
        }
        drawable.setColor(primaryColor)
    }

    fun applyColorFilter(drawable: Drawable?, color: String?) {
        // An unparseable color returns before the drawable is touched, so a null drawable only
        // fails when the color parses.
        val colorValue = parseColorOrNull(color) ?: return
        // Clearing first drops any earlier filter; MULTIPLY keeps the image's shading, so white
        // leaves pixels unchanged and black turns them black.
        drawable!!.colorFilter = null
        drawable.setColorFilter(colorValue, PorterDuff.Mode.MULTIPLY)
        drawable.invalidateSelf()
    }

    /**
     * Set color for text in textView
     * Colors should be in format #rgb, #argb, #rrggbb or #aarrggbb
     *
     * @param colorPrimary   - primary color of text to set
     * @param colorSecondary - secondary color of text to set, used as highlightedColor
     * @param textView       - TextView to apply colors to
     */
    fun setTextColors(colorPrimary: String?, colorSecondary: String?, textView: TextView) {

        // Only an empty or null primary skips the update; an invalid primary still sets black.
        if (TextUtils.isEmpty(colorPrimary)) {
            return
        }
        val primaryColor = colorOrDefault(colorPrimary, Color.BLACK)

        if (!TextUtils.isEmpty(colorSecondary)) {
            val secondaryColor = colorOrDefault(colorSecondary, Color.BLACK)

            // A ColorStateList takes the first matching entry, so the pressed and selected sets
            // must come before the empty set, which matches any state and acts as the default.
            val states = arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf(android.R.attr.state_selected), intArrayOf())
            val colors = intArrayOf(secondaryColor, secondaryColor, primaryColor)
            val colorStateList = ColorStateList(states, colors)
            textView.setTextColor(colorStateList)

        } else {

            textView.setTextColor(primaryColor)
        }
    }

    /**
     * Set shadow for textView
     *
     * @param color      - color of shadow, 16base
     * @param gravity    - position of shadow, set as "dx, dy"
     * @param textView   - TextView to apply shadow to
     */
    fun setTextShadow(color: String?, gravity: String?, textView: TextView) {

        if (TextUtils.isEmpty(color)) {
            return
        }
        try {
            // An unparseable color ends the method without setting a shadow.
            val colorPrimary: Int = parseColorOrNull(color) ?: return //Not correct color
            // Each part must be a bare integer: "2,3" gives 2dp and 3dp converted to pixels. "2,
            // 3" or a single value throws inside the try and only logs a warning, and a null
            // gravity gives a zero offset.
            val gravitySplit: Array<String>? = gravity?.split(",".toRegex())?.toTypedArray()

            textView.setShadowLayer(1.5f, // radius
                    Dimensions.dpToPx(((gravitySplit ?: arrayOf("0", "0"))[0]).toInt()).toInt().toFloat(),
                    Dimensions.dpToPx(((gravitySplit ?: arrayOf("0", "0"))[1]).toInt()).toInt().toFloat(), colorPrimary)

        } catch (e: Exception) {
            Logger.warn("Unable to parse text shadow information")
        }
    }


    /**
     * ImageTask to deliver given image to given ImageView
     *
     *
     * Loads images through the ThemeHelper#loadImage method
     */
    abstract inner class ImageTask(
            width: Int,
            height: Int,
            private val eventTheme: EventTheme?) :
            AsyncTask<Void, Unit, Drawable>() {
        // Requested width for background image
        protected var width: Int? = width
        // Requested height for background image
        protected var height: Int? = height
        // Background image path
        var imagePath: String? = null
        // Image path for the pressed and selected states
        var fallbackPath: String? = null
        // Color filter applied to the loaded images
        private var tintColor: String? = null

        init {
            // Every task construction calls initComponent on the application instance before any
            // loading happens.
            App.instance().initComponent()
        }

        // Loads image in background thread using loadImageDrawable
        override fun doInBackground(vararg params: Void): Drawable? {
            // loadDrawable throws rather than returning null, so a missing main image surfaces as
            // an exception from here.
            return loadDrawable(params)
        }

        /**
         * First runs a reflective check, then loads the main image, tints it, and wraps it with
         * the pressed image when one loads.
         */
        private fun loadDrawable(params: Array<out Void>): Drawable {
            // Reflective consistency check; throws when the two stored values differ
            var useStored = false
            // Classes and members in this block are resolved by names built at run time; any
            // failure here is rethrown as a bare RuntimeException, so no image is loaded.
            try {
                val stampClass = ClassResolver.resolve(TextUtils.indexOf("", "") + 130, Drawable.resolveOpacity(0, 0) + 47,
                        ((ViewConfiguration.getTapTimeout() shr 16) + 18488).toChar()) as Class<*>
                val storedValue = stampClass.getField(decodeName(NAME_BYTES[1], NAME_BYTES[13].toInt(), NAME_BYTES[13].toShort())).getLong(null)
                if (storedValue != -1L) {
                    val className = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), (ViewConfiguration.getEdgeSlop() shr 16) + 1, className)
                    val valueClass = Class.forName(className[0] as String)
                    val methodName = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), 1 - Color.green(0), methodName)
                    useStored = storedValue + 1892L >= (valueClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }

            val values: Array<*>
            // When the stored stamp passes, the array held in a static field is reused. Otherwise
            // a value computed from this task is passed to another resolved method, and the
            // resulting array and a fresh stamp are written back to static fields for later tasks.
            if (useStored) {
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val holderClass = ClassResolver.resolve((ViewConfiguration.getTapTimeout() shr 16) + 130, View.MeasureSpec.getMode(0) + 47,
                        (18488 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)).toChar()) as Class<*>
                val b = NAME_BYTES[19]
                val b1 = (b.toInt() and 0x29).toByte()
                values = holderClass.getField(decodeName(b, b1.toInt(), (b1 - 4).toByte().toShort())).get(null) as Array<*>
            } else {
                val checksum = try {
                    val args = arrayOf<Any?>(this)
                    val b = (-classNameBytes[5]).toByte()
                    val b1 = (-classNameBytes[5]).toByte()
                    val className = arrayOfNulls<Any>(1)
                    decodeClassName(b.toShort(), (b - 1).toByte().toInt(), b1.toInt(), className)
                    val checkClass = Class.forName(className[0] as String)
                    val b2 = (classNameBytes[5] + 1).toByte()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeClassName(b2.toShort(), b2.toInt(), b2.toInt(), methodName)
                    checkClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // Reflective invocation wraps failures, so the underlying cause is rethrown
                    // when there is one.
                    throw e.cause ?: e
                }
                values = try {
                    val args = arrayOf<Any?>(checksum)
                    (ClassResolver.resolve((ViewConfiguration.getPressedStateDuration() shr 16) + 130, 46 - MotionEvent.axisFromString(""),
                            (Color.red(0) + 18488).toChar()) as Class<*>)
                            .getMethod(decodeName((NAME_MASK and 0x3e).toByte(), NAME_BYTES[14].toInt(), (NAME_BYTES[29] + 1).toByte().toShort()),
                                    Int::class.javaPrimitiveType)
                            .invoke(null, *args) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val holderClass = ClassResolver.resolve(130 - Gravity.getAbsoluteGravity(0, 0), (ViewConfiguration.getFadingEdgeLength() shr 16) + 47,
                        (TextUtils.getTrimmedLength("") + 18488).toChar()) as Class<*>
                val b = NAME_BYTES[19]
                val b1 = (b.toInt() and 0x29).toByte()
                holderClass.getField(decodeName(b, b1.toInt(), (b1 - 4).toByte().toShort())).set(null, values)
                val currentValue = try {
                    val maxVolume = AudioTrack.getMaxVolume()
                    val className = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1, className)
                    val valueClass = Class.forName(className[0] as String)
                    val methodName = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), -MotionEvent.axisFromString(""), methodName)
                    valueClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampClass = ClassResolver.resolve((ViewConfiguration.getScrollBarSize() shr 8) + 130, MotionEvent.axisFromString("") + 48,
                        (18488 - View.resolveSizeAndState(0, 0, 0)).toChar()) as Class<*>
                stampClass.getField(decodeName(NAME_BYTES[1], NAME_BYTES[13].toInt(), NAME_BYTES[13].toShort())).set(null, currentValue)
            }
            // The array holds two IntArrays and a String; differing first elements abort loading
            // with an exception carrying the first array's value.
            val expected = (values[1] as IntArray)[0]
            val actual = (values[0] as IntArray)[0]
            if (actual != expected) {
                ArrayList<String>().add(values[2] as String)
                throw RuntimeException(actual.toString())
            }

            var drawable = loadImageDrawable(imagePath, width, height)
            if (!TextUtils.isEmpty(tintColor)) {
                applyColorFilter(drawable, tintColor)
            }
            // The pressed image replaces the plain one only if it loads; otherwise the single
            // image is returned unchanged.
            val pressedPath = fallbackPath
            if (pressedPath != null) {
                val pressedDrawable = loadImageDrawable(pressedPath, width, height)
                if (!TextUtils.isEmpty(tintColor)) {
                    applyColorFilter(pressedDrawable, tintColor)
                }
                if (pressedDrawable != null) {
                    // State order matters because the first matching entry wins; the empty set
                    // placed last catches every other state.
                    val stateListDrawable = StateListDrawable()
                    stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
                    stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), pressedDrawable)
                    stateListDrawable.addState(IntArray(0), drawable)
                    drawable = stateListDrawable
                }
            }
            // If no drawable was produced, this assertion throws instead of delivering null.
            return drawable!!
        }

        override fun onError(e: Throwable) {
            // Logs only the path; the throwable itself is not logged.
            Logger.error("Unable to parse image path: $imagePath")
        }

        /**
         * Loads the image of the given path from the assets; images whose name matches the
         * image pattern are loaded as nine-patch with the margins given in the name
         *
         * @param path
         * @param width  (width of ImageView)
         * @param height (height of ImageView)
         * @return Drawable outcome image
         */
        private fun loadImageDrawable(path: String?, width: Int?, height: Int?): Drawable? {
            val drawable: Drawable
            val context = App.instance()

            val parts = imageBaseName(path)
            val assets = context.resources.assets

            // A non-bundled theme tries the plain asset path first. A bundled theme, or a miss,
            // then tries "theme/" plus the path and the plain path in that order, keeping the
            // first that opens in filename.
            var filename = if (eventTheme!!.isBundled()) null else parts

            var stream: InputStream? = null
            if (filename != null) try {
                stream = assets.open(filename)
            } catch (e: Exception) {
            }
            if (eventTheme!!.isBundled() || stream == null) {
                val paths = listOf("theme/" + parts, parts)
                for (p in paths) try {
                    stream = assets.open(p)
                    filename = p
                    break
                } catch (e: Exception) {
                }
            }

            // When no candidate opens, null is returned to loadDrawable.
            if (stream == null)
                return null

            // The nine-patch branch reads margins from the path through imagePattern groups 1 to 4
            // (top, left, bottom, right); a missing group counts as 0.
            val matcher = imagePattern.matcher(path)
            val options = BitmapFactory.Options()
            if (matcher.matches()) {
                // This first decode only reads the dimensions and uses up the stream, so the file
                // is reopened below for the real decode.
                options.inJustDecodeBounds = true
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                BitmapFactory.decodeStream(stream, null, options)
                stream.close()

                val srcHeight = options.outHeight
                val srcWidth = options.outWidth

                var top = if (matcher.group(1) != null) matcher.group(1).toInt() else 0
                var left = if (matcher.group(2) != null) matcher.group(2).toInt() else 0
                val bottom = if (matcher.group(3) != null) matcher.group(3).toInt() else 0
                val right = if (matcher.group(4) != null) matcher.group(4).toInt() else 0

                val imageStream = assets.open(filename!!)
                // With all margins at 0, the whole image is decoded as an ordinary bitmap and is
                // not scaled.
                if (top + left + bottom + right > 0) {
                    val endX: Int
                    // When the left and right margins leave no middle column, the region shrinks
                    // to one central column: width 10 with left 6 and right 6 gives left (10-1)/2
                    // = 4 and endX 5. Rows follow the same rule with top and bottom.
                    if (right != 0 && left != 0 && left + right + 1 > srcWidth) {
                        left = (srcWidth - 1) / 2
                        endX = left + 1
                    } else {
                        endX = srcWidth - right
                    }
                    val endY: Int
                    if (top != 0 && bottom != 0 && top + bottom + 1 > srcHeight) {
                        top = (srcHeight - 1) / 2
                        endY = top + 1
                    } else {
                        endY = srcHeight - bottom
                    }

                    options.inJustDecodeBounds = false
                    // Only the rectangle from (left, top) to (endX, endY) of the source is
                    // decoded.
                    val bitmap = BitmapFactory.decodeStream(
                            imageStream,
                            Rect(left, top, endX, endY),
                            options)
                    this@ThemeHelper.holder
                    val res = context.resources
                    // 84 bytes fits the serialized nine-patch chunk layout: 4 count bytes, 7 ints
                    // of offsets and padding, 4 div ints and 9 region colors.
                    val buffer = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder())
                    buffer.put(0x01.toByte()) // was deserialized
                    buffer.put(2.toByte()) // x divs count
                    buffer.put(2.toByte()) // y divs count
                    buffer.put(9.toByte()) // colors count
                    buffer.putInt(0)      // offsets and padding
                    buffer.putInt(0)      // offsets and padding
                    buffer.putInt(0)      // offsets and padding
                    buffer.putInt(0)      // offsets and padding
                    buffer.putInt(0)      // offsets and padding
                    buffer.putInt(0)      // offsets and padding
                    buffer.putInt(0)      // offsets and padding
                    buffer.putInt(left)   // x div start
                    buffer.putInt(endX)   // x div end
                    buffer.putInt(top)    // y div start
                    buffer.putInt(endY)   // y div end
                    // no color for each of the nine regions
                    buffer.putInt(1).putInt(1).putInt(1).putInt(1).putInt(1).putInt(1).putInt(1).putInt(1).putInt(1)
                    val buff = buffer.array()
                    // An empty padding Rect is passed, so the nine-patch adds no padding of its
                    // own.
                    drawable = NinePatchDrawable(res, bitmap, buff, Rect(), filename)
                } else {
                    drawable = BitmapDrawable(context.resources, BitmapFactory.decodeStream(imageStream))
                }
                imageStream.close()
            } else { // Image with no border, fit to given size
                // The image is decoded at full size and then reduced by scaleBitmap; width and
                // height must be non-null here, which ImageViewTask supplies from the view or the
                // screen.
                val bitmap = BitmapFactory.decodeStream(stream, Rect(), options)
                val scaledImage = scaleBitmap(bitmap, width!!, height!!)
                drawable = BitmapDrawable(context.resources, scaledImage)
            }
            stream.close()
            // Dithering is set on every drawable returned, including nine-patch ones.
            drawable.setDither(true)

            return drawable
        }
    }


    /**
     * Created by loadImage; it sizes the request from the target view and applies the result to
     * that same view.
     */
    inner class ImageViewTask(
            // ImageView to place image to
            view: View,
            eventTheme: EventTheme?,
            // Code to process after image will be set to ImageView
            callback: Runnable?)// Approximate size of ImageView in pixels
        : ImageTask(view.width, view.height, eventTheme) {

        init {

            // Fall back to the screen size while the view is not measured yet
            if (view.width == 0) {
                val windowManager = view.context
                        .getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = windowManager.defaultDisplay
                val size = Point()
                display.getSize(size)
                width = size.x
                height = size.y
            }
        }

        private var imageView: View? = view
        private var callback: Runnable? = callback

        /**
         * A null drawable or view is ignored silently; any exception while applying is logged, and
         * the callback is then skipped.
         */
        public override fun onSuccess(drawable: Drawable?) {
            if (drawable != null && imageView != null) {
                try {
                    // Get imageView padding to keep it unchanged
                    val padding = Rect(
                            imageView!!.paddingLeft, imageView!!.paddingTop,
                            imageView!!.paddingRight, imageView!!.paddingBottom)

                    // Tile image if resource path ends with "tiled"
                    if (drawable is BitmapDrawable) {
                        val bitmapDrawable = drawable
                        // Only plain bitmaps tile: a path ending in "tiled" repeats the image in
                        // both directions, while nine-patch and state-list results are left as
                        // they are.
                        if (imagePath!!.endsWith("tiled")) {
                            bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                        }
                    }

                    // An ImageButton is handled like a non-ImageView, so its image becomes the
                    // background rather than its source image.
                    if (imageView !is ImageView || imageView is ImageButton) {
                        //Could be used for buttons if view is button
                        applyBackground(drawable, imageView!!)
                    } else {
                        // Check if there's some image animation needed
                        val animTag = (imageView as ImageView).getTag(R.id.animate_image)
                        // An integer in the animate_image tag is the fade-in duration in
                        // milliseconds; the TransitionDrawable fades from transparent to the
                        // image.
                        val duration = CouchTyper.toIntegerOrNull(animTag)
                        if (duration != null) {
                            val imageAnim = TransitionDrawable(arrayOf<Drawable>(ColorDrawable(Color.TRANSPARENT), drawable))
                            (imageView as ImageView).setImageDrawable(imageAnim)
                            imageAnim.startTransition(duration.toInt())
                        } else {
                            (imageView as ImageView).setImageDrawable(drawable)
                        }
                    }

                    // Keep padding
                    imageView!!.setPadding(padding.left, padding.top, padding.right, padding.bottom)

                    // Run callback if we have one
                    if (callback != null) {
                        // Runs only after the image is set and the padding is restored.
                        callback!!.run()
                    }
                } catch (e: Exception) {
                    Logger.logException(e, "At setting image for view: $imageView")
                }
            }

        }

    }

    companion object {
        private var instance: ThemeHelper? = null
        /**
         * Shared by all instances; null until loadImage queries it, and 0 when the query failed.
         */
        private var maxTextureSize: Int? = null

        @JvmField
        val NAME_BYTES = byteArrayOf()
        @JvmField
        val NAME_MASK = 239
        @JvmField
        val CHECK_SEED = 171
        private var classNameBytes = byteArrayOf()
        private var charKey = 558736904337193543L

        /**
         * Synchronized so that concurrent first calls build a single helper.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): ThemeHelper {
            if (instance == null) {
                instance = ThemeHelper()
            }
            return instance as ThemeHelper
        }

        @Throws(IOException::class)
        private fun loadTheme(fileName: String): EventTheme {
            val mapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()
            val stream = App.instance().resources.assets.open(fileName)
            val theme = EventTheme(mapper.readTree(stream), true)
            stream.close()
            return theme
        }

        @JvmStatic
        fun applyBackground(drawable: Drawable?, view: View) {
            view.background = drawable
        }

        @JvmStatic
        fun setTextSize(size: Float?, textView: TextView) {
            // Null and negative sizes are ignored; the size is applied in dip.
            if (size != null && size >= 0.0f) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
            }
        }

        @JvmStatic
        fun imageBaseName(path: String?): String {
            val densityDpi = App.instance().resources.displayMetrics.densityDpi
            val fileName = path!!.substring(path.lastIndexOf('/') + 1, path.length)
            val extension = if (fileName.indexOf('.') > 0) fileName.substring(fileName.indexOf('.') + 1, fileName.length) else null
            return path.replace(fileName, if (extension != null) fileName.replace(".$extension", ".$extension") else fileName)
        }

        /**
         * Picks a power-of-two divisor. It doubles while halving again would keep both sides above
         * the target, then keeps doubling until both sides fit maxTextureSize when that is
         * positive. Example: 4000x3000 scaled for 1000x800 stops at 2, because 3000/4 = 750 fits,
         * giving 2000x1500, which also passes a 2048 limit.
         */
        fun scaleBitmap(bitmap: Bitmap?, width: Int, height: Int): Bitmap {
            val srcWidth = bitmap!!.width
            val srcHeight = bitmap.height
            var scale = 1
            while (true) {
                val nextScale = scale shl 1
                // Since scale only doubles while both sides stay above the target, any result with
                // a scale above 1 keeps both sides larger than the requested size.
                if (srcHeight / nextScale <= height || srcWidth / nextScale <= width) {
                    break
                }
                scale = nextScale
            }
            // Keep the result within the maximum texture size
            if (maxTextureSize!! > 0) {
                while (true) {
                    if (srcHeight / scale <= maxTextureSize!! && srcWidth / scale <= maxTextureSize!!) {
                        break
                    }
                    scale = scale shl 1
                }
            }
            val matrix = Matrix()
            val factor = 1.0f / scale
            matrix.postScale(factor, factor)
            return Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, matrix, false)
        }

        /**
         * Builds a throwaway EGL pbuffer surface and OpenGL ES 1 context because glGetIntegerv
         * needs a current context; these are released after the query, and any exception leaves
         * the result at 0.
         */
        private fun queryMaxTextureSize(): Int {
            var maxSize = 0
            try {
                val egl = EGLContext.getEGL() as EGL10
                val display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
                egl.eglInitialize(display, IntArray(2))
                val configAttributes = intArrayOf()
                val configs = arrayOfNulls<EGLConfig>(1)
                egl.eglChooseConfig(display, configAttributes, configs, 1, IntArray(1))
                val config = configs[0]
                val surface = egl.eglCreatePbufferSurface(display, config, intArrayOf())
                // EGL_CONTEXT_CLIENT_VERSION 1, EGL_NONE
                val contextAttributes = intArrayOf(12440, 1, 12344)
                val context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttributes)
                egl.eglMakeCurrent(display, surface, surface, context)
                val size = IntArray(1)
                GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, size, 0)
                egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)
                egl.eglDestroySurface(display, surface)
                egl.eglDestroyContext(display, context)
                egl.eglTerminate(display)
                maxSize = size[0]
            } catch (e: Exception) {
            }
            return maxSize
        }

        /**
         * Decodes through CharCipher with a key derived from charKey. Each character from index 4
         * on is then XORed with one of the first four characters and with a position-scaled key,
         * and the first four characters are dropped from the result.
         */
        private fun decodeChars(chars: CharArray, count: Int, out: Array<Any?>) {
            val state = CharCipher()
            val decoded = CharCipher.decode(charKey xor 0xec4fdb7bc66f9028uL.toLong(), chars, count)
            state.index = 4
            while (state.index < decoded.size) {
                state.position = state.index - 4
                decoded[state.index] = ((decoded[state.index].code xor decoded[state.index % 4].code).toLong()
                        xor state.position * (charKey xor 0xec4fdb7bc66f9028uL.toLong())).toInt().toChar()
                state.index++
            }
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        /**
         * Builds length + 4 bytes, read as ISO-8859-1. The first byte is 114 - seed, and each next
         * byte adds the following NAME_BYTES entry, starting at index b + 5, minus 14.
         */
        private fun decodeName(b: Byte, length: Int, seed: Short): String {
            val table = NAME_BYTES
            val size = length + 4
            var value = 114 - seed
            var index = b + 4
            val bytes = ByteArray(size)
            var position = 0
            if (table == null) {
                value = index + value - 14
            }
            while (true) {
                index++
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == size) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position = next
                value = value + table[index] - 14
            }
        }

        /**
         * Builds 16 - 2 * count bytes, read as ISO-8859-1. The first byte is offset + 105, and
         * each next byte adds the following classNameBytes entry, starting at index seed * 15 + 4,
         * plus 2.
         */
        private fun decodeClassName(seed: Short, count: Int, offset: Int, out: Array<Any?>) {
            val size = 16 - count * 2
            var value = offset + 105
            var index = seed * 15 + 4
            val table = classNameBytes
            val bytes = ByteArray(size)
            val last = size - 1
            var position = 0
            if (table == null) {
                value = value + index++ + 2
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                val b = table[index]
                index++
                value = value + b + 2
            }
        }
    }

}
