/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) placement of a hint drawn beside an annotation, under the
 * name app/ImageTypeReader gives it: the hint's horizontal offset from its anchor, in pixels.
 */
package app;

public class HandleSettings {
    public final int offsetX;

    public HandleSettings(int offsetX) {
        this.offsetX = offsetX;
    }
}
