package com.prirero.android.cardblock.elements.video;

import common.ErrorLogger;

/**
 * Presenter that turns a VideoElementConfig into view setter calls: a video with a URL is enabled,
 * one without is dropped with a warning. Only a null config throws.
 */
public class VideoElementPresenterImpl implements VideoElementContract.VideoElementPresenter {
    private final VideoElementContract.VideoElementView videoElementView;

    public VideoElementPresenterImpl(VideoElementContract.VideoElementView videoElementView) {
        this.videoElementView = videoElementView;
    }

    @Override
    public void setup(VideoElementConfig videoElementConfig) {
        if (videoElementConfig == null) {
            throw new RuntimeException("Video element config is NULL!");
        }
        String url = videoElementConfig.getUrl();
        if (url != null && !url.isEmpty()) {
            videoElementView.enableVideo();
            videoElementView.setVideoUrl(url);
        } else {
            videoElementView.disableVideo();
            ErrorLogger.log("Block-Card: Video element configuration is missing, disable it");
        }
    }
}
