/*
 * Thin stand-in: Compose foundation's background modifier (internal to the served library) under
 * the name ErrorDialogHelper gives it: draws the shape in the colour behind the content, and shows
 * the Layout Inspector what the inspector callback records.
 */
package o

import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.platform.InspectableValue
import androidx.compose.ui.platform.ValueElement

class BackgroundModifier(
    private val color: Color,
    private val shape: Shape,
    private val inspectorInfo: (Inspectable.Info) -> Unit
) : DrawModifier, InspectableValue {

    override fun ContentDrawScope.draw() {
        drawOutline(shape.createOutline(size, layoutDirection, this), color)
        drawContent()
    }

    override val nameFallback: String
        get() = "background"

    override val inspectableElements: Sequence<ValueElement>
        get() = Inspectable.Info().also(inspectorInfo).attributes.list.asSequence()
}
