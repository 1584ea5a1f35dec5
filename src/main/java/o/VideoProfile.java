package o;

/** The video part of a recording profile: the reference bit rate, frame rate and size. */
public interface VideoProfile {
    int getBitrate();

    int getFrameRate();

    int getWidth();

    int getHeight();
}
