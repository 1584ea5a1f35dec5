package widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The row above a note naming the document it belongs to (fragment_note, FragmentNoteBinding):
 * NoteNavUi shows or hides it and opens the parent when it is clicked.
 */
class NoteParent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs)
