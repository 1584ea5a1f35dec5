/*
 * Styles Android views from a JSON theme tree. Each apply method picks a subtree (the child under
 * the given key when it exists, otherwise the node itself), merges the device-dependent variant
 * blocks into it, then reads fixed keys such as background_color, font_color or corner_radius to
 * set colours, drawables, text attributes, layout params and visibility. Variant resolution merges
 * blocks keyed by selectors like "_tablet_landscape" through mergeJson and caches each result per
 * node until clearCache is called. Keys with state suffixes such as "_selected" stay in place and
 * are read as the pressed or selected look. When the contrast helper reports a non-default
 * appearance, many methods take a palette colour instead of the theme's.
 */
package com.prirero.android.helpers

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.Pair
import android.util.StateSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.material.button.MaterialButton
import com.reckitt.eventapp.R
import com.prirero.android.models.enums.TextGravity
import com.prirero.android.models.enums.VerticalGravity
import com.prirero.android.utils.image.ScaleMode
import com.viewpagerindicator.CirclePageIndicator
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import shared.AppContext
import o.AppLogger
import shared.CardContainer
import shared.CheckmarkDrawable
import shared.CheckmarkTintDrawable
import o.CircleImageView
import shared.ColorResolver
import shared.DisclosureDrawable
import shared.DisplayTypeHelper
import shared.ExpanderDrawable
import androidx.core.widget.ImageViewCompat
import shared.ProgressView
import internal.ServiceLocator
import shared.ViewSizeObserver

object Themer {
    /**
     * Shared ThemeHelper that parses colour strings and sets backgrounds, text colours and images
     * for most methods below.
     */
    private val themeHelper = ThemeHelper.getInstance()

    /**
     * Its appearance is read again on every call and decides whether palette colours replace theme
     * colours.
     */
    private val contrastHelper = ServiceLocator.getContrastModeHelper()
    /**
     * Application context read by the orientation and tablet selector conditions.
     */
    private val context = AppContext.instance

    private const val TAG = "Themer"

    /**
     * Last toolbar colour read from a theme by applyToolbar or updateToolbarColor. It is 0 until
     * one of them runs, and primaryColor reads it.
     */
    private var toolbarColor: Int? = 0

