package shared

/** The items of the side menu's new profile row (see `SpotManNewProfileRow6Action`). */
object ProfileRowItems {
    /** One item and the value its constraint block hands on. */
    class Item(val value: Any?)
}
