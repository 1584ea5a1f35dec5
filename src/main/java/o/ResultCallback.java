/*
 * Receives either the result value on success or the error on failure.
 */
package o;

public interface ResultCallback<V extends Object> {
    void onSuccess(V result);

    void onFailure(Throwable error);
}
