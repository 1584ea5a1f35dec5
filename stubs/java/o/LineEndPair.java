/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) pair of line ends (start, end), under the name
 * o/LineAnnotationBase and its polyline and polygon annotations give it.
 */
package o;

public class LineEndPair<S, E> {
    public final S start;
    public final E end;

    public LineEndPair(S start, E end) {
        this.start = start;
        this.end = end;
    }

    public static <S, E> LineEndPair<S, E> of(S start, E end) {
        return new LineEndPair<>(start, end);
    }
}
