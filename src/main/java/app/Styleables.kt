package app

/**
 * Attribute arrays for obtainStyledAttributes; each is the generated styleable array, whose
 * order (icon, iconColor, dividerColor, text, textColor for IconTextRow) the callers' indices use.
 */
object Styleables {
    object IconTextRow {
        @JvmField
        val ATTRS: IntArray = com.reckitt.eventapp.R.styleable.IconTextRow
    }

    object FilterChip {
        @JvmField
        val ATTRS: IntArray = com.reckitt.eventapp.R.styleable.FilterChip
    }

    object AnnotationToolbar {
        @JvmField
        val ATTRS: IntArray = com.reckitt.eventapp.R.styleable.AnnotationToolbar
    }
}
