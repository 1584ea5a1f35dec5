package o

/** Works out the text row of the API ("text_row") from its templates. */
open class TextRowApiRenderer : BaseRowInflater()
