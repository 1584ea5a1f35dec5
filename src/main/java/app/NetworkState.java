/*
 * Value holder for four connectivity flags, with equality, hashing and text all built from every
 * flag.
 */
package app;

/**
 * The fields are public and mutable. Changing one after the object is placed in a hash-based
 * collection changes its hash code.
 */
public final class NetworkState {
  public boolean isConnected;
  public boolean isValidated;
  public boolean isMetered;
  public boolean isNotRoaming;

  public NetworkState(final boolean isConnected, final boolean isValidated, final boolean isMetered, final boolean isNotRoaming) {
    this.isConnected = isConnected;
    this.isValidated = isValidated;
    this.isMetered = isMetered;
    this.isNotRoaming = isNotRoaming;
  }

  @Override
  public final boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof NetworkState)) {
      return false;
    }
    final NetworkState other = (NetworkState)o;
    return this.isConnected == other.isConnected && this.isValidated == other.isValidated && this.isMetered == other.isMetered && this.isNotRoaming == other.isNotRoaming;
  }

  @Override
  public final int hashCode() {
    // Each flag sets its own bit (0x1, 0x10, 0x100, 0x1000), so all 16 combinations hash
    // differently. For example, connected and metered gives 0x101 = 257.
    final int base = this.isConnected ? 1 : 0;
    int withValidated = base;
    if (this.isValidated) {
      withValidated = (base | 0x10);
    }
    int withMetered = withValidated;
    if (this.isMetered) {
      withMetered = (withValidated | 0x100);
    }
    int withRoaming = withMetered;
    if (this.isNotRoaming) {
      withRoaming = (withMetered | 0x1000);
    }
    return withRoaming;
  }

  @Override
  public final String toString() {
    return String.format("[ Connected=%b Validated=%b Metered=%b NotRoaming=%b ]", this.isConnected, this.isValidated, this.isMetered, this.isNotRoaming);
  }
}
