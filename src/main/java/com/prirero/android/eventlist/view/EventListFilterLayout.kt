/*
 * Builds a row of themed text buttons, one per filter type, and keeps exactly one of them
 * selected. Every constructor runs setUp, which creates the buttons, hides the testing button,
 * selects ALL and sets padding. Clicks then go through the shared click listener, which records
 * selectedFilter, restyles the buttons through updateSelection and notifies the registered
 * FilterListener. The selected look comes from each view's selected state driving its color and
 * drawable state lists. A small holder for an intent's uri, action and MIME type, with a readable
 * toString, sits alongside.
 */
package com.prirero.android.eventlist.view

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.reckitt.eventapp.R
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.EventTheme
import androidx.core.view.ViewCompat as AccessibilityHelper
import shared.ColorResolver
import internal.TrHelper

class EventListFilterLayout : LinearLayout {

    private var listener: FilterListener? = null

    private var filterButtons: ArrayList<TextView>? = null
    private var selectedFilter: FilterType? = null

    private var clickListener = FilterClickListener()

    private inner class FilterClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // Each button's tag is its FilterType, set in addFilterButton, and this cast depends
            // on it.
            val type = view.tag as FilterType

            // Ignore the click if already selected
            if (selectedFilter === type) {
                return
            }

            selectedFilter = type
            updateSelection()
            // The listener hears about a change only after the visuals are updated, and is skipped
            // when none is set.
            listener?.onFilterSelected(type)
        }
    }

    fun interface FilterListener {
        fun onFilterSelected(type: FilterType)
    }

    enum class FilterType {
        ALL, TESTING, ONGOING, FUTURE, PAST
    }

    constructor(context: Context) : super(context) {
        setUp()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        setUp()
    }

    constructor(context: Context, attributeSet: AttributeSet?, style: Int) : super(
        context,
        attributeSet,
        style
    ) {
        setUp()
    }

    fun setListener(listener: FilterListener?) {
        this.listener = listener

    }

    private fun setUp() {

        // The buttons created below capture this listener instance, so it must be assigned before
        // addFilterButtons runs.
        clickListener = FilterClickListener()

        // Styling reads the theme current at construction, and nothing here reapplies it to
        // existing buttons later.
        addFilterButtons(ThemeHelper.getInstance().currentTheme)

        // Remove the testing button
        findViewWithTag<View>(FilterType.TESTING)?.visibility = View.GONE

        // This initial selection of ALL does not call the listener, which cannot have been set yet
        // during construction.
        selectedFilter = FilterType.ALL
        updateSelection()

        gravity = Gravity.CENTER_VERTICAL

        // Sixteen dp is converted to pixels with the system density, so a density of 2.0 gives 32
        // px of left padding.
        val padding = (16 * Resources.getSystem().displayMetrics.density).toInt()
        setPadding(padding, 0, 0, 0)
    }

    private fun addFilterButtons(theme: EventTheme) {

        filterButtons = ArrayList()

        addFilterButton(FilterType.ALL, "eventslist.filters.all", theme)
        addFilterButton(FilterType.TESTING, "eventslist.filters.testing", theme)
        addFilterButton(FilterType.ONGOING, "eventslist.filters.ongoing", theme)
        addFilterButton(FilterType.FUTURE, "eventslist.filters.future", theme)
        addFilterButton(FilterType.PAST, "eventslist.filters.past", theme)
    }

    private fun addFilterButton(type: FilterType, key: String, theme: EventTheme) {

        val button = TextView(context).apply {
            isAllCaps = false
            val title = TrHelper.getInstance().translate(key)
            text = title
            contentDescription = title
            tag = type
            setOnClickListener(clickListener)

            val buttonTitleFontColor =
                theme.activationScreens.path("button").path("title").path("font_color").asText()

            val fontColor = ThemeHelper.getInstance().colorOrDefault(buttonTitleFontColor, Color.WHITE)
            // The selected state is tried first, and the empty set matches every other state, so
            // unselected text uses light grey.
            val textStates = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())
            val textColors = intArrayOf(
                fontColor,
                ColorResolver.getColor(context, R.color.light_grey_text)
            )
            setTextColor(ColorStateList(textStates, textColors))

            // Add a state list drawable for handling backgrounds
            val drawable = StateListDrawable()
            // The theme's selectableItemBackground becomes the unselected background, and the
            // typed array is recycled right after the read.
            val attrs = intArrayOf(android.R.attr.selectableItemBackground)
            val ta = context.obtainStyledAttributes(attrs)
            val selectableDrawable = ta.getDrawable(0)
            ta.recycle()

            val buttonBackgroundColor =
                theme.activationScreens.path("button").path("background_color")

            val color = ThemeHelper.getInstance().colorOrDefault(
                buttonBackgroundColor.asText(),
                ColorResolver.getColor(context, R.color.event_list_selected)
            )
            val activeDrawable = context.resources.getDrawable(R.drawable.background_event_list_filter_button_selected)
            // SRC_ATOP tints the selected drawable with the theme color while keeping the
            // drawable's own shape.
            activeDrawable.setColorFilter(
                color,
                PorterDuff.Mode.SRC_ATOP
            )
            drawable.addState(intArrayOf(android.R.attr.state_selected), activeDrawable)
            // The wildcard state is added last, so it only catches states that are not selected.
            drawable.addState(StateSet.WILD_CARD, selectableDrawable)
            drawable.setExitFadeDuration(200)

            background = drawable
            elevation = 0F
            AccessibilityHelper.setZ(this, 0F)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)

            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            // Ten dp of spacing follows each button, converted to pixels with the system display
            // density.
            params.rightMargin = (10 * Resources.getSystem().displayMetrics.density).toInt()
            layoutParams = params
        }

        addView(button)
        filterButtons!!.add(button)
    }

    private fun updateSelection() {
        // Tags are compared by identity, which works because each enum constant is a single
        // instance.
        for (button in filterButtons!!) {
            button.isSelected = button.tag === selectedFilter
        }
    }

    /**
     * Holds an intent's data uri, action and MIME type, and only the Intent constructor is public.
     */
    class DeepLinkRequest private constructor(
        @JvmField var uri: Uri?,
        @JvmField var action: String?,
        @JvmField var mimeType: String?
    ) {

        private constructor() : this(null, null, null)

        constructor(intent: Intent) : this(intent.data, intent.action, intent.type)

        override fun toString(): String {
            // Only non-null fields are printed, so an action of VIEW alone gives
            // "NavDeepLinkRequest{ action=VIEW }".
            val sb = StringBuilder()
            sb.append("NavDeepLinkRequest")
            sb.append("{")
            if (uri != null) {
                sb.append(" uri=")
                sb.append(uri.toString())
            }
            if (action != null) {
                sb.append(" action=")
                sb.append(action)
            }
            if (mimeType != null) {
                sb.append(" mimetype=")
                sb.append(mimeType)
            }
            sb.append(" }")
            return sb.toString()
        }
    }
}
