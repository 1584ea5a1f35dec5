package o;

/**
 * Represents a runnable that may throw exception.
 */
public interface ThrowingRunnable
{

    /**
     * Like Runnable, but checked exceptions may escape, so callers must handle Exception.
     */
    void run( ) throws Exception;
}
