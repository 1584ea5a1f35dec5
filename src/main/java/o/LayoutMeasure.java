package o;

/** The measure that a {@link ScaleListener} is told of when it scales. */
public interface LayoutMeasure {
}
