/*
 * A base element plus text; data equality covers all four properties.
 */
package o

import com.prirero.android.models.AppScriptInfo

internal data class TextElement(
  override val id: String,
  override val action: AppScriptInfo?,
  val textConfig: TextConfig,
  val text: String
) : BaseElement(id, action, textConfig)
