// Stand-in for androidx.constraintlayout:constraintlayout-compose (not served by the registry; a layout
// engine): ConstraintLayout with only the members the project calls (qna/OnAction's question list). It
// solves no constraints: its children stand one under the other in the order they are given, as wide as
// the layout allows, and a child whose height is Dimension.fillToConstraints takes the height the others
// leave. That is the vertical chain the project draws (a list with a pinned item under it).
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ConstraintLayout(modifier: Modifier = Modifier, content: @Composable ConstraintLayoutScope.() -> Unit) {
    val scope = remember { ConstraintLayoutScope() }
    Layout(content = { scope.content() }, modifier = modifier) { measurables, constraints ->
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val fills = measurables.map { (it.parentData as? ConstrainedData)?.fillHeight == true }
        val fixed = measurables.mapIndexed { i, m -> if (fills[i]) null else m.measure(loose.copy(maxHeight = Constraints.Infinity)) }
        val used = fixed.sumOf { it?.height ?: 0 }
        val left = if (constraints.hasBoundedHeight) (constraints.maxHeight - used).coerceAtLeast(0) else 0
        val placeables = measurables.mapIndexed { i, m -> fixed[i] ?: m.measure(loose.copy(minHeight = left, maxHeight = left)) }
        val width = (placeables.maxOfOrNull { it.width } ?: 0).coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = placeables.sumOf { it.height }.coerceIn(constraints.minHeight, constraints.maxHeight)
        layout(width, height) {
            var y = 0
            placeables.forEach { it.placeRelative(0, y); y += it.height }
        }
    }
}

class ConstraintLayoutScope {
    fun createRefs(): ConstrainedLayoutReferences = ConstrainedLayoutReferences()

    fun Modifier.constrainAs(ref: ConstrainedLayoutReference, constrainBlock: ConstrainScope.() -> Unit): Modifier =
        then(ConstrainedData(ConstrainScope(ref.id).apply(constrainBlock).height == Dimension.fillToConstraints))
}

class ConstrainedLayoutReferences {
    operator fun component1() = ConstrainedLayoutReference(1)
    operator fun component2() = ConstrainedLayoutReference(2)
}

class ConstrainedLayoutReference(val id: Any) {
    val top = HorizontalAnchor(id, 0)
    val bottom = HorizontalAnchor(id, 1)
}

class HorizontalAnchor(val id: Any, val side: Int)

/** A side of the constrained child; a link is taken as given (the children are stacked in order). */
class HorizontalAnchorable {
    @Suppress("UNUSED_PARAMETER")
    fun linkTo(anchor: HorizontalAnchor, margin: Dp = 0.dp, goneMargin: Dp = 0.dp) = Unit
}

class ConstrainScope(val id: Any) {
    val parent = ConstrainedLayoutReference("parent")
    val top = HorizontalAnchorable()
    val bottom = HorizontalAnchorable()
    var height: Dimension = Dimension.wrapContent
}

interface Dimension {
    companion object {
        val fillToConstraints: Dimension = object : Dimension {}
        val wrapContent: Dimension = object : Dimension {}
    }
}

private class ConstrainedData(val fillHeight: Boolean) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any = this@ConstrainedData
}
