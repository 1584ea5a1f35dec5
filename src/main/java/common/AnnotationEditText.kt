package common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The text field of the annotation dialogs (NewAnnotationDialog, EditAnnotationDialog). */
open class AnnotationEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
