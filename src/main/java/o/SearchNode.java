package o;

/**
 * Declared nowhere in the first commit: the node that o/WidgetSearchCallback gives for the widget
 * it holds (its {@code node()}); no file reads a member of it.
 */
public class SearchNode {
}
