/*
 * Draws the filled back-arrow icon, labelled with the style's back text, unless the changed bits
 * equal 2 and the composer allows skipping.
 */
package o

import androidx.compose.material.icons.Icons

internal class ButtonBarAction(private val style: TopBarStyle) : Function2<UiComposer, Int, Unit> {
  override fun invoke(composer: UiComposer, changed: Int) {
    if (((changed and 11) xor 2) != 0 || !composer.isSkipping()) {
      VectorIcon.render(ComposableBlocks.backArrow(Icons.Filled), style.backLabel, null, 0L, composer, 0, 12)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
