/*
 * Builds a text input from an inflated layout holding an AutoCompleteTextView, an optional tinted
 * icon, a divider, a hidden container and a progress bar. The init block reads styled attributes
 * into fields, pushes them into the child views and then installs a watcher; each setter later
 * updates both the field and its child view. The watcher compares the typed text against the last
 * text given through setText or the text attribute, and tells the listener only when that
 * comparison flips. Picker mode differs from the default only in showing the container at start.
 */
package com.prirero.android.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.reckitt.eventapp.R
import common.StyleableAttrs

class PrireRoEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Exposed as a plain field so Java callers reach the inner view and its drop-down settings
     * without a getter.
     */
    @JvmField
    val editText: AutoCompleteTextView
    private val icon: ImageView
    private val divider: View
    @JvmField
    val container: LinearLayout
    private val progressBar: ProgressBar

    /**
     * Baseline for the modified check; null is compared as an empty string.
     */
    private var text: String? = null
    private var hint: String? = null
    private var iconRes: Int = 0
    /**
     * Colours are packed ARGB ints; these defaults survive when the matching attribute is absent.
     */
    private var textColor: Int = -570425344
    private var hintColor: Int = -6579301
    private var iconColor: Int = -11908534
    private var dividerColor: Int = -1644826
    private var progressBarColor: Int = -307435
    private var maxLines: Int = 1
    private var focusableInTouch: Boolean = true
    private var imeOptions: Int = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_DONE
    private var inputType: Int = InputType.TYPE_CLASS_TEXT
    private var mode: Mode = Mode.EDIT_TEXT
    private var textState: TextState = TextState.UNCHANGED

    private var textStateListener: TextStateListener? = null

    init {
        inflate(context, R.layout.view_spot_me_edit_text, this)
        editText = findViewById(R.id.edit_text)
        icon = findViewById(R.id.icon)
        divider = findViewById(R.id.divider)
        container = findViewById(R.id.container)
        progressBar = findViewById(R.id.progressBar)

        // Indices below are positions in the prireRoEditText styleable array; an absent attribute
        // falls back to the current field value.
        val a = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.Styleable.prireRoEditText, 0, 0)

        try {
            text = a.getString(10)
            hint = a.getString(3)
            iconRes = a.getResourceId(5, 0)
            textColor = a.getColor(11, textColor)
            hintColor = a.getColor(4, hintColor)
            iconColor = a.getColor(6, iconColor)
            dividerColor = a.getColor(9, dividerColor)
            // A missing attribute leaves the literal fallback, so maxLines stays 1 and touch focus
            // stays on.
            maxLines = a.getInt(7, 1)
            focusableInTouch = a.getBoolean(2, true)
            imeOptions = a.getInt(1, imeOptions)
            inputType = a.getInt(0, inputType)

            // A value with no matching Mode, such as 5, makes find return null and the current
            // EDIT_TEXT mode is kept.
            if (a.hasValue(8)) {
                mode = a.getInt(8, 0).let { index ->
                    Mode.values().find { it.value == index }
                } ?: mode
            }
        } finally {
            // Recycling in finally releases the typed array even if a read throws.
            a.recycle()
        }

        // The text is set before the watcher exists, so the initial value raises no callback and
        // already matches the baseline.
        editText.setText(text)
        editText.setHint(hint)
        editText.setTextColor(textColor)
        editText.setHintTextColor(hintColor)
        editText.maxLines = maxLines
        editText.setFocusableInTouchMode(focusableInTouch)
        editText.imeOptions = imeOptions
        editText.inputType = inputType

        if (iconRes != 0) {
            icon.visibility = View.VISIBLE
            icon.setImageResource(iconRes)
            icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
        } else {
            icon.visibility = View.GONE
        }
        divider.setBackgroundColor(dividerColor)

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Example with baseline abc: typing d gives abcd, the state becomes MODIFIED and
            // onTextModified fires once; typing more fires nothing; deleting back to abc returns
            // to UNCHANGED and fires onTextUnmodified.
            override fun afterTextChanged(s: Editable) {
                when (textState) {
                    TextState.UNCHANGED -> if (s.toString() != (text ?: "")) {
                        textState = TextState.MODIFIED
                        textStateListener?.onTextModified()
                    }
                    TextState.MODIFIED -> if (s.toString() == (text ?: "")) {
                        textState = TextState.UNCHANGED
                        textStateListener?.onTextUnmodified()
                    }
                }
            }
        })

        progressBar.indeterminateTintList = ColorStateList.valueOf(progressBarColor)

        // By default the view is a plain EditText; in picker mode the container is shown
        if (mode == Mode.PICKER) {
            container.visibility = View.VISIBLE
        }
    }

    fun setText(text: String?) {
        // The baseline is stored before the view text changes, so the watcher run by setText sees
        // the new text as unmodified; the state is then forced to UNCHANGED and the listener is
        // told so even when nothing was modified.
        this.text = text
        editText.setText(text)
        textState = TextState.UNCHANGED
        textStateListener?.onTextUnmodified()
    }

    fun setHint(hint: String?) {
        this.hint = hint
        editText.setHint(hint)
    }

    fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
        editText.maxLines = maxLines
    }

    /**
     * The current tint is applied to a new icon.
     */
    fun setIconRes(iconRes: Int) {
        this.iconRes = iconRes
        if (iconRes != 0) {
            icon.visibility = View.VISIBLE
            icon.setImageResource(iconRes)
            icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
        } else {
            // Hiding keeps iconColor, so a later icon is tinted with it.
            icon.visibility = View.GONE
        }
    }

    fun setTextColor(color: Int) {
        textColor = color
        editText.setTextColor(color)
    }

    fun setHintColor(color: Int) {
        hintColor = color
        editText.setHintTextColor(color)
    }

    fun setIconColor(color: Int) {
        iconColor = color
        // The filter is applied even to a hidden icon, and the stored colour is reused by
        // setIconRes.
        icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    fun setDividerColor(color: Int) {
        dividerColor = color
        divider.setBackgroundColor(color)
    }

    fun setProgressBarColor(color: Int) {
        progressBarColor = color
        progressBar.indeterminateTintList = ColorStateList.valueOf(color)
    }

    fun setTextStateListener(textStateListener: TextStateListener) {
        // Only one listener is held; a new call replaces the old one.
        this.textStateListener = textStateListener
    }

    fun setDropDownAnchor(resId: Int) {
        editText.setDropDownAnchor(resId)
    }

    fun setAdapter(adapter: ArrayAdapter<out Any>?) {
        editText.setAdapter(adapter)
    }

    fun setThreshold(threshold: Int) {
        // Number of typed characters needed before the suggestion drop-down appears.
        editText.threshold = threshold
    }

    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener) {
        editText.onItemClickListener = listener
    }

    fun setContentDescription(description: String) {
        editText.contentDescription = description
    }

    fun setContainerVisibility(visibility: Int) {
        // Lets callers show or hide the container regardless of the mode set in XML.
        container.visibility = visibility
    }

    interface TextStateListener {
        fun onTextModified()
        fun onTextUnmodified()
    }

    enum class TextState {
        MODIFIED, UNCHANGED
    }

    /**
     * value is matched against the integer read from the mode attribute.
     */
    enum class Mode(val value: Int) {
        EDIT_TEXT(0),
        SUGGESTIONS(1),
        PICKER(2)
    }
}
