package o

/** The holder whose items ZoomableViewSupport keeps; nothing reads an item's members. */
class HorizontalMargins {
    class Item
}
