/*
 * A Task whose run calls c() on the given reader view's read member.
 */
package o

import com.pspdfkit.ui.PdfReaderView
import o.PendingTask as Task

class PdfReaderRunnable(private val view: PdfReaderView) : Task {
    override fun run() {
        view.read.c()
    }
}
