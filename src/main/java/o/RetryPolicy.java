package o;

interface RetryPolicy {
    boolean shouldRetry(Exception p0);
    
    boolean shouldRetry(LoadState p0);
}
