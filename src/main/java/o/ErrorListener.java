/*
 * Single-method callback interface that receives an Exception.
 */
package o;

public interface ErrorListener
{
    void onError(final Exception exception);
}
