/*
 * Holds a supplementary text, icon URL and action with a random id, and passes id and action up to
 * ActionItem so itemAction and itemId return them. Equality and hashing include the id, so two
 * items built from the same values are never equal.
 */
package o

import com.prirero.android.models.AppScriptInfo

import java.util.UUID

class Supplementary private constructor(
  val supplementaryText: String?,
  val supplementaryIconUrl: String?,
  override val action: AppScriptInfo?,
  override val id: String
) : ActionItem(id, action) {
  /**
   * Stores scriptLabel as supplementaryText and scriptUrl as supplementaryIconUrl, and gives the
   * item a fresh random UUID.
   */
  constructor(
    scriptLabel: String?,
    scriptUrl: String?,
    appscriptInfo: AppScriptInfo?
  ) : this(scriptLabel, scriptUrl, appscriptInfo, UUID.randomUUID().toString())

  override fun itemAction(): AppScriptInfo? = action

  override fun itemId(): String = id

  /**
   * Checks text, icon URL, action and the random id, so only items sharing an id can be equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Supplementary) return false
    if (supplementaryText != other.supplementaryText) return false
    if (supplementaryIconUrl != other.supplementaryIconUrl) return false
    if (action != other.action) return false
    if (id != other.id) return false
    return true
  }

  /**
   * Combines the same four fields as equals with a multiplier of 31, with null fields counting as
   * 0.
   */
  override fun hashCode(): Int {
    var result = supplementaryText?.hashCode()?:0
    result = 31 * result + (supplementaryIconUrl?.hashCode() ?: 0)
    result = 31 * result + (action?.hashCode()?:0)
    result = 31 * result + id.hashCode()
    return result
  }

  override fun toString(): String = "Supplementary(supplementaryText=$supplementaryText, " +
      "supplementaryIconUrl=$supplementaryIconUrl, action=$action, id=$id)"
}
