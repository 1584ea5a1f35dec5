/*
 * Holds one regular agenda entry read from JSON by Jackson, and binds it into a
 * RegularAgendaViewHolder row. bindToViewHolder does the binding. It fills the time, title and
 * subtitle texts, rebuilds the tag chips and inline images inside their flexbox layouts, sets the
 * bottom padding from what ended up visible, shows or hides the registered check mark, and applies
 * contrast-mode colors last. Inline images load through ImageLoader and fall back to a tinted
 * circle or a letter drawable. Assigning isRegistered first runs a reflective checksum comparison
 * and stores the value only if the two checksums match.
 */
package com.prirero.android.models.agenda

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.flexbox.FlexboxLayout
import com.reckitt.eventapp.R
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.RowAgendaRegularBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.EventTheme
import o.ClassDecoder
import o.ColorPalette
import o.IconDrawable
import common.ImageLoader
import shared.IntegrityReport
import shared.ReportKind
import o.LetterDrawable
import o.px
import util.hide
import util.show
import java.io.Serializable
import java.util.ArrayList

class RegularAgendaRowInfo() : BaseAgendaRowInfo() {

    /**
     * Each entry becomes one colored chip in tagsLayout. A null or empty list hides that layout.
     */
    @JsonProperty("tags")
    protected var tags: List<Tag>? = null

    /**
     * Each entry becomes one square image in imagesLayout. A null or empty list hides that layout.
     */
    @JsonProperty("inline_images")
    protected var inlineImages: List<InlineImage>? = null

