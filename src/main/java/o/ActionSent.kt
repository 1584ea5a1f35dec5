package o

import androidx.compose.ui.graphics.Color

/**
 * Declared nowhere in the first commit; written from its callers (`o/CloseIconContent`,
 * `o/CloseIconBackground`): the colours a sent item's controls are drawn in, each a packed colour
 * value; the close icon is tinted with the first. The source form of these bodies
 * (`o/CloseIconContent.2`, `o/QuestionListBuilder`) calls it `ColorPalette`: [colors], each a [Entry.color].
 * `o/SentResourceContent` draws its check box or radio button in [accentColor] when on, in the first colour when off.
 */
class ActionSent(@JvmField val items: List<Entry>, @JvmField val accentColor: Long) {
    val colors: List<Entry> get() = items

    class Entry(@JvmField val value: Long) {
        val color: Color get() = Color(value.toULong())
    }
}
