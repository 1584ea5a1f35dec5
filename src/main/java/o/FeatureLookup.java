/*
 * Per-feature queries by integer id: a state object and a flag.
 */
package o;

public interface FeatureLookup {
    StatusCodes getState(int featureId);

    boolean hasFlag(int featureId);
}
