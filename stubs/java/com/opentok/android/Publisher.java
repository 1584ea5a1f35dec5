package com.opentok.android;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for OpenTok's Publisher (the video call service; no registry serves its SDK): the local
 * participant's audio and video switches and the view of its own camera. The view is a plain
 * empty view: no camera or microphone is opened, nothing is published.
 */
public class Publisher {
    private final View view;
    private boolean publishAudio = true;
    private boolean publishVideo = true;

    public Publisher(Context context) {
        this.view = new View(context);
    }

    public View getView() {
        return view;
    }

    public boolean getPublishAudio() {
        return publishAudio;
    }

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = publishAudio;
    }

    public boolean getPublishVideo() {
        return publishVideo;
    }

    public void setPublishVideo(boolean publishVideo) {
        this.publishVideo = publishVideo;
    }
}
