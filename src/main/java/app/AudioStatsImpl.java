/*
 * Immutable value that holds an audio state code and an optional error cause, with value equality
 * and hashing over both.
 */
package app;

final class AudioStatsImpl extends AudioStats {
   private final int state;
   private final Throwable errorCause;

   AudioStatsImpl(int state, Throwable errorCause) {
      this.state = state;

      this.errorCause = errorCause;
   }

   @Override
   public final int getAudioState() {
      return this.state;
   }

   @Override
   public final Throwable getErrorCause() {
      return this.errorCause;
   }

   public final String toString() {
      return "AudioStats{audioState=" + this.state + ", errorCause=" + this.errorCause + "}";
   }

   /**
    * Any AudioStats can compare equal, not only this class, because the other side is read through
    * its getters.
    */
   public final boolean equals(Object other) {
      boolean equal = true;
      if (other == this) {
         return true;
      } else {
         if (other instanceof AudioStats) {
            AudioStats stats = (AudioStats) other;
            // The states must match exactly; causes are compared with equals, and two null causes
            // count as equal.
            if (this.state == stats.getAudioState() && (this.errorCause == null ? stats.getErrorCause() == null : this.errorCause.equals(stats.getErrorCause()))) {
               return equal;
            }
         }

         equal = false;
         return equal;
      }
   }

   public final int hashCode() {
      int stateHash = this.state;
      int causeHash = this.errorCause == null ? 0 : this.errorCause.hashCode();
      // The 1000003 multiplier mixes the two hashes; a null cause adds 0, so only the state term
      // remains.
      return (stateHash ^ 1000003) * 1000003 ^ causeHash;
   }
}
