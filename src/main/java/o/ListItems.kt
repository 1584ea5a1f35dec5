package o

/** The items of a checkable list; an [Item] is one of them (LogEventLogger.ItemState holds one with its checked state). */
class ListItems {
    class Item
}
