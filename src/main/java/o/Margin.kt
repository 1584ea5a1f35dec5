/*
 * Holds layout settings for card elements as immutable values compared field by field. Margin
 * carries four integer insets. EmptyConfig is one shared divider setting whose insets are all
 * zero. MediaTextConfig gathers the text, color, size, line-count and style of a title, subtitle
 * and side title, plus an image's source, size, corner radius and shape, and passes its margin up
 * to ElementConfig. Each class's equals, hashCode and toString cover every stored property,
 * including the private style types, so two configs built from the same values are interchangeable
 * as map keys or in diffing.
 */
package o

import com.prirero.android.cardblock.elements.CardElementShape
import com.prirero.android.cardblock.elements.text.TextElementStyleType
import com.prirero.android.models.AppScriptInfo

class Margin {

  /**
   * Any argument left out is 0, so Margin() has no inset on any side, and two such instances are
   * equal and hash alike.
   */
  constructor(top: Int = 0, bottom: Int = 0, start: Int = 0, end: Int = 0) {
    this.top = top
    this.bottom = bottom
    this.start = start
    this.end = end
  }
  val top: Int
  val bottom: Int
  val start: Int
  val end: Int

  /**
   * Compares the four insets one by one and returns false at the first mismatch, so equality
   * depends only on values, never on identity.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Margin) return false

    if (top != other.top) return false
    if (bottom != other.bottom) return false
    if (start != other.start) return false
    if (end != other.end) return false

    return true
  }

  /**
   * Folds the insets in the same order that equals checks them, multiplying by 31 each time, e.g.
   * Margin(1, 2, 3, 4) gives 1, then 33, then 1026, then 31810; large insets wrap around silently
   * in Int arithmetic.
   */
  override fun hashCode(): Int {
    var result = top
    result = 31 * result + bottom
    result = 31 * result + start
    result = 31 * result + end
    return result
  }

  override fun toString(): String {
    return "Margin(top=$top, bottom=$bottom, start=$start, end=$end)"
  }
}

/**
 * A single shared instance that is both a DividerConfig with a zero Margin and a
 * VitalFrameCallback.
 */
object EmptyConfig : DividerConfig(Margin()), VitalFrameCallback

/**
 * A null text, subtitle, sideTitle, sideTitleAction or imageSrc leaves that slot empty, and color
 * strings default to "". The three style types are private, so outside this class they surface
 * only through equals, hashCode and toString.
 */
class MediaTextConfig(

  val text: String? = null,
  val titleColor: String = "",
  val titleFontSize: Int = 0,
  private val titleStyleType: TextElementStyleType,

  val titleMaxNumOfLines: Int = 0,
  val subtitle: String? = null,
  val subtitleColor: String = "",
  val subtitleFontSize: Int = 0,
  val subtitleMaxNumOfLines: Int = 0,
  private val subtitleStyleType: TextElementStyleType,

  val sideTitle: String? = null,
  val sideTitleColor: String = "",
  val sideTitleFontSize: Int = 0,
  private val sideTitleStyleType: TextElementStyleType,

  val sideTitleAction: AppScriptInfo? = null,

  val imageSrc: String? = null,
  val imageWidth: Int = 0,
  val imageHeight: Int = 0,
  val imageCornerRadius: Int = 0,
  val imageShape: CardElementShape,
  override val margin: Margin = Margin()
) : ElementConfig(
  margin) {


  companion object {
    /**
     * regularStyle and defaultStyle hold the same NORMAL value, so choosing between them changes
     * nothing.
     */
    val regularStyle = TextElementStyleType.NORMAL
    val boldStyle = TextElementStyleType.BOLD
    val defaultStyle = TextElementStyleType.NORMAL
  }


  /**
   * Checks every constructor property, private style types included, and compares margin through
   * Margin.equals, so configs that differ only in style are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MediaTextConfig) return false

    if (text != other.text) return false
    if (titleColor != other.titleColor) return false
    if (titleFontSize != other.titleFontSize) return false
    if (titleStyleType != other.titleStyleType) return false
    if (titleMaxNumOfLines != other.titleMaxNumOfLines) return false
    if (subtitle != other.subtitle) return false
    if (subtitleColor != other.subtitleColor) return false
    if (subtitleFontSize != other.subtitleFontSize) return false
    if (subtitleMaxNumOfLines != other.subtitleMaxNumOfLines) return false
    if (subtitleStyleType != other.subtitleStyleType) return false
    if (sideTitle != other.sideTitle) return false
    if (sideTitleColor != other.sideTitleColor) return false
    if (sideTitleFontSize != other.sideTitleFontSize) return false
    if (sideTitleStyleType != other.sideTitleStyleType) return false
    if (sideTitleAction != other.sideTitleAction) return false
    if (imageSrc != other.imageSrc) return false
    if (imageWidth != other.imageWidth) return false
    if (imageHeight != other.imageHeight) return false
    if (imageCornerRadius != other.imageCornerRadius) return false
    if (imageShape != other.imageShape) return false
    if (margin != other.margin) return false

    return true
  }

  override fun hashCode(): Int {
    // A null nullable field adds 0, and the fields are folded in the same order that equals uses,
    // so equal configs always get equal hashes.
    var result = text?.hashCode() ?: 0
    result = 31 * result + titleColor.hashCode()
    result = 31 * result + titleFontSize
    result = 31 * result + titleStyleType.hashCode()
    result = 31 * result + titleMaxNumOfLines
    result = 31 * result + (subtitle?.hashCode() ?: 0)
    result = 31 * result + subtitleColor.hashCode()
    result = 31 * result + subtitleFontSize
    result = 31 * result + subtitleMaxNumOfLines
    result = 31 * result + subtitleStyleType.hashCode()
    result = 31 * result + (sideTitle?.hashCode() ?: 0)
    result = 31 * result + sideTitleColor.hashCode()
    result = 31 * result + sideTitleFontSize
    result = 31 * result + sideTitleStyleType.hashCode()
    result = 31 * result + (sideTitleAction?.hashCode() ?: 0)
    result = 31 * result + (imageSrc?.hashCode() ?: 0)
    result = 31 * result + imageWidth
    result = 31 * result + imageHeight
    result = 31 * result + imageCornerRadius
    result = 31 * result + imageShape.hashCode()
    result = 31 * result + margin.hashCode()
    return result
  }

  override fun toString(): String {
    // The text property appears under the label "title=", not "text=".
    return "MediaTextConfig(" +
      "title=$text, " +
      "titleColor=$titleColor, " +
      "titleFontSize=$titleFontSize, " +
      "titleStyleType=$titleStyleType, " +
      "titleMaxNumOfLines=$titleMaxNumOfLines, " +
      "subtitle=$subtitle, " +
      "subtitleColor=$subtitleColor, " +
      "subtitleFontSize=$subtitleFontSize, " +
      "subtitleMaxNumOfLines=$subtitleMaxNumOfLines, " +
      "subtitleStyleType=$subtitleStyleType, " +
      "sideTitle=$sideTitle, " +
      "sideTitleColor=$sideTitleColor, " +
      "sideTitleFontSize=$sideTitleFontSize, " +
      "sideTitleStyleType=$sideTitleStyleType, " +
      "sideTitleAction=$sideTitleAction, " +
      "imageSrc=$imageSrc, " +
      "imageWidth=$imageWidth, " +
      "imageHeight=$imageHeight, " +
      "imageCornerRadius=$imageCornerRadius, " +
      "imageShape=$imageShape, " +
      "margin=$margin)"
  }


}
