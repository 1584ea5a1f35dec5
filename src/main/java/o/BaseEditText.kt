package o

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Declared nowhere in the first commit; written from its subclasses (`BackspaceEditText`,
 * `FloatingHintEditText`, `NumberedEditText`): the app's text field base, AppCompat's edit text
 * with the three view constructors they call.
 */
open class BaseEditText : AppCompatEditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
}
