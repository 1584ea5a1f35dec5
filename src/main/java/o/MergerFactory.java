/*
 * Abstract factory whose single method supplies a Merger.
 */
package o;

public abstract class MergerFactory {
    public abstract Merger createMerger();
}
