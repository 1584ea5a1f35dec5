/*
 * Supplies, through apply, an UpstreamObserver accepting Upstream values; apply may throw.
 */
package o;

public interface Operator<Downstream, Upstream> {
   UpstreamObserver<? super Upstream> apply() throws Exception;
}
