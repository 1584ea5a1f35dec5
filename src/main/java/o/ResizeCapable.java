/*
 * Capability that reports separately whether horizontal and vertical resizing are enabled.
 */
package o;

public interface ResizeCapable extends Capability {
    boolean isHorizontalResizingEnabled();

    boolean isVerticalResizingEnabled();
}