    /**
     * In a non-default appearance this returns the palette's Primary colour, with the stored
     * toolbar colour passed to resolveColor as the fallback. Otherwise it returns the stored
     * toolbar colour itself.
     */
    @JvmStatic fun primaryColor(): Int? = if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
        contrastHelper.resolveColor(ContrastModeColor.Primary, toolbarColor!!)
    } else toolbarColor!!

    /** The swipe-refresh indicator's colour (app/SwipeRefreshIndicators): the primary colour, as the blocks list's refresh view takes it. */
    @JvmStatic fun refreshIndicatorColor(): Int = primaryColor()!!

    /** The theme colour that the compose loading and swipe-refresh indicators draw in (`common.VitalReadersContent`, `shared.BindArgsRecorder`): the primary colour. */
    @JvmStatic fun getThemeColor(): Int = primaryColor()!!

    /**
     * Deep-merges override into base without changing base. Objects merge key by key: the merge
     * recurses when both sides hold objects and concatenates when both hold arrays. A base object
     * or array is kept when the override has another kind there, and any other override value
     * replaces or adds. Example: base {"a":{"x":1},"b":[1]} with override
     * {"a":{"y":2},"b":[2],"c":3} gives {"a":{"x":1,"y":2},"b":[1,2],"c":3}.
     */
    @JvmStatic fun mergeJson(base: JsonNode?, override: JsonNode?): JsonNode? {
        // A null, missing or JSON-null override returns base as is, without copying it.
        if (override == null || override.isMissingNode || override.isNull) return base

        // With no base, the override node itself is returned, not a copy.
        if (base == null || base.isMissingNode) return override

        // Two arrays join as a copy of base followed by the override's elements, so [1,2] and [3]
        // give [1,2,3].
        if (base.isArray && override.isArray) return (base as ArrayNode).deepCopy().addAll(override as ArrayNode)

        if (base.isObject && override.isObject) {
            // Works on a copy so the caller's base keeps its own fields.
            val clone = (base as ObjectNode).deepCopy()

            val fieldNames = override.fieldNames()
            while (fieldNames.hasNext()) {
                val key = fieldNames.next()

                // path returns a missing node for absent fields, so a key that exists only in the
                // override falls to the last branch and is added.
                val baseFieldNode = base.path(key)
                val override_field = override.path(key)

                if (baseFieldNode.isObject && override_field.isObject) {
                    try {
                        // The base child is copied before the recursive merge so clone shares no
                        // subtree with base. A failure is logged, and that key stays as base had
                        // it.
                        clone.put(key, mergeJson((baseFieldNode as ObjectNode).deepCopy(), override_field))
                    } catch (exception: Exception) {
                        AppLogger.log(TAG, "Unable to merge json map")
                    }
                } else if (baseFieldNode.isArray && override_field.isArray) {
                    clone.put(key, (baseFieldNode as ArrayNode).deepCopy().addAll(override_field as ArrayNode))
                } else if (baseFieldNode.isArray && !override_field.isArray || baseFieldNode.isObject && !override_field.isObject) {
                    continue
                } else clone.put(key, override_field)
            }
            return clone
        }

        // Mixed kinds at the top level, such as an object base with a text override, keep base.
        return base
    }

    /**
     * Folds the list from left to right, so later variants win. Starting from a missing node makes
     * the first non-null entry the starting point, null entries are skipped, and an empty list
     * yields a missing node rather than null.
     */
    @JvmStatic fun mergeAll(variants: List<JsonNode?>): JsonNode? {
        var merged: JsonNode? = MissingNode.getInstance()

        for (variant in variants) {
            merged = mergeJson(merged, variant)
        }

        return merged
    }

    /**
     * Maps each input node to its resolved form plus whether that pass matched any selector. Keys
     * compare by JsonNode equality, so equal trees share one entry. Results reflect the
     * orientation and device type at the time they were computed and stay until clearCache.
     */
    private val variantCache = ConcurrentHashMap<JsonNode, Pair<JsonNode, Boolean>>()

    // Merges the overrides under matching selector keys (e.g. "_tablet") until none are left; results are cached per node.
    private fun resolveVariants(theme: JsonNode): JsonNode {
        // Each pass looks only at top-level keys. A pass that merged something feeds its result
        // back in, because merged blocks can bring new selector keys. Example:
        // {"font_size":"12","_tablet":{"font_size":"16"}} on a tablet becomes {"font_size":"16"}
        // in the first pass; the second pass finds no selector key and ends.
        var current = theme
        var shouldRepeat = true

        while (shouldRepeat) {
            // A cached pair skips the work, but its flag still decides whether another pass
            // follows.
            val data = if (variantCache.containsKey(current)) {
                variantCache[current]!!
            } else if (!current.isObject) {
                // Scalars and arrays cannot hold selector keys, so they resolve to themselves.
                Pair.create(current, false).also { variantCache[current] = it }
            } else {
                val copy = (current as ObjectNode).deepCopy()
                var merged: JsonNode = copy
                var matched = false

                val fields = copy.fields()
                fieldLoop@ while (fields.hasNext()) {
                    val entry = fields.next()
                    // Empty for ordinary keys and for state keys like "_selected", which therefore
                    // stay in the node.
                    val selectors = ThemeSelector.fromKey(entry.key)

                    if (selectors.isNotEmpty()) {
                        // Every selector key is dropped from the copy before its condition is
                        // checked. As a result, blocks for other platforms or orientations, and
                        // non-object values under selector keys, vanish from the result.
                        fields.remove()

                        val value = entry.value
                        if (value != null && value.isObject) {
                            for (selector in selectors) {
                                // A compound key such as "_tablet_landscape" needs every one of
                                // its selectors to match; a single miss skips the whole block.
                                if (!selector.isMatched()) continue@fieldLoop
                            }

                            // mergeJson deep-copies `merged`, so later removals from `copy` do
                            // not reach it; the key just merged is dropped from the result.
                            merged = (mergeJson(merged, value) as ObjectNode).apply { remove(entry.key) }
                            // Any merge in this pass forces another pass over the merged node.
                            matched = true
                        }
                    }
                }

                // Cached under the node this pass started from.
                Pair.create(merged, matched).also { variantCache[current] = it }
            }

            current = data.first
            shouldRepeat = data.second
        }

        return current
    }

    /**
     * Takes the child under key when it exists, otherwise treats node itself as the subtree, then
     * resolves its variants. Most apply methods start here.
     */
    @JvmStatic fun nodeFor(key: String, node: JsonNode): JsonNode {
        val subtree = if (node.has(key)) node.path(key) else node

        return resolveVariants(subtree)
    }

    /**
     * In a non-default appearance this returns the palette colour for color, with a white
     * fallback, even when color is null. Otherwise it returns background_color, with dark grey as
     * the colorOrDefault fallback.
     */
    @JvmStatic fun backgroundColorOf(key: String, node: JsonNode, color: ContrastModeColor?): Int? {
        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) return contrastHelper.resolveColor(
                color, Color.WHITE)

        val rootNode = nodeFor(key, node)

        return themeHelper.colorOrDefault(rootNode.path("background_color").asText(), Color.DKGRAY)
    }

    /**
     * Paints the toolbar from background_color and stores the parsed value for primaryColor.
     * Without that key, both the toolbar and the stored colour stay as they were.
     */
    @JvmStatic fun applyToolbar(key: String, toolbar: Toolbar, node: JsonNode) {
        val rootNode = nodeFor(key, node)

        if (rootNode.`has`("background_color")) {
            toolbarColor = themeHelper.parseColor(rootNode.path("background_color").asText())

            if (toolbarColor != null) toolbar.setBackgroundColor(toolbarColor!!)
        }
    }

    /**
     * Stores the toolbar colour without touching any view. It resolves the whole node rather than
     * a child under a key, and dark grey is the fallback.
     */
    @JvmStatic fun updateToolbarColor(node: JsonNode) {
        val rootNode = resolveVariants(node)

        if (rootNode.`has`("background_color")) {
            toolbarColor = themeHelper.colorOrDefault(rootNode.path("background_color").asText(), Color.DKGRAY)
        }
    }

    @JvmStatic fun applyView(key: String, view: ScrollView, node: JsonNode, mode: ContrastModeColor?) {
        applyView(key, view as View, node, mode)
    }

    /**
     * With an empty key, nodeFor uses node itself unless node has a field named by the empty
     * string.
     */
    @JvmStatic fun applyView(view: View, node: JsonNode, mode: ContrastModeColor?) {
        applyView("", view, node, mode)
    }

    /**
     * Unlike backgroundColorOf, the palette applies only when mode is given, and the theme
     * fallback is white.
     */
    @JvmStatic fun backgroundColor(key: String, node: JsonNode, mode: ContrastModeColor?): Int? {
        val rootNode = nodeFor(key, node)

        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default && mode != null) return contrastHelper.resolveColor(
                mode, Color.WHITE)
        return themeHelper.colorOrDefault(rootNode.path("background_color").asText(), Color.WHITE)
    }

    /**
     * Loads background_image first, then sets a colour by precedence: the palette colour in a
     * non-default appearance with a mode; then background_color, as a bordered drawable when
     * border_color exists; otherwise the colorOrDefault result for no colour with a transparent
     * fallback. "hidden" is applied last.
     */
    @JvmStatic fun applyView(key: String, view: View, node: JsonNode, mode: ContrastModeColor?) {
        val rootNode = nodeFor(key, node)

        // The "_selected" block inside the resolved subtree supplies the second colour or image. A
        // missing block reads as empty strings.
        val specificNode = rootNode.path(SpecificThemeSelector.Selected.suffix)

        var target: View = view

        // For a CardContainer the styling goes to its first child. An error reading that child is
        // rethrown as a RuntimeException.
        if (view is CardContainer) {
            target = try {
                (view as ViewGroup).getChildAt(0)
            } catch (e: Exception) {
                throw RuntimeException("CardView must have at least on child view")
            }
        }

        if (rootNode.`has`("background_image")) themeHelper.loadImage(
            rootNode.path("background_image").asText(),
            specificNode.path("background_image").asText(),
            target,
            themeHelper.theme,
            null
        )

        // In a non-default appearance with a mode, the palette colour takes precedence over
        // background_color and border_color.
        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default && mode != null) {
            target.setBackgroundColor(contrastHelper.resolveColor(mode, Color.WHITE))
        } else if (rootNode.`has`("background_color") && !TextUtils.isEmpty(
                rootNode.path("background_color").asText())
        ) {
            // Without a border, the plain normal and selected colours are set through
            // setBackgroundColors.
            if (!rootNode.`has`("border_color")) {
                val background_color = themeHelper.parseColor(rootNode.path("background_color").asText())
                val backgroundSuffixColor = themeHelper.parseColor(specificNode.path("background_color").asText())

                // An unreadable background_color ends the method here, so "hidden" is not applied
                // in that case.
                if (background_color == null) return

                themeHelper.setBackgroundColors(
                    rootNode.path("background_color").asText(),
                    specificNode.path("background_color").asText(),
                    target
                )
            } else {
                val fillDrawable = GradientDrawable().mutate() as GradientDrawable

                // The corner radius is read from border_width as an integer in raw pixels, with no
                // display scaling. Negative values become 0, and non-integer text such as "2.5"
                // throws NumberFormatException.
                val border_radius: String = rootNode.path("border_width").asText()
                if (!TextUtils.isEmpty(border_radius)) {
                    val radius = border_radius.toInt()
                    fillDrawable.cornerRadius = if (radius > 0) radius.toFloat() else 0f
                }

                if (rootNode.`has`("background_color")) {
                    themeHelper.setColorStates(
                        fillDrawable,
                        rootNode.path("background_color").asText(),
                        specificNode.path("background_color").asText()
                    )
                }

                // The stroke is drawn only when border_color parses. Its width is 1 passed through
                // PixelsToPerDisplay.
                val border_color: String = rootNode.path("border_color").asText()
                val border_color2 = themeHelper.parseColor(border_color)
                if (border_color2 != null) fillDrawable.setStroke(
                    DisplayTypeHelper.PixelsToPerDisplay(1f).toInt(), border_color2)

                ThemeHelper.applyBackground(fillDrawable, target)
            }
        } else {
            // This branch paints view itself, not the CardContainer child chosen above.
            val color = themeHelper.colorOrDefault(null, Color.TRANSPARENT)

            view.setBackgroundColor(color)
        }

        applyVisibility(view, rootNode)
    }

    /**
     * Sets a rounded card fill from background_color, with a fixed radius of 10 passed through
     * PixelsToPerDisplay. It replaces the view's background, ignores the contrast appearance, and
     * does nothing without the key.
     */
    @JvmStatic fun applyCardBackground(key: String, view: View, node: JsonNode) {
        val target = nodeFor(key, node)

        if (target.`has`("background_color")) {
            val fillDrawable = GradientDrawable().mutate() as GradientDrawable

            val cornerRadiusDp = 10f

            fillDrawable.cornerRadius = DisplayTypeHelper.PixelsToPerDisplay(cornerRadiusDp)

            themeHelper.setMainColor(fillDrawable, target.path("background_color").asText())

            view.background = fillDrawable
        }
    }

    /**
     * Only the text "true", in any letter case, hides the view with GONE. Any other value shows
     * it, and an absent key leaves visibility alone. Returns true only when the view was hidden.
     */
    private fun applyVisibility(view: View, rootNode: JsonNode): Boolean {
        if (rootNode.`has`("hidden")) {
            val hiddenFlag: String = rootNode.path("hidden").asText()
            if (hiddenFlag.toBoolean()) {
                view.visibility = View.GONE

                return true
            } else view.visibility = View.VISIBLE
        }

        return false
    }

    /**
     * Resolves the node as given, with no key lookup. bottom_border_color wins; otherwise
     * list.separator_color is used for both the normal and the selected colour.
     */
    @JvmStatic fun applyBorders(view: View, inputNode: JsonNode) {
        val rootNode = resolveVariants(inputNode)

        val specificNode = rootNode.path(SpecificThemeSelector.Selected.suffix)

        if (rootNode.`has`("bottom_border_color")) {
            themeHelper.setBackgroundColors(
                rootNode.path("bottom_border_color").asText(),
                specificNode.path("bottom_border_color").asText(),
                view
            )
        } else if (rootNode.`has`("list") && rootNode.path("list").has("separator_color")) {
            themeHelper.setBackgroundColors(
                rootNode.path("list").path("separator_color").asText(),
                rootNode.path("list").path("separator_color").asText(),
                view
            )
        }

        applyVisibility(view, rootNode)
    }

    /**
     * Styles a Button in three steps: the title text, then a background chosen by whether
     * border_color or background_color exists, then an optional background_image with its
     * "_selected" counterpart.
     */
    @JvmStatic fun applyButton(key: String, button: Button, node: JsonNode) {
        // Left unresolved because the title is read from it before variant resolution; applyText
        // then resolves that title node itself.
        val incomingNode = if (node.`has`(key)) node.path(key) else node

        val rootNode = resolveVariants(incomingNode)

        val specificNode = rootNode.path(SpecificThemeSelector.Selected.suffix)

        // Passing the same key makes applyText use the title's own child under key when it has
        // one.
        if (incomingNode.`has`("title")) applyText(key, button, incomingNode.path("title"), null)

        if (rootNode.`has`("border_color")) {
            var drawable: Drawable? = null

            val borderWidth: String = rootNode.path("border_width").asText()
            // Read from border_width. With background_color it becomes the corner radius; without
            // it, the stroke width.
            val border_radius: Int = if (!TextUtils.isEmpty(borderWidth)) borderWidth.toInt() else 0

            if (rootNode.`has`("background_color")) {
                themeHelper.run {
                    val defaultColor = rootNode.path("background_color").asText()
                    val pressedColor = specificNode.path("background_color").asText()
                    val strokeColor = rootNode.path("border_color").asText()

                    // The corner radius is scaled through ScaledToPerDisplay, while the stroke
                    // width uses PixelsToPerDisplay.
                    val radius: Int = DisplayTypeHelper.ScaledToPerDisplay(border_radius.toFloat()).toInt()

                    val defaultColorInt = if (!TextUtils.isEmpty(defaultColor)) parseColor(defaultColor) else null
                    val pressedColorInt = if (!TextUtils.isEmpty(pressedColor)) parseColor(pressedColor) else null
                    val strokeColorInt = if (!TextUtils.isEmpty(strokeColor)) parseColor(strokeColor) else null

                    val strokeWidth = DisplayTypeHelper.PixelsToPerDisplay(1f).toInt()

                    // Both colours are needed for the two-state drawable. A normal colour alone
                    // gives a plain fill with no stroke. With no readable normal colour, drawable
                    // stays null when passed to applyBackground.
                    if (defaultColorInt != null && pressedColorInt != null) {
                        val aDrawable: GradientDrawable = GradientDrawable().mutate() as GradientDrawable
                        aDrawable.setColor(defaultColorInt)
                        if (strokeColorInt != null) aDrawable.setStroke(strokeWidth, strokeColorInt)
                        aDrawable.cornerRadius = radius.toFloat()
                        // A new drawable from the same constant state, mutated so that changing
                        // its colour leaves aDrawable's colour alone.
                        val cDrawable: GradientDrawable = aDrawable.constantState!!.newDrawable().mutate() as GradientDrawable
                        cDrawable.setColor(pressedColorInt)
                        if (strokeColorInt != null) cDrawable.setStroke(strokeWidth, strokeColorInt)
                        cDrawable.cornerRadius = radius.toFloat()

                        // StateListDrawable uses the first state that matches, so the wildcard
                        // normal look must come after pressed and selected.
                        val drawable1 = StateListDrawable().apply {
                            addState(intArrayOf(android.R.attr.state_pressed), cDrawable)
                            addState(intArrayOf(android.R.attr.state_selected), cDrawable)
                            addState(StateSet.WILD_CARD, aDrawable)
                        }
                        drawable = drawable1
                    } else {
                        if (defaultColorInt != null) {
                            val aDrawable = GradientDrawable().mutate() as GradientDrawable
                            aDrawable.setColor(defaultColorInt)
                            aDrawable.cornerRadius = radius.toFloat()
                            drawable = aDrawable
                        }
                    }
                }
            } else {
                // No fill here, only a stroke whose width comes from border_width; for example, 2
                // gives 2 passed through PixelsToPerDisplay.
                val border_color = rootNode.path("border_color").asText()

                val fillDrawable = GradientDrawable().mutate() as GradientDrawable
                themeHelper.run {
                    val border_color2 = parseColor(border_color)
                    if (border_color2 != null) fillDrawable.setStroke(
                        DisplayTypeHelper.PixelsToPerDisplay(
                            border_radius.toFloat()).toInt(), border_color2)
                    drawable = fillDrawable
                }
            }

            ThemeHelper.applyBackground(drawable, button)
        } else if (rootNode.`has`("background_color")) {
            // In this branch corner_radius, not border_width, sets the radius of the ripple's
            // content.
            val border_radius_temp = rootNode.path("corner_radius").asText()
            val border_radius = if (!TextUtils.isEmpty(border_radius_temp)) border_radius_temp.toInt() else 0

            themeHelper.run {
                val background_color = parseColor(rootNode.path("background_color").asText())

                // The "_selected" colour, or the normal colour when it is absent or unreadable,
                // becomes the ripple colour.
                val background_color_pressed = colorOrDefault(specificNode.path("background_color").asText(),
                    background_color!!)

                // A single empty state set matches every state, so the ripple always uses that one
                // colour.
                val colorStateList = ColorStateList(
                    arrayOf(
                        intArrayOf()
                    ),
                    intArrayOf(
                        background_color_pressed
                    )
                )

                val fillDrawable = GradientDrawable().mutate() as GradientDrawable
                fillDrawable.setColor(background_color)
                fillDrawable.cornerRadius = DisplayTypeHelper.ScaledToPerDisplay(border_radius.toFloat()).toInt().toFloat()

                button.background = RippleDrawable(colorStateList, fillDrawable, null)
            }
        }

        if (rootNode.`has`("background_image")) themeHelper.loadImage(
            rootNode.path("background_image").asText(),
            specificNode.path("background_image").asText(),
            button,
            themeHelper.theme,
            null
        )
    }

    /**
     * Colours a MaterialButton through its background tint instead of replacing the background
     * drawable, so the button keeps its own shape. The title is handled as in applyButton.
     */
    @JvmStatic fun applyMaterialButton(key: String, button: MaterialButton, node: JsonNode) {
        val incomingNode = if (node.`has`(key)) node.path(key) else node

        val rootNode = resolveVariants(incomingNode)

        val specificNode = rootNode.path(SpecificThemeSelector.Selected.suffix)

        if (incomingNode.`has`("title")) applyText(key, button, incomingNode.path("title"), null)

        if (rootNode.`has`("background_color")) {
            val themeHelper = themeHelper
            val defaultColional: String = rootNode.path("background_color").asText()
            // When background_color cannot be read, the fallback is the colour ColorResolver
            // returns for the button's context.
            val color = themeHelper.colorOrDefault(defaultColional, ColorResolver.resolve(button.context, 2131100058))
            val disabledColor = if (specificNode != null) themeHelper.colorOrDefault(
                specificNode.path("background_color").asText(), color) else color

            // Pressed buttons take the "_selected" colour, or the normal one when it is missing.
            // The empty set comes last and matches every other state.
            val colorStateList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf()
                ),
                intArrayOf(
                    disabledColor, color
                )
            )

            button.backgroundTintList = colorStateList
        }

        if (rootNode.has("tint_color")) {
            val tintColor = themeHelper.parseColor(rootNode.path("tint_color").asText())
            // tint_color colours the button's icon in every state.
            button.iconTint = ColorStateList.valueOf(tintColor!!)
        }
    }

    /**
     * Sets the list's background colours and, when separator_color exists, a divider one unit
     * high.
     */
    @JvmStatic fun applyListView(key: String, view: ListView, node: JsonNode) {
        val rootNode = nodeFor(key, node)

        val specificNode = rootNode.path(SpecificThemeSelector.Selected.suffix)

        if (rootNode.`has`("background_color")) {
            themeHelper.setBackgroundColors(
                rootNode.path("background_color").asText(),
                specificNode.path("background_color").asText(),
                view
            )
        }
        if (rootNode.`has`("separator_color")) {
            // setDivider takes the divider height from the drawable's intrinsic height, so the
            // drawable is also sized to one unit to keep that height.
            view.setDividerHeight(DisplayTypeHelper.PixelsToPerDisplay(1f).toInt())

            val fillDrawable = GradientDrawable().mutate() as GradientDrawable
            fillDrawable.setSize(DisplayTypeHelper.PixelsToPerDisplay(1f).toInt(),
                DisplayTypeHelper.PixelsToPerDisplay(1f).toInt())

            themeHelper.setMainColor(fillDrawable, rootNode.path("separator_color").asText())

            view.setDivider(fillDrawable)
        }
    }

    /**
     * In a non-default appearance with a mode, the palette colour is set and the theme is ignored.
     * Otherwise only background_color is applied.
     */
    @JvmStatic fun applyRecyclerView(key: String, view: RecyclerView, node: JsonNode, mode: ContrastModeColor?) {
        val rootNode = nodeFor(key, node)

        val specificNode = rootNode.path(SpecificThemeSelector.Selected.suffix)

        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default && mode != null) {
            val color = contrastHelper.resolveColor(mode, Color.WHITE)

            view.setBackgroundColor(color)

            return
        }

        if (rootNode.`has`("background_color")) {
            themeHelper.setBackgroundColors(
                rootNode.path("background_color").asText(),
                specificNode.path("background_color").asText(),
                view
            )
        }
    }

    /**
     * Applies, in order, the scale mode, relative padding, icon tint, CircleImageView corner or
     * oval shape, and then visibility.
     */
    @JvmStatic fun applyImageView(key: String, view: ImageView, node: JsonNode) {
        val rootNode = nodeFor(key, node)

        if (rootNode.`has`("scale_mode")) {
            val scaleMode: String = rootNode.path("scale_mode").asText()
            val mode = ScaleMode.fromName(scaleMode)
            view.scaleType = mode.scaleType
        }

        if (rootNode.has("padding")) {
            // padding is a fraction of the view's size, recomputed each time ViewSizeObserver
            // reports a change; 0.1 on a 200-pixel view gives 20 on every side.
            val padding = CouchTyper.toFloatOrNull(
                rootNode.path("padding").asText())
            if (padding != null) {
                ViewSizeObserver.observe(view,
                    object : ViewSizeObserver.Listener {
                        override fun onChanged(newSize: Int) {
                            val newPadding = (newSize * padding).toInt()
                            view.setPadding(newPadding, newPadding, newPadding, newPadding)
                        }
                    })
            }
        }

        if (rootNode.`has`("icons_color")) {
            val iconNode = rootNode.path("icons_color")
            // icons_color is an object. Its color tints the image only when enabled is true and
            // color is present.
            if (iconNode.path("enabled").asBoolean(false) && iconNode.has("color")) {
                val color = iconNode.path("color").asText("#000000")
                ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(themeHelper.parseColor(color)!!))
            }
        }

        if (view is CircleImageView) {
            // corner_radius passes through PixelsToPerDisplay; is_rounded set to true also makes
            // the image an oval.
            if (rootNode.`has`("corner_radius")) view.setCornerRadius(DisplayTypeHelper.PixelsToPerDisplay(
                rootNode.get("corner_radius").asInt().toFloat()))

            if (rootNode.`has`("is_rounded") && rootNode.get("is_rounded").asBoolean()) {
                view.setOval(true)
            }
        }

        applyVisibility(view, rootNode)
    }

    /**
     * Follows the same icons_color rule as applyImageView. Returns null when the key, the enabled
     * flag or the colour is absent, and white when colorOrDefault cannot read the colour.
     */
    @JvmStatic fun iconColor(key: String, node: JsonNode): Int? {
        val rootNode = nodeFor(key, node)
        if (rootNode.has("icons_color")) {
            val iconNode = rootNode.path("icons_color")
            if (iconNode.path("enabled").asBoolean(false) && iconNode.has("color")) {
                val color = iconNode.path("color").asText("#000000")
                return themeHelper.colorOrDefault(color, Color.WHITE)
            }
        }

        return null
    }

    /**
     * Tints every icon in the menu. In a non-default appearance with a mode it uses the palette
     * colour; otherwise the current theme's navigation-bar title font colour, with white as the
     * fallback.
     */
    @JvmStatic fun applyMenu(menu: Menu, mode: ContrastModeColor?) {
        val color = if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default && mode != null) contrastHelper.resolveColor(
                mode, Color.WHITE) else themeHelper.colorOrDefault(
                themeHelper.currentTheme.default.path("navigation_bar").path("title").path("font_color").asText(),
                Color.WHITE)

        for (index in 0 until menu.size()) {
            val item = menu.getItem(index)

            item.icon?.run {
                // mutate keeps the tint from reaching other users of the same icon drawable.
                mutate()
                setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    /**
     * Single-item version of applyMenu; an item without an icon is left alone.
     */
    @JvmStatic fun applyMenuItem(item: MenuItem, mode: ContrastModeColor?) {
        val icon = item.icon ?: return

        val color = if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default && mode != null) contrastHelper.resolveColor(
                mode, Color.WHITE) else themeHelper.colorOrDefault(
                themeHelper.currentTheme.default.path("navigation_bar").path("title").path("font_color").asText(),
                Color.WHITE)

        icon.run {
            mutate()
            setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * Colours the search icon, close icon and text field inside an AppCompat SearchView. Unlike
     * applyMenu, the palette applies in a non-default appearance even when mode is null.
     */
    @JvmStatic fun applySearchView(view: SearchView?, mode: ContrastModeColor?) {
        if (view == null) return

        val color = if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) contrastHelper.resolveColor(
                mode, Color.WHITE) else themeHelper.colorOrDefault(
                themeHelper.currentTheme.default.path("navigation_bar").path("title").path("font_color").asText(),
                Color.WHITE)

        // SRC_ATOP keeps each icon's shape and replaces its colour.
        view.findViewById<ImageView>(R.id.search_button)
            .setColorFilter(color, PorterDuff.Mode.SRC_ATOP)

        view.findViewById<ImageView>(R.id.search_close_btn)
            .setColorFilter(color, PorterDuff.Mode.SRC_ATOP)

        view.findViewById<EditText>(R.id.search_src_text).apply {
            setTextColor(color)
            setHintTextColor(color)
        }
    }

    /**
     * With tint_color, this sets a white fill with radius 4, colour-filtered through
     * applyColorFilter and stroked one unit wide in tint_color. Without tint_color the background
     * is transparent. A TextView also gets the title style.
     */
    @JvmStatic fun applyBackgroundView(key: String, view: View, node: JsonNode) {
        val incomingNode = if (node.has(key)) node.path(key) else node

        val rootNode = resolveVariants(incomingNode)

        if (rootNode.`has`("tint_color")) {
            val fillDrawable = GradientDrawable().mutate() as GradientDrawable

            val cornerRadiusDp = 4f

            fillDrawable.cornerRadius = DisplayTypeHelper.PixelsToPerDisplay(cornerRadiusDp)
            fillDrawable.setColor(Color.WHITE)

            themeHelper.run {
                applyColorFilter(fillDrawable, rootNode.path("tint_color").asText())
                val stroke_color = rootNode.path("tint_color").asText()
                val border_color2 = parseColor(stroke_color)
                if (border_color2 != null) fillDrawable.setStroke(
                    DisplayTypeHelper.PixelsToPerDisplay(1f).toInt(), border_color2)
            }

            ThemeHelper.applyBackground(fillDrawable, view)
        } else {
            view.setBackgroundColor(Color.TRANSPARENT)
        }

        // The title is read from the unresolved node, as in applyButton.
        if (incomingNode.`has`("title") && view is TextView) applyText(key, view, incomingNode.get("title"), null)
    }

    /**
     * Text style comes from the theme, but colours come from the arguments. corner_radius in the
     * theme selects a rounded drawable with the given fill, stroke and text colour, using white
     * text when font_color is empty. Otherwise background_color gives a flat colour, and when
     * neither applies the background is transparent.
     */
    @JvmStatic fun applyTextBackground(
        key: String,
        view: TextView,
        node: JsonNode,
        background_color: String?,
        border_color: String?,
        font_color: String?
    ) {
        // Runs before the background so the text colour set below can override the one applyText
        // sets. With a null mode, no palette colour is used.
        applyText(key, view, node, null)

        val rootNode = nodeFor(key, node)

        if (rootNode.has("corner_radius")) {
            val fillDrawable = GradientDrawable().mutate() as GradientDrawable

            val cornerRadiusString = rootNode.path("corner_radius").asText()

            val cornerRadius = if (!TextUtils.isEmpty(cornerRadiusString)) cornerRadiusString.toInt() else 0

            fillDrawable.cornerRadius = DisplayTypeHelper.ScaledToPerDisplay(cornerRadius.toFloat()).toInt().toFloat()

            if (!TextUtils.isEmpty(background_color)) themeHelper.setMainColor(fillDrawable, background_color)

            if (!TextUtils.isEmpty(border_color)) {
                themeHelper.run {
                    val stroke_color = parseColor(border_color)
                    if (stroke_color != null) fillDrawable.setStroke(
                        DisplayTypeHelper.PixelsToPerDisplay(1f).toInt(), stroke_color)
                }
            }

            if (!TextUtils.isEmpty(font_color)) {
                themeHelper.setTextColors(font_color, null, view)
            } else {
                view.setTextColor(Color.WHITE)
            }

            ThemeHelper.applyBackground(fillDrawable, view)
        } else if (!TextUtils.isEmpty(background_color)) {
            themeHelper.run {
                // 0 is the fallback passed for a colour string that cannot be read.
                val backgroundInt = colorOrDefault(background_color, 0)

                view.setBackgroundColor(backgroundInt)
            }
        } else {
            view.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Shows the disclosure image in disclosure_color. A missing or unreadable colour hides the
     * view, and a null view is ignored.
     */
    @JvmStatic fun applyDisclosure(key: String, view: ImageView?, node: JsonNode) {
        val rootNode = nodeFor(key, node)

        val disclosureColorString = rootNode.path("disclosure_color").asText()

        val disclosureColor = themeHelper.parseColor(disclosureColorString)

        if (view != null && disclosureColor != null) {
            view.visibility = View.VISIBLE
            view.setImageDrawable(DisclosureDrawable(disclosureColor))
        } else {
            view?.visibility = View.GONE
        }
    }

    /**
     * Returns null when font_size is absent; otherwise the result of CouchTyper.toFloatOrNull on
     * its text.
     */
    @JvmStatic fun fontSize(node: JsonNode): Float? {
        if (node.has("font_size")) {
            return CouchTyper.toFloatOrNull(node.path("font_size").asText())
        }

        return null
    }

    /**
     * Reads font_color straight from node, with no key lookup or variant resolution. Black is the
     * fallback.
     */
    @JvmStatic fun fontColor(node: JsonNode, mode: ContrastModeColor?): Int? =
            if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default && mode != null) {
                contrastHelper.resolveColor(mode, Color.BLACK)
            } else themeHelper.colorOrDefault(node.path("font_color").asText(), Color.BLACK)

    /** The colour under [key] (black when missing or unreadable), or the contrast palette's [mode] in a contrast appearance. */
    @JvmStatic fun colorOrContrast(key: String, node: JsonNode, mode: ContrastModeColor?): Int =
            if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default && mode != null) {
                contrastHelper.resolveColor(mode, Color.BLACK)
            } else color(key, node)

    /** The theme's colour under [key]; black when missing or unreadable. */
    @JvmStatic fun color(key: String, node: JsonNode): Int = themeHelper.colorOrDefault(node.path(key).asText(), Color.BLACK)

    /** The theme's colour under [key]; null when the theme has none. */
    @JvmStatic fun optionalColor(key: String, node: JsonNode): Int? = themeHelper.parseColorOrNull(node.path(key).asText(null))

    /**
     * Transparent when inset_color is absent; white is the fallback for a present but unreadable
     * value.
     */
    @JvmStatic fun insetColor(key: String, node: JsonNode): Int? {
        val rootNode = nodeFor(key, node)

        return if (rootNode.`has`("inset_color")) themeHelper.colorOrDefault(rootNode.path("inset_color").asText(),
            Color.WHITE) else Color.TRANSPARENT
    }

    /**
     * Styles text in a fixed order: size, typeface reset, colour, shadow, horizontal and vertical
     * alignment, background, then visibility. The background comes from corner_radius first, then
     * background_color with its selected state, then inset_color on a drawable with radius 10.
     */
    @JvmStatic fun applyText(key: String, view: TextView, node: JsonNode, mode: ContrastModeColor?) {
        val rootNode = nodeFor(key, node)

        val specificNode = rootNode.path(SpecificThemeSelector.Selected.suffix)

        if (rootNode.`has`("font_size")) ThemeHelper.setTextSize(
            CouchTyper.toFloatOrNull(rootNode.path("font_size").asText()), view)

        // Every call resets the typeface, so any bold or custom typeface set earlier is replaced.
        view.typeface = Typeface.DEFAULT

        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default && mode != null) {
            view.setTextColor(contrastHelper.resolveColor(mode, Color.BLACK))
        } else if (rootNode.`has`("font_color")) {
            themeHelper.setTextColors(
                rootNode.path("font_color").asText(),
                specificNode.path("font_color").asText(),
                view
            )
        }

        // font_shadow_offset is passed as text, an empty string when absent.
        if (rootNode.`has`("font_shadow_color")) themeHelper.setTextShadow(
            rootNode.path("font_shadow_color").asText(),
            rootNode.path("font_shadow_offset").asText(),
            view
        )

        if (rootNode.`has`("alignment")) {
            val gravity: TextGravity = TextGravity.fromDbStrig(rootNode.path("alignment").asText())
            // An alignment that maps to UNDEFINED leaves the gravity as it was.
            if (gravity != TextGravity.UNDEFINED) view.gravity = gravity.gravity
        }

        if (rootNode.`has`("alignment_vertical")) {
            val layoutParams = view.layoutParams
            if (layoutParams is RelativeLayout.LayoutParams) {
                // All vertical rules are cleared first so that only the chosen one remains. This
                // happens only when the view sits in a RelativeLayout.
                VerticalGravity.values().forEach { value -> layoutParams.removeRule(value.alignmentRule) }

                val gravity: VerticalGravity =
                        VerticalGravity.fromDbStrig(rootNode.path("alignment_vertical").asText())
                        layoutParams.addRule(gravity.alignmentRule)

                // Assigning the params back makes the view pick up the changed rules.
                view.layoutParams = layoutParams
            }
        }

        if (rootNode.`has`("corner_radius")) {
            val fillDrawable = GradientDrawable().mutate() as GradientDrawable

            val cornerRadiusString = rootNode.path("corner_radius").asText()

            val cornerRadius = if (!TextUtils.isEmpty(cornerRadiusString)) cornerRadiusString.toInt() else 0

            fillDrawable.cornerRadius = DisplayTypeHelper.ScaledToPerDisplay(cornerRadius.toFloat()).toInt().toFloat()

            // The rounded drawable is applied even without background_color, in which case no fill
            // colour is set here.
            if (rootNode.`has`("background_color")) themeHelper.setMainColor(fillDrawable, rootNode.path("background_color").asText())

            ThemeHelper.applyBackground(fillDrawable, view)
        } else if (rootNode.`has`("background_color")) {
            themeHelper.setBackgroundColors(
                rootNode.path("background_color").asText(),
                specificNode.path("background_color").asText(),
                view
            )
        } else if (rootNode.`has`("inset_color")) {
            val fillDrawable = GradientDrawable().mutate() as GradientDrawable

            val cornerRadiusDp = 10f

            fillDrawable.cornerRadius = DisplayTypeHelper.ScaledToPerDisplay(cornerRadiusDp).toInt().toFloat()

            if (rootNode.`has`("inset_color")) themeHelper.setMainColor(fillDrawable, rootNode.path("inset_color").asText())

            ThemeHelper.applyBackground(fillDrawable, view)
        }

        applyVisibility(view, rootNode)
    }

    /**
     * Works like applyText but without the contrast palette, corner_radius, inset_color or
     * visibility handling, and it recolours an existing background instead of building a new one.
     */
    @JvmStatic fun applyTextView(key: String, view: TextView, node: JsonNode) {
        val rootNode = nodeFor(key, node)

        val specificNode = rootNode.path(SpecificThemeSelector.Selected.suffix)

        // An existing background must be a GradientDrawable, or the cast throws. mutate keeps
        // other views sharing that drawable from changing. background_color is passed as an empty
        // string when absent.
        if (view.background != null) {
            (view.background.mutate() as GradientDrawable).run {
                themeHelper.setMainColor(this, rootNode.path("background_color").asText())
                ThemeHelper.applyBackground(this, view)
            }
        }

        if (rootNode.`has`("font_size")) ThemeHelper.setTextSize(
            CouchTyper.toFloatOrNull(rootNode.path("font_size").asText()), view)

        view.setTypeface(Typeface.DEFAULT)

        if (rootNode.`has`("font_color")) themeHelper.setTextColors(
            rootNode.path("font_color").asText(),
            specificNode.path("font_color").asText(),
            view
        )

        if (rootNode.`has`("font_shadow_color")) themeHelper.setTextShadow(
            rootNode.path("font_shadow_color").asText(),
            rootNode.path("font_shadow_offset").asText(),
            view
        )

        if (rootNode.`has`("alignment")) {
            val gravity: TextGravity = TextGravity.fromDbStrig(rootNode.path("alignment").asText())
            if (gravity != TextGravity.UNDEFINED) view.gravity = gravity.gravity
        }

        if (rootNode.`has`("alignment_vertical")) {
            val layoutParams = view.layoutParams
            if (layoutParams is RelativeLayout.LayoutParams) {
                VerticalGravity.values().forEach { value ->
                    layoutParams.removeRule(value.alignmentRule)
                }

                val gravity: VerticalGravity =
                        VerticalGravity.fromDbStrig(rootNode.path("alignment_vertical").asText())

                layoutParams.addRule(gravity.alignmentRule)

                view.layoutParams = layoutParams
            }
        }
    }

    /** In a contrast appearance a menu item's icon takes the given contrast colour. */
    @JvmStatic fun tintMenuItem(item: MenuItem, color: ContrastModeColor) {
        if (contrastHelper.appearance == ContrastModeHelper.Appearance.Default) return

        item.icon?.setTint(contrastHelper.resolveColor(color, Color.WHITE))
    }

    /**
     * Tints the toolbar's navigation icon with the palette's Primary colour, with white as the
     * fallback. In the default appearance nothing changes.
     */
    @JvmStatic fun tintNavigationIcon(toolbar: Toolbar) {
        if (contrastHelper.appearance == ContrastModeHelper.Appearance.Default) return

        toolbar.navigationIcon?.setColorFilter(
            contrastHelper.resolveColor(ContrastModeColor.Primary, Color.WHITE), PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * margin_top is a fraction of heightOfRoot; 0.25 with a root of 800 pixels gives 200. Values
     * below 0 or above 0.99 are logged and ignored. The view's layout params must be
     * MarginLayoutParams.
     */
    @JvmStatic fun applyTopMargin(key: String, view: View, node: JsonNode, heightOfRoot: Int) {
        val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams

        val rootNode = nodeFor(key, node)

        if (rootNode.`has`("margin_top")) {
            val marginTopAsDouble = CouchTyper.toFloatOrNull(rootNode.path("margin_top").asText())!!

            if (marginTopAsDouble < 0 || marginTopAsDouble > 0.99f) {
                AppLogger.error(TAG, "Unexpected vertical position: $marginTopAsDouble : It takes target view $view away from visible screen area")

                return
            }

            marginLayoutParams.topMargin = (heightOfRoot * marginTopAsDouble).toInt()

            view.layoutParams = marginLayoutParams
        }
    }

    /**
     * Colours only the indeterminate drawable, with tint_color taking precedence over
     * background_color. An unreadable colour changes nothing.
     */
    @JvmStatic fun applyProgressBar(key: String, progressBar: ProgressBar, node: JsonNode) {
        val rootNode = nodeFor(key, node)

        if (rootNode.`has`("tint_color")) {
            val backgroundColor: String = rootNode.path("tint_color").asText()

            themeHelper.parseColor(backgroundColor)?.apply {
                progressBar.indeterminateDrawable.colorFilter = LightingColorFilter(0xFF000000.toInt(), this)
            }
        } else if (rootNode.`has`("background_color")) {
            val backgroundColor: String = rootNode.path("background_color").asText()

            themeHelper.parseColor(backgroundColor)?.apply {
                progressBar.indeterminateDrawable.colorFilter = LightingColorFilter(0xFF000000.toInt(), this)
            }
        }
    }

    /**
     * In a non-default appearance with a mode, the palette colour is set. Otherwise a faint
     * font_color is used, so "#FF0000" becomes "#1AFF0000". Nothing changes when font_color is
     * absent.
     */
    @JvmStatic fun applyViewBackground(key: String, view: View, node: JsonNode, mode: ContrastModeColor?) {
        val rootNode = nodeFor(key, node)

        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default && mode != null) {
            view.setBackgroundColor(contrastHelper.resolveColor(mode, Color.WHITE))

            return
        }

        if (rootNode.`has`("font_color")) {
            // Font color at about 10% opacity
            themeHelper.parseColor(rootNode.path("font_color").asText().replace("#", "#1A"))?.apply {
                view.setBackgroundColor(this)
            }
        }
    }

    /**
     * Unlike nodeFor, this resolves the whole node and then reads the child under key, with no
     * fallback to node itself. A missing child or font_color throws inside the try; the error is
     * logged and the image is left unchanged.
     */
    @JvmStatic fun applyExpander(key: String, view: ImageView, node: JsonNode) {
        try {
            val rootNode = resolveVariants(node)

            val node = rootNode.path(key)

            val fontColorString = node["font_color"].asText()

            val fontColor = themeHelper.parseColor(fontColorString)

            view.setImageDrawable(ExpanderDrawable(fontColor))
        } catch (e: Exception) {
            AppLogger.error(TAG, "Unable to set the expander color: $e")
        }
    }

    /**
     * A null view is ignored.
     */
    @JvmStatic fun applyProgress(key: String, progress: ProgressView?, node: JsonNode) {
        if (progress == null) return

        // In a non-default appearance the bar takes fixed palette colours: Background2 behind it
        // with a black fallback, and Primary for the progress with a white fallback.
        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
            progress.setBackgroundColor(contrastHelper.resolveColor(ContrastModeColor.Background2, Color.BLACK))

            progress.setProgressColor(contrastHelper.resolveColor(ContrastModeColor.Primary, Color.WHITE))

            return
        }

        val rootNode = nodeFor(key, node)

        val progressColor = rootNode.path("progression_color").asText()

        val progressTintColor = rootNode.path("progression_tint_color").asText()

        // progression_color wins over progression_tint_color, and background_color wins over
        // track_tint_color. Each colour is set only when it parses.
        val progressFillColor =
                if (progressColor.isEmpty()) progressTintColor else rootNode.path("progression_color").asText()

        val backgroundColor = rootNode.path("background_color").asText()
        val trackTintColor = rootNode.path("track_tint_color").asText()

        val progressBackColor = if (backgroundColor.isEmpty()) trackTintColor else backgroundColor

        themeHelper.run {
            val backgroundColorInt = parseColor(progressBackColor)

            if (backgroundColorInt != null) progress.setBackgroundColor(backgroundColorInt)

            val progressFillColorInt = parseColor(progressFillColor)

            if (progressFillColorInt != null) {
                progress.setProgressColor(progressFillColorInt)
            }
        }
    }

    /**
     * image_width is a fraction of totalWidth; 0.3 of 1000 gives a width of 300. The height is set
     * to match the parent.
     */
    @JvmStatic fun applyImageWidth(key: String, view: View, node: JsonNode, totalWidth: Int) {
        val rootNode = nodeFor(key, node)

        if (rootNode.`has`("image_width")) {
            val percent: Float = CouchTyper.toFloat(rootNode.path("image_width").asText())
            val layoutParams = view.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.width = (totalWidth * percent).toInt()
            view.layoutParams = layoutParams
        }
    }

    /**
     * tint_color sets the indicator's fill colour and circle_color its stroke colour, each only
     * when it parses. Visibility is applied last.
     */
    @JvmStatic fun applyPageIndicator(key: String, pageIndicator: CirclePageIndicator, node: JsonNode) {
        val rootNode = nodeFor(key, node)

        if (rootNode.`has`("tint_color")) {
            val color: String = rootNode.path("tint_color").asText()

            themeHelper.parseColor(color)?.apply { pageIndicator.fillColor = this }
        }
        if (rootNode.`has`("circle_color")) {
            themeHelper.parseColor(rootNode.path("circle_color").asText())
                ?.apply { pageIndicator.strokeColor = this }
        }

        applyVisibility(pageIndicator, rootNode)
    }

    /**
     * Empties the variant cache. This is needed after an orientation change or any other change
     * that selector conditions read, because cached results keep the variants that matched when
     * they were computed.
     */
    @JvmStatic fun clearCache() {
        variantCache.clear()
    }

    /**
     * Resolves node as given and passes both colours, either of which may be null, to
     * CheckmarkDrawable.
     */
    @JvmStatic fun applyCheckmark(view: ImageView, node: JsonNode) {
        val rootNode = resolveVariants(node)
        val colorInt = themeHelper.parseColorOrNull(rootNode.path("checkmark_color").asText())
        val backgroundInt = themeHelper.parseColorOrNull(rootNode.path("background_color").asText())
        view.setImageDrawable(CheckmarkDrawable(colorInt, backgroundInt))
    }

    /**
     * Uses the same colours as applyCheckmark, drawn by CheckmarkTintDrawable.
     */
    @JvmStatic fun applyCheckmarkTint(view: ImageView, node: JsonNode) {
        val rootNode = resolveVariants(node)
        val colorInt = themeHelper.parseColorOrNull(rootNode.path("checkmark_color").asText())
        val backgroundInt = themeHelper.parseColorOrNull(rootNode.path("background_color").asText())
        view.setImageDrawable(CheckmarkTintDrawable(colorInt, backgroundInt))
    }

    /**
     * Deferred test for a ThemeSelector, evaluated each time isMatched is called.
     */
    fun interface Condition {
        fun check(): Boolean
    }

    /**
     * State suffixes read as sibling keys, such as "_selected" beside background_color.
     * ThemeSelector.fromKey does not recognise them, so they survive variant resolution.
     */
    enum class SpecificThemeSelector(@JvmField var suffix: String) {
        Disabled("_disabled"),
        Highlighted("_highlighted"),
        Selected("_selected"),
        Secondary("_secondary"),
        Placeholder("_placeholder")
    }

    /**
     * Device selectors allowed in variant keys. "_android" always matches and "_ios" never does,
     * so iOS blocks are dropped. The others read the current configuration or the tablet check
     * each time they are evaluated.
     */
    enum class ThemeSelector(private val suffix: String, private val condition: Condition) {
        Android("_android", Condition { true }),
        iOS("_ios", Condition { false }),
        Landscape("_landscape", Condition { context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE }),
        Phone("_phone", Condition { !context.isTablet() }),
        Portrait("_portrait", Condition { context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT }),
        Tablet("_tablet", Condition { context.isTablet() });

        /**
         * Any exception thrown by a condition counts as no match.
         */
        fun isMatched(): Boolean = try {
            condition.check()
        } catch (exception: Exception) {
            false
        }

        companion object {
            /**
             * Splits a key that starts with "_" into selectors, lowercasing the parts with the
             * default locale. "_Tablet_landscape" splits into "", "Tablet" and "landscape", which
             * become "_", "_tablet" and "_landscape"; "_" matches nothing, leaving [Tablet,
             * Landscape]. Unknown parts are skipped, so "_tablet_foo" acts as "_tablet". Keys
             * without a leading "_" give an empty list.
             */
            @JvmStatic fun fromKey(key: String?): List<ThemeSelector> {
                val values = mutableListOf<ThemeSelector>()

                if (key != null && key.startsWith("_")) {
                    key.split("_").map { "_${it.lowercase(Locale.getDefault())}" }.forEach { suffix ->
                        val selector = fromSuffix(suffix)

                        if (selector != null) values.add(selector)
                    }
                }

                return values
            }

            /**
             * Exact match against a selector's suffix; returns null when none matches.
             */
            private fun fromSuffix(suffix: String): ThemeSelector? {
                return values().find { selector -> selector.suffix == suffix }
            }
        }
    }
}
