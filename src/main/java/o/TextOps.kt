package o

/** Text helpers of the call items: a stable numeric id for a text (a participant's name). */
object TextOps {
    @JvmStatic
    fun idOf(text: String): Int = text.hashCode()
}
