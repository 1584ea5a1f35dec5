package o

import com.pspdfkit.ui.PdfReaderView

class PdfReaderRunnable(private val view: PdfReaderView) : Task {
    /**
     * The task holds the reader view and acts on it only when run.
     */
    override fun run() {
        view.read.c()
    }
}
