/*
 * Holds a moderator button's label, image URL, selection flag and action, plus an id drawn at
 * random when the button is built. Because equals, hashCode and toString all include that id, two
 * buttons built with identical values through the public constructor still differ.
 */
package o

import com.prirero.android.models.AppScriptInfo

import java.util.UUID

class ModeratorButton private constructor(
  val label: String?,
  val imageUrl: String?,
  val isSelected: Boolean,
  val action: AppScriptInfo?,
  private val id: String
) {
  /**
   * Draws a fresh random UUID for each new button; the id cannot be passed in from outside.
   */
  constructor(
    label: String?,
    imageUrl: String?,
    isSelected: Boolean,
    action: AppScriptInfo?
  ) : this(label, imageUrl, isSelected, action, UUID.randomUUID().toString())

  /**
   * Compares every field including id, so a button equals another only if both share the same
   * random id.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ModeratorButton) return false
    if (label != other.label) return false
    if (imageUrl != other.imageUrl) return false
    if (isSelected != other.isSelected) return false
    if (action != other.action) return false
    if (id != other.id) return false
    return true
  }

  /**
   * Mixes each field with a multiplier of 31, counting null fields as 0 and isSelected as 1 or 0,
   * which keeps equal buttons hashing alike.
   */
  override fun hashCode(): Int {
    var result = label?.hashCode()?:0
    result = 31 * result + (imageUrl?.hashCode()?:0)
    result = 31 * result + (if (isSelected) 1 else 0)
    result = 31 * result + (action?.hashCode()?:0)
    result = 31 * result + id.hashCode()
    return result
  }

  override fun toString(): String =
      "ModeratorButton(label=$label, imageUrl=$imageUrl, isSelected=$isSelected, action=$action, id=$id)"
}
