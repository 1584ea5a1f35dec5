package o;

public interface ValueProvider {

    /**
     * Default instance. Every get() call goes to QueryHintReader.readResult.
     */
    public static final ValueProvider DEFAULT = QueryHintReader::readResult;

    QueryResult get();
}
