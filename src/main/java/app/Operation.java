/*
 * Declares work that is launched with start and reports an OperationResult through getResult.
 */
package app;

public interface Operation {
    void start();

    OperationResult getResult();
}
