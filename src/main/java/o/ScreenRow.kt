package o

/** Declared nowhere in the first commit; written from `o/ItemListLambda`: a row of the list screen. */
sealed class ScreenRow {
    /** A row whose value is picked from a menu of [options] (each option is its own id). */
    class Options(val options: List<String>) : ScreenRow()
}
