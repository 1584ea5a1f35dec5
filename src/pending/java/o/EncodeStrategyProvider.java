/*
 * Encoder for resource holders that also reports the Glide encode strategy for given options.
 */
package o;

public interface EncodeStrategyProvider<T> extends DataEncoder<ResourceHolder<T>> {
    com.bumptech.glide.load.EncodeStrategy getEncodeStrategy(SavedStateHandleController options);
}
