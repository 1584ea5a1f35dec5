/*
 * Holds a context and two anchor providers, set either through the injected constructor or later
 * by assignment.
 */
package o

import android.content.Context
import androidx.compose.ui.layout.LayoutCoordinates

open class SelectionContainer : Margins.MarginsProvider {
  lateinit var context: Context
  lateinit var startAnchor: AnchorProvider
  lateinit var endAnchor: AnchorProvider

  /**
   * Leaves all three lateinit fields unset; reading one before assignment throws.
   */
  internal constructor() {}

  @InjectConstructor
  constructor(context: Context, startAnchor: AnchorProvider, endAnchor: AnchorProvider) {
    this.context = context
    this.startAnchor = startAnchor
    this.endAnchor = endAnchor
  }

  class SelectableItem(
    private val selectableId: Long,
    private val coordinatesCallback: () -> LayoutCoordinates?,
    private val layoutResultCallback: () -> FadeInCallback?
  )
}
