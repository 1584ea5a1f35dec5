/*
 * Declares two retry decisions: one from an exception, one from a paging load state.
 */
package o;

import androidx.paging.LoadState;

interface RetryPolicy {
    boolean shouldRetry(Exception p0);
    
    boolean shouldRetry(LoadState p0);
}
