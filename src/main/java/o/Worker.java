package o;

/**
 * The cursor of Session2RowRenderer's string decoder: the index it has reached and the key character it worked out
 * last (declared nowhere in the first commit; the decoder's tables are empty here).
 */
final class Worker {
    int RemoteActionCompatParcelizer;
    char write;
}
