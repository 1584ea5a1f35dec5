package o

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The sync screen's horizontal progress bar (fragment_sync's activation_horizontal_progress), running until the sync ends. */
class HorizontalProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {
    init {
        isIndeterminate = true
    }
}