    /**
     * Decides whether the row shows the registered check mark and whether that mark is themed. The
     * setter does its check before storing the value.
     */
    @JsonProperty("registered")
    protected var isRegistered = false
        set(isRegistered) {
            // Runtime integrity check: the checksums from o.createDestination are cached for a short time,
            // and a mismatch deliberately crashes with a division by zero.
            val useCachedChecksums = try {
                // Reads a long timestamp from a static field and compares it with elapsedRealtime.
                // Stored checksums are reused only within 1930 ms of that timestamp: stored 10000
                // and now 11500 reuses them, now 12000 recomputes them. A stored value of -1
                // always recomputes. Any reflection failure becomes a bare RuntimeException.
                val lastCheckTime = (ClassDecoder.decode(View.resolveSize(0, 0) + 177,
                        Gravity.getAbsoluteGravity(0, 0) + 32,
                        (14853 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar()) as Class<*>)
                        .getField("RemoteActionCompatParcelizer").getLong(null)
                lastCheckTime != -1L && lastCheckTime + 1930L >= (Class.forName("android.os.SystemClock")
                        .getDeclaredMethod("elapsedRealtime").invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val checksums: Array<*>
            if (useCachedChecksums) {
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                checksums = (ClassDecoder.decode(177 - TextUtils.getTrimmedLength(""),
                        33 - globalActionKeyTimeout.compareTo(0L),
                        ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 14853).toChar()) as Class<*>)
                        .getField("IconCompatParcelizer").get(null) as Array<*>
            } else {
                // The checksum source needs a Context, taken from the current Application through
                // ActivityThread. If no application exists, the value is stored with no check at
                // all.
                var context = Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    field = isRegistered
                    return
                }
                // The identity hash of this row and the constant 4 go to the read call. The
                // resulting array is cached in the static field that the reuse branch reads.
                val identityHashCode = System.identityHashCode(this)
                checksums = try {
                    Class.forName("o.createDestination")
                            .getMethod("read", Context::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            .invoke(null, context, identityHashCode, 4) as Array<*>
                } catch (e: Throwable) {
                    // Reflection wraps errors in an InvocationTargetException, so the underlying
                    // cause is rethrown instead.
                    throw e.cause ?: e
                }
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                (ClassDecoder.decode(177 - (ViewConfiguration.getLongPressTimeout() shr 16),
                        32 - (Process.myPid() shr 22),
                        (currentThreadTimeMillis.compareTo(-1L) + 14852).toChar()) as Class<*>)
                        .getField("IconCompatParcelizer").set(null, checksums)
                // Storing the new elapsedRealtime restarts the 1930 ms reuse window that the next
                // assignment checks.
                val checkTime = try {
                    Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassDecoder.decode(177 - TextUtils.indexOf("", "", 0),
                        31 - Process.getGidForName(""),
                        (14853 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar()) as Class<*>)
                        .getField("RemoteActionCompatParcelizer").set(null, checkTime)
            }
            // Element 1 holds the expected value and element 0 the computed one. Each is an
            // IntArray, and only its first int is compared.
            val expectedChecksum = (checksums[1] as IntArray)[0]
            val checksum = (checksums[0] as IntArray)[0]
            if (checksum != expectedChecksum) {
                // Runs only on a mismatch. It gathers two results from static methods that receive
                // the whole checksum array, then builds an IntegrityReport whose result is not
                // kept.
                val details = ArrayList<Any?>()
                details.add(try {
                    (ClassDecoder.decode((ViewConfiguration.getTapTimeout() shr 16) + 1447,
                            (ViewConfiguration.getJumpTapTimeout() shr 16) + 25,
                            (-1 - TextUtils.indexOf("", '0', 0)).toChar()) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, checksums)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                })
                details.add(try {
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    (ClassDecoder.decode(1448 - currentThreadTimeMillis.compareTo(-1L),
                            TextUtils.lastIndexOf("", '0', 0) + 26,
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()) as Class<*>)
                            .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, checksums)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                })
                IntegrityReport(checksum, expectedChecksum, ReportKind.DETAILED, details)
                // (checksum - 1) * checksum is a product of consecutive integers, so it is always
                // even, and that parity holds even after Int overflow. The divisor is therefore 0:
                // for checksum 5, 4 * 5 = 20 and 20 % 2 = 0. An ArithmeticException is thrown
                // before any Toast is made.
                Toast.makeText(null, checksum / ((checksum - 1) * checksum % 2), 0).show()
            }
            // Reached only when the checksums match or no application Context exists. A mismatch
            // never stores the new value.
            field = isRegistered
        }

    /**
     * Values come only from JSON, because the setters are private and outside code can only read
     * them.
     */
    class Tag : Serializable {
        @JsonProperty("label")
        var label: String? = null
            private set

        @JsonProperty("font_color")
        var fontColor: String? = null
            private set

        @JsonProperty("background_color")
        var backgroundColor: String? = null
            private set

        companion object {
            /**
             * Fixes the serialized form of Tag. Changing it makes earlier serialized Tags fail to
             * deserialize.
             */
            private const val serialVersionUID = 962804084259878542L
        }

        override fun toString(): String {
            return "Tag{" +
                    "label='" + label + '\'' +
                    ", font_color='" + fontColor + '\'' +
                    ", backgroundColor='" + backgroundColor + '\'' +
                    '}'
        }
    }

    /**
     * A null url skips loading and goes straight to the placeholder drawable.
     */
    class InlineImage : Serializable {
        @JsonProperty("title")
        var title: String? = null
            private set

        @JsonProperty("url")
        var url: String? = null
            private set

        companion object {
            private const val serialVersionUID = 7130477987343384108L
        }

        override fun toString(): String {
            return "InlineImage{" +
                    "title='" + title + '\'' +
                    ", url='" + url + '\'' +
                    '}'
        }
    }


    /**
     * Holders of any other type are left untouched. Start, end and title are copied as given, even
     * when they are null.
     */
    override fun bindToViewHolder(holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, position: Int) {
        if (holder is AgendaDayRecyclerAdapter.RegularAgendaViewHolder) {
            val binding = holder.binding
            binding.startTime.text = this.start
            binding.endTime.text = this.end
            binding.title.text = this.title
            // Both null and empty subtitles hide the view, so the title stands alone.
            if (TextUtils.isEmpty(this.subtitle)) {
                binding.subtitle.hide()
            } else {
                binding.subtitle.text = this.subtitle
                binding.subtitle.show()
            }
            // Holders are recycled, so chips and images from the previously bound row must be
            // removed, or they would pile up.
            binding.tagsLayout.removeAllViews()
            binding.imagesLayout.removeAllViews()

            val context = binding.tagsLayout.context

            binding.title.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

            // The !! cannot fail here, because the same property was just checked as non-null.
            if (tags.isNullOrEmpty().not()) {
                val tagPadding = 4.px
                for (tag in tags!!) {
                    val tagView = TextView(context)
                    val layoutParams = FlexboxLayout.LayoutParams(
                            FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT)
                    // Margins sit only on the right and bottom edges, so wrapped chips get gaps
                    // between them but none along the layout's left or top.
                    layoutParams.setMargins(0, 0, tagPadding, tagPadding)
                    tagView.layoutParams = layoutParams
                    val tagBackground = context.resources.getDrawable(R.drawable.shape_tag)
                    // A tag without background_color gets the primary theme color, the fallback
                    // argument given to parseColor.
                    tagBackground.setColorFilter(ThemeHelper.getInstance().parseColor(tag.backgroundColor, Themer.primaryColor()!!), PorterDuff.Mode.SRC_ATOP)
                    tagView.background = tagBackground
                    tagView.text = tag.label
                    // A missing font_color gets white, the fallback argument.
                    tagView.setTextColor(ThemeHelper.getInstance().parseColor(tag.fontColor, Color.WHITE))
                    tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                    // Chips are hidden from accessibility services, and the description is cleared
                    // to match.
                    tagView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    tagView.contentDescription = null
                    binding.tagsLayout.addView(tagView)
                }
                binding.tagsLayout.show()
            } else {
                binding.tagsLayout.hide()
            }

            if (inlineImages.isNullOrEmpty().not()) {
                val size = 42.px
                val margin = 6.px
                for (imageData in inlineImages!!) {
                    // Every image gets the same size and margin, both from the px extension on 42
                    // and 6.
                    binding.imagesLayout.addView(getInlineImage(context, imageData, size, margin))
                }
                binding.imagesLayout.show()
            } else {
                binding.imagesLayout.hide()
            }

            val bottomPadding: Int
            // Reads visibility after the show and hide calls above, so it must stay after them.
            // Visible tags or images give 4.px of bottom padding, and an otherwise bare row gets
            // 8.px.
            bottomPadding = if (binding.tagsLayout.isVisible || binding.imagesLayout.isVisible) 4.px else 8.px

            // registeredImage is a single IconDrawable in the companion object, so every row shows
            // the same instance.
            showOrHideRegistrationCheckMark(binding, isRegistered, registeredImage)
            themeRegistrationCheckMarkIconEventually(binding, isRegistered)

            binding.root.setPadding(0, 0, 0, bottomPadding)

            // Runs after all content is set. It colors the container and the four text views, but
            // not the tag chips, which keep their own colors.
            themeForContrastMode(binding)
        }
    }

    private fun themeForContrastMode(binding: RowAgendaRegularBinding) {
        Themer.applyView(binding.rowAgendaContainer, NullNode.instance, ContrastModeColor.Background3)
        Themer.applyText("", binding.startTime, NullNode.instance, ContrastModeColor.Foreground2)
        Themer.applyText("", binding.endTime, NullNode.instance, ContrastModeColor.Foreground2)
        Themer.applyText("", binding.subtitle, NullNode.instance, ContrastModeColor.Foreground2)
        Themer.applyText("", binding.title, NullNode.instance, ContrastModeColor.Foreground1)
    }


    // -- REGISTRATION CHECK MARK --------------------------------------------------------------------(START)
    // show or hide the "registered" check mark icon in the session listing
    fun showOrHideRegistrationCheckMark(binding: RowAgendaRegularBinding, registered: Boolean, registeredImage: IconDrawable?) {
        // Passing a null drawable while registered still shows the view, just without an image.
        if (registered) {
            binding.registeredCheck.setImageDrawable(registeredImage)
            binding.registeredCheck.show()
        } else {
            binding.registeredCheck.hide()
        }
    }

    // get the theme JsonNode and pass it to themeCheckMarkRight()
    fun themeRegistrationCheckMarkIconEventually(binding: RowAgendaRegularBinding, isRegistered: Boolean) {
        // Theming happens only for registered rows, and only when the theme has a sessionslist_nav
        // entry that contains list_row. Otherwise the check mark keeps whatever look it already
        // had.
        if (isRegistered) {
            val theme = eventTheme
            val nav = theme.getNav("sessionslist_nav")
            if (nav != null && nav.get("list_row") != null
            ) {
                themeCheckMarkRight(
                        binding.registeredCheck,
                        theme.getNav("sessionslist_nav").get("list_row")
                )
            }
        }
    }

    fun themeCheckMarkRight(view: ImageView?, themeDirectives: JsonNode?) {
        // Both arguments are asserted non-null, so a null view or null directives throws
        // NullPointerException.
        Themer.applyImageView("", view!!, themeDirectives!!)
    }

    /**
     * Asks the ThemeHelper singleton on every read. Nothing is cached in the row.
     */
    val eventTheme: EventTheme
        get() = ThemeHelper.getInstance().getTheme()

    /**
     * Builds a square ImageView of the given size with right and bottom margins. When a url
     * exists, ImageLoader fills it through a circle transformation (the arguments 2 and the
     * default circle background color). A null drawable or a load failure both fall back to
     * buildInlineRoundImageDrawable.
     */
    private fun getInlineImage(context: Context, imageData: InlineImage, size: Int, margin: Int): ImageView {
        val imageView = ImageView(context)
        val layoutParams = FlexboxLayout.LayoutParams(size, size)
        layoutParams.setMargins(0, 0, margin, margin)
        imageView.layoutParams = layoutParams

        if (imageData.url != null) {
            ImageLoader.Companion.loadImage(imageData.url, imageView, null, true, object : ImageLoader.Companion.LoadingListener {
                override fun onLoadingComplete(loadedImage: Drawable?) {
                    if (loadedImage != null) {
                        imageView.setImageDrawable(loadedImage)
                    } else {
                        imageView.setImageDrawable(buildInlineRoundImageDrawable(imageData))
                    }
                }

                override fun onLoadingFailed(e: Exception?) {
                    imageView.setImageDrawable(buildInlineRoundImageDrawable(imageData))
                }
            }, ImageLoader.Companion.circleTransformation(2, context.resources.getColor(R.color.circle_default_background_color)))
        } else {
            imageView.setImageDrawable(buildInlineRoundImageDrawable(imageData))
        }

        return imageView
    }

    /**
     * The color always comes from the title, null included. The letter drawable is used only when
     * the url is empty and the title has at least one character. For example, title "Keynote" with
     * no url gives a round "K". A failed load with a url present gives a tinted plain oval.
     */
    fun buildInlineRoundImageDrawable(imageData: InlineImage): Drawable {
        val url = imageData.url
        val title = imageData.title
        val color = getMaterialColor(title)

        if (TextUtils.isEmpty(url) && title != null && title.length >= 1) {
            val firstLetter = title.substring(0, 1)
            return getRoundTextDrawable(firstLetter, color)
        } else {
            val roundShape = getOvalShapeDrawable()
            roundShape.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)

            return roundShape
        }
    }

    fun getMaterialColor(key: Any?): Int {
        // Passes the key straight to the MATERIAL palette, so a null title still yields a color.
        return ColorPalette.MATERIAL.colorFor(key)
    }

    fun getRoundTextDrawable(letter: String?, color: Int): Drawable {
        return LetterDrawable.builder().buildRound(letter, color)
    }

    fun getOvalShapeDrawable(): ShapeDrawable {
        // Returns a new ShapeDrawable on each call, so tinting one placeholder never affects
        // another.
        return ShapeDrawable(OvalShape())
    }

    companion object {
        private const val serialVersionUID = -3845899632905316365L

        /**
         * Created once and shared by every row, with no per-row state.
         */
        private val registeredImage = IconDrawable()
    }
}
