/*
 * Stand-in: the end of PSPDFKit's redaction panel expand animation (the PDF renderer, not served),
 * as o/ExpandClickListener names it. The click already set the panel's state; the stand-in has
 * nothing left to do when the animation ends.
 */
package o;

public final class ExpandEndAction implements Runnable {
    private final RedactionView panel;

    public ExpandEndAction(RedactionView panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
    }
}
