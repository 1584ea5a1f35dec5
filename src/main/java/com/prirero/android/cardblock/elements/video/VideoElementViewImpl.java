/*
 * Card element that shows a video in a VideoView inside a vertical LinearLayout. setupView stores
 * the parent and runs the presenter, which drives enableVideo, disableVideo and setVideoUrl.
 * getView builds the container on its first call and caches it; later calls detach it from its
 * previous parent and return it. The player starts on a tap and gets a MediaController for its
 * controls. Separate helpers can read a frame from the video with MediaMetadataRetriever and show
 * it in an ImageView.
 */
package com.prirero.android.cardblock.elements.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.reckitt.eventapp.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.CardElementMargin;

import java.io.IOException;
import java.util.HashMap;

import common.ErrorLogger;

public class VideoElementViewImpl extends CardElementImpl<VideoElementConfig> implements VideoElementContract.VideoElementView {

    private LinearLayout mainContainer;
    private boolean isVideoEnabled;
    private String videoUrl;
    /**
     * Created in the constructor so it exists before setupView calls setup on it.
     */
    private VideoElementContract.VideoElementPresenter videoElementPresenter;

    public VideoElementViewImpl() {
        videoElementPresenter = new VideoElementPresenterImpl(this);
    }

    @Override
    public CardElementType getElementType() {
        return CardElementType.VIDEO;
    }

    @Override
    public void setupView(View parent) {
        // The parent supplies the Context used when getView builds the container and player.
        setParent(parent);
        videoElementPresenter.setup(getCardElementConfig());
    }

    @Override
    public View getView() {
        if (mainContainer != null) {
            // Detaching is required because Android allows a view only one parent at a time.
            removeViewFromParentEventually();
        } else {
            initContainer();
            addVideoPlayerEventually();
        }

        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    public void initContainer() {
        Context context = parent.getContext();

        mainContainer = new LinearLayout(context);
        mainContainer.setId(R.id.cb_video_container);
        // The container fills the parent in both directions.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainContainer.setLayoutParams(layoutParams);
        mainContainer.setOrientation(LinearLayout.VERTICAL);
    }

    private void addVideoPlayerEventually() {
        Context context = parent.getContext();

        // A disabled video leaves the container empty.
        if (isVideoEnabled) {
            final VideoView videoView = new VideoView(context);

            // Width fills the container; the fixed height of 400 is in pixels, since layout params
            // take pixel sizes.
            videoView.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400));
            MediaController mc = new MediaController(context);
            // Anchoring places the playback controls over this VideoView.
            mc.setAnchorView(videoView);
            videoView.setMediaController(mc);
            videoView.setVideoURI(Uri.parse(videoUrl));
            // A tap on the video starts playback; pausing and seeking come from the
            // MediaController.
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoView.start();
                }
            });
            mainContainer.addView(videoView);
        }
    }

    private void addThumbnailVideoEventually() {
        Context context = parent.getContext();

        if (isVideoEnabled) {
            // The frame is read on the calling thread before the ImageView is added to the
            // container.
            final ImageView thumbnailVideo = new ImageView(context);
            thumbnailVideo.setId(R.id.cb_image_video_thumbnail);
            thumbnailVideo.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            retriveVideoFrameFromVideo(thumbnailVideo, videoUrl);

            mainContainer.addView(thumbnailVideo);
        }
    }

    private Bitmap getVideoThumbnail() {
        // Builds a small thumbnail from the path held in videoUrl.
        return ThumbnailUtils.createVideoThumbnail(videoUrl, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /**
     * Reads a representative frame on the calling thread and posts setImageBitmap to the
     * ImageView's queue, so the bitmap is set by the view's own thread. Any failure is logged and
     * leaves the image unchanged, and the retriever is released in every case.
     */
    public void retriveVideoFrameFromVideo(final ImageView imageView, final String videoPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();

            // From SDK 14 the overload taking a header map is used; an empty map adds no headers.
            if (Build.VERSION.SDK_INT >= 14)
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<>());
            else
                mediaMetadataRetriever.setDataSource(videoPath);

            bitmap = mediaMetadataRetriever.getFrameAtTime();
            // The lambda needs an effectively final reference, so the bitmap is copied into one.
            Bitmap finalBitmap = bitmap;
            imageView.post(() -> imageView.setImageBitmap(finalBitmap));
        } catch (Exception e) {
            ErrorLogger.log(e);

        } finally {
            // The retriever is released even when reading the frame failed; an IOException from
            // release is only logged.
            if (mediaMetadataRetriever != null) {
                try {
                    mediaMetadataRetriever.release();
                } catch (IOException e) {
                    ErrorLogger.log(e);
                }
            }
        }
    }

    @Override
    public void enableVideo() {
        isVideoEnabled = true;
    }

    @Override
    public void disableVideo() {
        isVideoEnabled = false;
    }

    @Override
    public void setVideoUrl(String url) {
        // A null URL throws at once, so this setter never stores null.
        if (url == null) {
            throw new RuntimeException("Video Url is NULL!");
        }
        this.videoUrl = url;
    }

    @Override
    public void setBackgroundColor(int color) {

    }

    @Override
    public void setMargin(CardElementMargin margin) {

    }
}
