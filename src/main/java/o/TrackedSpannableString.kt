/*
 * Keeps its own record of each setSpan call with its start and end, alongside the spans stored by
 * SpannableString, so URL spans can later be read back as UrlRange values. removeSpan drops every
 * record that holds the removed span.
 */
package o

import android.text.SpannableString
import android.text.style.URLSpan

internal class TrackedSpannableString(source: CharSequence) : SpannableString(source) {

    private val spans = mutableListOf<TrackedSpan>()

    override fun removeSpan(span: Any?) {
        super.removeSpan(span)
        spans.removeAll { it.span == span }
    }

    override fun setSpan(span: Any?, start: Int, end: Int, flags: Int) {
        super.setSpan(span, start, end, flags)
        spans += TrackedSpan(span, start, end)
    }

    companion object {

        /**
         * Keeps only URLSpan records, in the order setSpan was called.
         */
        fun extractUrlRanges(tracked: TrackedSpannableString) = tracked.spans
            .filter { it.span is URLSpan }
            .map { UrlRange((it.span as URLSpan).url, it.start, it.end) }

    }

    inner class TrackedSpan(val span: Any?, val start: Int, val end: Int)

}
