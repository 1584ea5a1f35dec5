package com.opentok.android;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for OpenTok's Subscriber (the video call service; no registry serves its SDK): a remote
 * participant's stream and the view it would play in. The view is a plain empty view: no call
 * connects, no frame is drawn.
 */
public class Subscriber {
    private final Stream stream;
    private final View view;

    public Subscriber(Context context, Stream stream) {
        this.stream = stream;
        this.view = new View(context);
    }

    public Stream getStream() {
        return stream;
    }

    public View getView() {
        return view;
    }
}
