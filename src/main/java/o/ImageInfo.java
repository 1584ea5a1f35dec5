package o;

/** What is known of a camera image beside its pixels (`SingleImageInfo`). */
public interface ImageInfo {
}
