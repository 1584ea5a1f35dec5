/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the note hinter's look as o/NoteIconDrawable
 * reads it: the icon's own size or a given one, its tint and alpha.
 */
package o;

public class AnnotationNoteHinterThemeConfiguration {
    public final boolean useIntrinsicSize;
    public final int width;
    public final int height;
    public final int color;
    public final int alpha;

    public AnnotationNoteHinterThemeConfiguration(boolean useIntrinsicSize, int width, int height, int color, int alpha) {
        this.useIntrinsicSize = useIntrinsicSize;
        this.width = width;
        this.height = height;
        this.color = color;
        this.alpha = alpha;
    }
}
