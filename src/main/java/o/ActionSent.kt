package o

/**
 * Declared nowhere in the first commit; written from its callers (`o/CloseIconContent`,
 * `o/CloseIconBackground`): the colours a sent item's controls are drawn in, each a packed colour
 * value; the close icon is tinted with the first.
 */
class ActionSent(@JvmField val items: List<Entry>) {
    class Entry(@JvmField val value: Long)
}
