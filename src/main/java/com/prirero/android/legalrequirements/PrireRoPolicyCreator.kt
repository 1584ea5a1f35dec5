/*
 * Builds a vertical list of consent rows, one per LegalRequirement, each with a tinted checkbox
 * and a label whose link text opens that requirement's document. Ticking a checkbox, or tapping
 * its label, sets isAccepted on the requirement and then notifies the listener, so the listener
 * always sees the updated state. The checkbox tint is resolved once at construction. It comes from
 * the current theme's activation-screen button background, with a resource colour as fallback.
 * Link taps send PDF URLs to a PDF fragment and all other links to a PolicyDialog.
 */
package com.prirero.android.legalrequirements

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.reckitt.eventapp.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.policy.PolicyDialog
import com.prirero.android.pdf.loading.LoadPdfFragment
import com.prirero.android.pdf.loading.PDFDocument
import com.prirero.android.utils.RenderValues
import androidx.fragment.app.FragmentActivity
import common.ColorResolver
import common.ErrorLogger
import common.TemplateRenderer

@Suppress("TooManyFunctions")
class PrireRoPolicyCreator(
    val activity: FragmentActivity,
    private val prireRoPolicyCheckBoxListener: PrireRoPolicyCheckBoxListener
) {

    /**
     * Called after every checkbox state change, once isAccepted has already been written.
     */
    interface PrireRoPolicyCheckBoxListener {

        fun onPolicyCheckBoxClicked()
    }

    /**
     * Outer margins of the whole list in dp; they start at 0 and nothing here changes them.
     */
    private var PRIRERO_POLICY_TOP_MARGIN_DP = 0
    private var PRIRERO_POLICY_RIGHT_MARGIN_DP = 0
    private var PRIRERO_POLICY_BOTTOM_MARGIN_DP = 0
    private var PRIRERO_POLICY_LEFT_MARGIN_DP = 0
    private val PRIRERO_POLICY_TEXT_COLOR = "#FF4A4A4A"
    private val PRIRERO_POLICY_TEXT_SIZE_SP: Float = 12f
    private val PRIRERO_POLICY_LINK_COLOR = "#000000"
    private val PRIRERO_POLICY_FILLED_CHECKBOX_COLOR = "#fb4f15"
    private val PRIRERO_POLICY_BORDER_CHECKBOX_COLOR = "#FF9B9B9B"
    private val PRIRERO_POLICY_ROW_TOP_MARGIN_DP = 5
    private val PRIRERO_POLICY_ROW_BOTTOM_MARGIN_DP = 5

    private val themeHelper = ThemeHelper.getInstance()

    /**
     * When null, privacyCheckboxColor uses the fixed border and filled colours instead.
     */
    private var checkBoxColor: Int? = defaultCheckBoxColor()

    /**
     * Runs after the property initialiser above, so checkBoxColor keeps the resource default if
     * the theme lookup throws.
     */
    init {
        initCheckBoxColor()
    }

    private fun initCheckBoxColor() {
        try {
            // path() on a missing node does not throw, so an absent theme entry reaches
            // colorOrDefault along with the resource default rather than the catch block.
            checkBoxColor = themeHelper.colorOrDefault(
                ThemeHelper.getInstance().currentTheme.getActivationScreens()
                    .path("button")
                    .path("background_color")
                    .asText(),
                defaultCheckBoxColor()
            )
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }

    private fun defaultCheckBoxColor() =
        ColorResolver.resolve(activity, R.color.in_app_notif_main_button_background)

    /**
     * Rows are added in list order, and only the last row gets the 16 dp bottom margin. An empty
     * list returns the empty container.
     */
    fun createPrireRoPolicyView(legalRequirements: ArrayList<LegalRequirement>): View {
        val policyLayout = createPolicyLayout()

        legalRequirements.forEachIndexed { index, legalRequirement ->
            val isLastRow = legalRequirements.size - 1 == index
            val rowLayout = createPolicyRowLayout(isLastRow)

            val checkbox = createPolicyCheckbox(legalRequirement, checkBoxColor)
            rowLayout.addView(checkbox)
            val policyTextView: TextView = createPolicyText(legalRequirement, checkbox)
            rowLayout.addView(policyTextView)

            policyLayout.addView(rowLayout)
        }

        return policyLayout
    }

    private fun createPolicyLayout(): LinearLayout {
        val checkboxLayout = LinearLayout(activity)
        checkboxLayout.orientation = LinearLayout.VERTICAL
        checkboxLayout.id = R.id.spp_main_layout
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        // Each dp value is multiplied by the system display density and truncated to whole pixels.
        params.setMargins((PRIRERO_POLICY_LEFT_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(),
                (PRIRERO_POLICY_TOP_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(),
                (PRIRERO_POLICY_RIGHT_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(),
                (PRIRERO_POLICY_BOTTOM_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt())
        checkboxLayout.layoutParams = params
        return checkboxLayout
    }

    private fun createPolicyRowLayout(isLastRow: Boolean): LinearLayout {
        val rowLayout = LinearLayout(activity)
        rowLayout.orientation = LinearLayout.HORIZONTAL
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        if (isLastRow) {
            // With a density of 2.75, the 5 dp top margin becomes 13.75 and truncates to 13 px,
            // and the 16 dp bottom margin becomes exactly 44 px.
            params.setMargins(0, (PRIRERO_POLICY_ROW_TOP_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(),
                    0, (16 * Resources.getSystem().displayMetrics.density).toInt())
        } else {
            params.setMargins(0, (PRIRERO_POLICY_ROW_TOP_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(),
                    0, (PRIRERO_POLICY_ROW_BOTTOM_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt())
        }
        rowLayout.layoutParams = params
        return rowLayout
    }

    private fun createPolicyCheckbox(legalRequirement: LegalRequirement, checkBoxColor: Int?): CheckBox {
        //create checkBox
        val checkBox = CheckBox(activity)
        // Every row's checkbox gets this same id, as does every label, so findViewById on the
        // container finds only the first row's view.
        checkBox.id = R.id.spp_checkbox
        checkBox.buttonTintList = privacyCheckboxColor(checkBoxColor)

        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        checkBox.layoutParams = params
        checkBox.gravity = Gravity.CENTER_VERTICAL

        // Fires for user taps and also for the label's programmatic toggle, so both paths update
        // the requirement and the listener.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            legalRequirement.isAccepted = isChecked
            prireRoPolicyCheckBoxListener.onPolicyCheckBoxClicked()
        }

        return checkBox
    }

    private fun privacyCheckboxColor(checkBoxColor: Int?): ColorStateList {
        // A negative attribute means that state must be absent. ColorStateList uses the first
        // matching row, so the disabled case is checked first.
        val states = arrayOf(intArrayOf(-android.R.attr.state_enabled),  // disabled
                intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked),  // unchecked
                intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked)   // checked
        )

        // A theme colour tints all three states alike; without one, disabled and unchecked use the
        // border colour and checked uses the filled colour.
        val colors = if (checkBoxColor != null) {
            intArrayOf(checkBoxColor,
                    checkBoxColor,
                    checkBoxColor)
        } else {
            intArrayOf(Color.parseColor(PRIRERO_POLICY_BORDER_CHECKBOX_COLOR),
                    Color.parseColor(PRIRERO_POLICY_BORDER_CHECKBOX_COLOR),
                    Color.parseColor(PRIRERO_POLICY_FILLED_CHECKBOX_COLOR)
            )
        }
        return ColorStateList(states, colors)
    }

    private fun createPolicyText(legalRequirement: LegalRequirement, checkBox: CheckBox): TextView {
        //create text for our checkbox
        val textView = TextView(activity)
        textView.id = R.id.spp_text_view
        // Applies 5 dp of horizontal padding on each side, with none at the top or bottom.
        textView.setPadding((5 * Resources.getSystem().displayMetrics.density).toInt(),
                (0 * Resources.getSystem().displayMetrics.density).toInt(),
                (5 * Resources.getSystem().displayMetrics.density).toInt(), 0)
        textView.setTextColor(Color.parseColor(PRIRERO_POLICY_TEXT_COLOR))
        textView.setLinkTextColor(Color.parseColor(PRIRERO_POLICY_LINK_COLOR))
        textView.textSize = PRIRERO_POLICY_TEXT_SIZE_SP
        // The label is a mustache template. Rewriting {{link}} to the triple-brace form inserts
        // linkLabel unescaped, so "Accept {{link}}" with "Terms & Conditions" renders with a
        // literal ampersand rather than an HTML entity.
        val htmlVersionOfSpannedLegal = fillTemplateWithLinkValue(
                preventMustacheTemplateHtmlEncoding(legalRequirement.label),
                legalRequirement.linkLabel
        )

        textView.text = htmlVersionOfSpannedLegal
        // Screen readers get the rendered string, before any span is added.
        textView.contentDescription = htmlVersionOfSpannedLegal
        val linearLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        linearLayoutParams.gravity = Gravity.FILL
        textView.layoutParams = linearLayoutParams
        textView.isClickable = true
        // Flipping isChecked here triggers the checked-change listener, which records acceptance
        // and notifies the callback.
        textView.setOnClickListener {
            checkBox.isChecked = !checkBox.isChecked
        }

        // makeLinkEventually sets this again when it finds the link, and it is needed there for
        // ClickableSpan taps to register.
        textView.movementMethod = LinkMovementMethod.getInstance()

        makeTextClickable(textView, legalRequirement)
        return textView
    }

    private fun preventMustacheTemplateHtmlEncoding(mustacheTemplate: String): String =
            mustacheTemplate.replace("{{link}}", "{{{link}}}")

    private fun fillTemplateWithLinkValue(template: String, value: String): String {
        val values = HashMap<String, String>()
        values["link"] = value
        return TemplateRenderer.render(template, RenderValues(values))
    }

    private fun makeTextClickable(textView: TextView, legalRequirement: LegalRequirement) {

        val individualClick = object : PolicyClickableSpan() {
            override fun onClick(widget: View) {
                openPolicyLink(legalRequirement)
            }
        }
        // The clickable span covers the first occurrence of linkLabel in the rendered label.
        val policyLink: String = legalRequirement.linkLabel
        makeLinkEventually(textView, policyLink, individualClick)
    }

    private fun makeLinkEventually(textView: TextView, link: String, span: ClickableSpan) {
        val ssText = SpannableString(textView.text)
        // indexOf is case-sensitive and takes the first match, so if the label text also appears
        // earlier in the sentence, that earlier occurrence becomes the link.
        val startIndexOfLink = textView.text.toString().indexOf(link)
        if (startIndexOfLink == -1) {
            // The link can't be found in the text.
            // It could have been hidden in the template
            return
        }
        // The span runs from start to start plus length: for "Terms" found at index 7, characters
        // 7 to 11 become clickable (end index 12 exclusive).
        ssText.setSpan(span, startIndexOfLink, startIndexOfLink + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        //enable link in the textView
        textView.movementMethod = LinkMovementMethod.getInstance()
        //set the link text in the TextView
        textView.setText(ssText, TextView.BufferType.SPANNABLE)
    }

    fun openPolicyLink(legalRequirement: LegalRequirement) {
        // The ".pdf" check is case-sensitive. PDF links open in the PDF fragment only when the
        // activity is a PrireRoActivity; otherwise the tap does nothing.
        if (legalRequirement.link?.endsWith(".pdf") == true) {
            val policyActivity = activity as? PrireRoActivity
            // The PDF fragment is opened in the fragment_pdf_loading container with a PDFDocument
            // built from the requirement's id, link and text.
            policyActivity?.fragmentOpener?.open(
                    R.id.fragment_pdf_loading,
                    LoadPdfFragment.newInstance(
                            null,
                            PDFDocument(
                                    legalRequirement.id,
                                    legalRequirement.link,
                                    legalRequirement.text
                            )
                    ),
                    null,
                    null
            )
        } else {
            // Any link not ending in lowercase ".pdf" goes here, with linkLabel as the dialog
            // title.
            openPolicyDialog(legalRequirement.linkLabel, legalRequirement.text, legalRequirement.link)
        }
    }

    /**
     * Values travel in the fragment's arguments Bundle rather than a constructor, so the system
     * keeps them if it recreates the dialog. The dialog is shown under the tag "policy_dialog".
     */
    private fun openPolicyDialog(title: String, text: String, url: String) {
        val policyDialog = PolicyDialog()
        val arguments = Bundle()
        arguments.putString("title_policy_arg", title)
        arguments.putString("text_policy_arg", text)
        arguments.putString("url_policy_arg", url)
        policyDialog.arguments = arguments
        policyDialog.show(activity.supportFragmentManager, "policy_dialog")
    }
}
