package o

import androidx.compose.ui.unit.DpSize

object PointerScrollSelector : Function3<PdfPage, GroupComposer, Any?, PdfPage> {
    override fun invoke(p0: PdfPage, p1: GroupComposer, p2: Any?): PdfPage {
        // The start and end group calls must stay paired, whichever branch runs.
        p1.startGroup(1220403677)
        // Only when enforcement is on does it wrap with the current minimum size.
        val result = if (p1.current(MeasureStateHolder.minimumSizeEnforcement()) as Boolean) {
            val minimumSize = p1.current(SizeKeys.minimumSize()) as DpSize
            PointerScrollable(minimumSize)
        } else {
            PdfPage.Default
        }
        p1.endGroup()
        return result
    }
}
