package o

/** The text row of the API ("text_row"). */
open class TextRowApiInflater : BaseRowInflater()
