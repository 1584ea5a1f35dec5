package widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * A text field of the new-meeting form (fragment_newmeeting_nav, FragmentNewmeetingNavBinding):
 * Material's field inside a TextInputLayout, which shows its hint.
 */
class TextInputEdit @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextInputEditText(context, attrs)
