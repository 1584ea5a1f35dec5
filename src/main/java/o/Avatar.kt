package o

import android.graphics.Color

/**
 * A person's avatar without a photo ([AvatarFactory]'s): a text (initials or a placeholder) centred on a
 * circle of one colour, made by [Builder].
 */
class Avatar private constructor(text: String, color: Int, textColor: Int, bold: Boolean) :
    InitialsDrawable(text, color, textColor, bold) {

    /** Configures the text ([configure] to [endConfig]: white unless [textColor] is given; [read] draws it bold), then [build]s. */
    class Builder {
        private var textColor = Color.WHITE
        private var bold = false

        fun configure(): Builder = this

        fun textColor(color: Int): Builder = apply { textColor = color }

        fun read(): Builder = apply { bold = true }

        fun endConfig(): Builder = this

        fun build(text: String, color: Int): Avatar = Avatar(text, color, textColor, bold)
    }
}
