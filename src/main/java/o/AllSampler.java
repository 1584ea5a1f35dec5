/*
 * Sampler subclass whose only override, toString, reports sample=true.
 */
package o;

public final class AllSampler extends Sampler {
    @Override
    public final String toString() {
        return "AllSampler { sample=true }";
    }
}
