package common;

import android.app.Activity;

import com.pspdfkit.document.processor.PdfProcessorTask;

/**
 * Stand-in for the PDF renderer's print manager (PSPDFKit, not served) under the name its print
 * activity calls: the renderer is not rebuilt, so no page is rendered and no print job starts;
 * print hands straight on to the activity's finish callback.
 */
public final class PrintLauncher {
    private PrintLauncher() {
    }

    public static void prepare() {
    }

    public static void print(Activity activity, PrintableDocument document, PrintConfiguration config,
                             PdfProcessorTask task, Runnable onFinished) {
        onFinished.run();
    }
}
