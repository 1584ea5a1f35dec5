/*
 * Models a piece of clickable text read from JSON and applies it to a Spannable as a bold,
 * tappable range. applyStyle attaches a LinkedTextSpan that carries an optional AppScriptInfo. A
 * tap copies that script's params, adds the label as "text", and hands the script to the app
 * script executor.
 */
package com.prirero.android.models

import android.graphics.Typeface
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.IOException
import java.io.Serializable
import common.ErrorReporter
import internal.ServiceLocator

/**
 * metadata has no default, so every generated constructor overload still requires it.
 */
data class LinkedText @JvmOverloads constructor(

    @JsonProperty(value = "text")
    var label: String = "",

    @JsonProperty(value = "metadata")
    var metadata: Any?,

    @JsonProperty(value = "index")
    var startIndex: Int = 0,

    @JsonProperty(value = "icon_url")
    var iconUrl: String = ""

) : Serializable {

    /**
     * The range comes from the startIndex argument, not the field. With startIndex 4 and label
     * "Open", both spans cover 4 to 8. Text typed at either edge stays outside them.
     */
    fun applyStyle(targetSpannable: Spannable, startIndex: Int, action: AppScriptInfo?) {
        val bss = StyleSpan(Typeface.BOLD) // Span to make text bold
        val linkedTextSpan = LinkedTextSpan(this) // Span to display as linked text
        linkedTextSpan.action = action
        targetSpannable.setSpan(linkedTextSpan, startIndex, startIndex + label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        targetSpannable.setSpan(bss, startIndex, startIndex + label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (javaClass != other.javaClass) return false

        other as LinkedText

        if (startIndex != other.startIndex) return false
        if (iconUrl != other.iconUrl) return false
        if (label != other.label) return false
        if (metadata != other.metadata) return false

        return true
    }

    /**
     * Uses the same four fields as equals, so equal objects get the same hash.
     */
    override fun hashCode(): Int = arrayOf(startIndex, iconUrl, label, metadata).contentHashCode()

    class LinkedTextSpan(val linkedText: LinkedText) : ClickableSpan() {
        var action: AppScriptInfo? = null

        override fun onClick(view: View) {
            action?.let {
                try {
                    val params = it.cloneParams()
                    params["text"] = linkedText.label
                    // Writes the copy back into the shared action, so each tap replaces "text"
                    // with this label.
                    it.params = params
                    ServiceLocator.appScriptsExecutor().executeAppScript(it)
                } catch (e: IOException) {
                    ErrorReporter.report(e)
                }
            }
        }


        // super applies the usual link styling first, so only the underline is turned off.
        override fun updateDrawState(ds: TextPaint) { // override updateDrawState
            super.updateDrawState(ds)
            ds.isUnderlineText = false // set to false to remove underline
        }
    }

    override fun toString(): String {
        return "LinkedText{iconUrl='$iconUrl', label='$label', metadata=$metadata, startIndex=$startIndex}"
    }

    companion object {
        private const val serialVersionUID = 5677583653529076755L
    }
}
