/*
 * One carousel page: an image with up to four texts (title plus top, golden and bottom captions),
 * all read from the arguments bundle. onCreateView fills the texts and starts an asynchronous
 * image load. When the load succeeds, ImageLoadCallback sizes the image's parent to the image and
 * sets the golden caption's top margin to 62% of the image height. Directives set before the view
 * is created style the texts and align the captions. showData and hideData toggle only the texts
 * that have content, and addOnTapAction sends image taps to the parent's LastPageTap events.
 */
package com.prirero.android.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.reckitt.eventapp.R;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;

import o.AppLogger;
import common.ImageLoader;

public class CarouselPageFragment extends Fragment {

    protected static final String TAG = CarouselPageFragment.class.getSimpleName();

    private ImageView imageView;
    private TextView title, captionTop, captionGolden, captionBottom;
    private String imgPath, imageCaptionTop, imageCaptionGolden, imageCaptionBottom, imageTitle;
    /**
     * Read only inside onCreateView, so it must be set before the view is created to take effect.
     */
    private JsonNode mDirectives;

    private final class ImageLoadCallback implements ImageLoader.Companion.LoadingListener, Runnable
    {

        private CarouselPageFragment owner;

        ImageLoadCallback(CarouselPageFragment owner) {
            this.owner = owner;
        }

        /** A page whose image fails keeps its layout as it is. */
        @Override
        public final void onLoadingFailed(Exception e) {
        }

        @Override
        public final void onLoadingComplete(Drawable drawable) {
            // Posting defers the resize to a later message on the UI thread, after the view has
            // had a chance to lay out the new drawable and report its real size.
            owner.imageView.post(this);
        }

        @Override
        public final void run() {
            ((View)owner.imageView.getParent()).getLayoutParams().width = owner.imageView.getWidth();
            ((View)owner.imageView.getParent()).getLayoutParams().height = owner.imageView.getHeight();

            if (!TextUtils.isEmpty(owner.imageCaptionGolden)) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) owner.captionGolden.getLayoutParams();
                // For an image 500 px high, the golden caption's top margin becomes (int)(500 *
                // 0.62) = 310.
                params.setMargins(0, (int)(owner.imageView.getHeight() * 0.62), 0, 0);
                owner.captionGolden.setLayoutParams(params);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(2131624096, container, false);
        imageView = (ImageView) root.findViewById(R.id.image);
        title = (TextView) root.findViewById(R.id.title);
        captionTop = (TextView) root.findViewById(R.id.caption_top);
        captionGolden = (TextView) root.findViewById(R.id.caption_golden);
        captionBottom = (TextView) root.findViewById(R.id.caption_bottom);

        // The arguments bundle must be set, or getArguments() returns null and this throws. A
        // missing key gives null, which the isEmpty checks treat as no text.
        imageTitle = getArguments().getString("title");
        imageCaptionTop = getArguments().getString("caption_top");
        imageCaptionGolden = getArguments().getString("caption_golden");
        imageCaptionBottom = getArguments().getString("caption_bottom");
        imgPath = getArguments().getString("img");

        if (!TextUtils.isEmpty(imageTitle)) {
            title.setText(imageTitle);
        }

        if (!TextUtils.isEmpty(imageCaptionTop)) {
            captionTop.setText(imageCaptionTop);
        }

        if (!TextUtils.isEmpty(imageCaptionGolden)) {
            captionGolden.setText(imageCaptionGolden);
        }

        if (!TextUtils.isEmpty(imageCaptionBottom)) {
            captionBottom.setText(imageCaptionBottom);
        }

        // The callback holds this fragment so it can reach the views once the load finishes.
        ImageLoader.loadImage(imgPath, imageView, new ImageLoadCallback(this));

        if (mDirectives != null) {
            themeViews(mDirectives);
        }

        return root;
    }

    public void showData() {
        if (!TextUtils.isEmpty(imageTitle)) {
            title.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(imageCaptionTop)) {
            captionTop.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(imageCaptionGolden)) {
            captionGolden.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(imageCaptionBottom)) {
            captionBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The title goes INVISIBLE and keeps its space, while the captions go GONE and give theirs up.
     */
    public void hideData() {
        if (!TextUtils.isEmpty(imageTitle)) {
            title.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(imageCaptionTop)) {
            captionTop.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(imageCaptionGolden)) {
            captionGolden.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(imageCaptionBottom)) {
            captionBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Must be called after onCreateView, since imageView is null before then. Each tap runs the
     * carousel document's LastPageTap events with empty render values.
     */
    public void addOnTapAction(NavFragment parentNav, NavDoc carouselDoc) {
        imageView.setOnClickListener(view -> parentNav.executeEvents(carouselDoc.getNavEventSpecs(), NavEvent.NavEventType.LastPageTap, new RenderValues()));
    }

    /**
     * The title is styled from the top-level directives. Each caption is styled from the "title"
     * entry of its own sub-node: header_view, content_view or footer_view.
     */
    protected void themeViews(JsonNode directives) {
        Themer.applyText("title", title, directives, null);
        Themer.applyText("title", captionTop, directives.get("header_view"), null);
        Themer.applyText("title", captionGolden, directives.get("content_view"), null);
        Themer.applyText("title", captionBottom, directives.get("footer_view"), null);

        // For {"header_view":{"title":{"alignment":"right"}}}, the top caption gets
        // ALIGN_PARENT_RIGHT. A missing node throws, and the exception is logged as a warning.
        // Values other than left or right leave the rules unchanged.
        try {
            String alignment = directives.get("header_view").get("title").get("alignment").asText();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captionTop.getLayoutParams();
            if (alignment.equals("left")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (alignment.equals("right")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            captionTop.setLayoutParams(params);
        } catch (Exception e) {
            AppLogger.logWarning(TAG, "No alignment for top caption");
        }

        // Same lookup for the golden caption, under content_view.
        try {
            String alignment = directives.get("content_view").get("title").get("alignment").asText();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captionGolden.getLayoutParams();
            if (alignment.equals("left")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (alignment.equals("right")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            captionGolden.setLayoutParams(params);
        } catch (Exception e) {
            AppLogger.logWarning(TAG, "No alignment for golden caption");
        }

        // Same lookup for the bottom caption, under footer_view.
        try {
            String alignment = directives.get("footer_view").get("title").get("alignment").asText();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captionBottom.getLayoutParams();
            if (alignment.equals("left")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (alignment.equals("right")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            captionBottom.setLayoutParams(params);
        } catch (Exception e) {
            AppLogger.logWarning(TAG, "No alignment for bottom caption");
        }
    }

    public JsonNode getDirectives() {
        return mDirectives;
    }

    public void setDirectives(JsonNode directives) {
        this.mDirectives = directives;
    }

}
