/*
 * Bundles several listener and source interfaces into one type, adding no members.
 */
package app;

public interface HinterDrawableSource extends AnnotationCallbacks.Listener, PageCallbacks.Listener, ViewCallbacks.Listener, DrawableSource, RenderSource, ErrorSource {
}
