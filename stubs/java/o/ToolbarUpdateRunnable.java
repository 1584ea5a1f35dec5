/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the renderer's posted step of o/AnnotationCreationToolbar's
 * prepareMenuItems, run once the prepared items are shown: their colour and thickness indicators are applied again.
 */
package o;

public final class ToolbarUpdateRunnable implements Runnable {
    private final AnnotationCreationToolbar toolbar;

    public ToolbarUpdateRunnable(AnnotationCreationToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void run() {
        toolbar.applyColors(toolbar.getMenuItems());
    }
}
