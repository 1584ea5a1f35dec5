package shared

/** A source of rows; its reader is what a row list task carries (RowListTask), which calls nothing on it. */
interface RowSource {
    interface Reader
}
