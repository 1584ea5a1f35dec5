/*
 * Immutable value holding how many milliseconds to wait before the next request; equality and
 * hashing depend on that single number alone.
 */
package o;

final class LogResponse extends AbstractLogResponse {

    private final long nextRequestWaitMillis;

    LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final long getNextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }

    @Override
    public final String toString() {
        return "LogResponse{nextRequestWaitMillis=" + nextRequestWaitMillis + "}";
    }


    @Override
    public final boolean equals(final Object o) {
        if(o == this){
            return true;
        }else if(o instanceof AbstractLogResponse){
            AbstractLogResponse that = (AbstractLogResponse) o;
            return this.nextRequestWaitMillis == that.getNextRequestWaitMillis();
        }else{
            return false;
        }

    }

    @Override
    public final int hashCode() {
        final long nextRequestWaitMillis = this.nextRequestWaitMillis;
        // Folds the high 32 bits into the low ones so that both halves of the long affect the
        // hash.
        return 1000003 ^ (int) (nextRequestWaitMillis ^ (nextRequestWaitMillis >>> 32));
    }

}
