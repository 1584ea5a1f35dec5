package app;

/**
 * The document info whose saved changes a DocumentInfoChangesListener receives (declared nowhere in
 * the first commit; written from that listener, which names no member of it).
 */
public class DocumentInfo {
}
