package app;

/** Declared nowhere in the first commit: the context an app/ItemParser is handed. */
public interface ParserContext {
}
