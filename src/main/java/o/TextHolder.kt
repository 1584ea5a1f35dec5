/*
 * A ValueHolder that stores nullable text, set directly or through updateText.
 */
package o

class TextHolder : ValueHolder() {
  @JvmField var text: String? = null

  fun updateText(text: String?) {
    this.text = text
  }
}
