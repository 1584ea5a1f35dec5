/*
 * The window progress display that o/ToolbarDecor (a toolbar-like decor view) is handed; declared nowhere in the
 * first commit and no member of it is called.
 */
package o;

public interface WindowProgress {
}
