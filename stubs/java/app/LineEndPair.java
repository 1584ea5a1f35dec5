/*
 * Stand-in: the pair app/LineAnnotationImpl gives a line's two points and two ends in (first, second).
 */
package app;

public class LineEndPair<F, S> {
    public final F first;
    public final S second;

    public LineEndPair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
