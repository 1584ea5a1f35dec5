package com.opentok.android;

/**
 * Stand-in for OpenTok's Stream (the video call service; no registry serves its SDK): what one
 * participant sends, camera or screen, with or without audio and video. No media flows: no call
 * connects through these stand-ins.
 */
public class Stream {
    public enum StreamVideoType {
        StreamVideoTypeCamera,
        StreamVideoTypeScreen
    }

    private final StreamVideoType streamVideoType;
    private final boolean hasAudio;
    private final boolean hasVideo;

    public Stream(StreamVideoType streamVideoType, boolean hasAudio, boolean hasVideo) {
        this.streamVideoType = streamVideoType;
        this.hasAudio = hasAudio;
        this.hasVideo = hasVideo;
    }

    public StreamVideoType getStreamVideoType() {
        return streamVideoType;
    }

    public boolean hasAudio() {
        return hasAudio;
    }

    public boolean hasVideo() {
        return hasVideo;
    }
}
