package o;

/**
 * What {@link OverlayViewProvider} is: a provider of content drawn over a PDF page. No file calls a member of it.
 */
public interface OverlayContentProvider {
}
