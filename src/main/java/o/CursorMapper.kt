package o

/** Maps a query's cursor to a value (`CursorLongMapper` reads the next row's first column). */
class CursorMapper {
    fun interface Mapper {
        fun map(cursor: Any): Any
    }
}
