package widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * The participants field of the new-meeting screen (fragment_newmeeting_nav,
 * FragmentNewmeetingNavBinding): a text field that drops down suggestions from its adapter.
 */
class AutoCompleteEdit @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatAutoCompleteTextView(context, attrs)
