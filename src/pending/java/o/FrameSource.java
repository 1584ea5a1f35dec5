/*
 * Single-method source type whose subscribe takes a getLargestContentfulPaint of T or any
 * supertype.
 */
package o;

public interface FrameSource<T> {
    void subscribe(getLargestContentfulPaint<? super T> observer);
}
