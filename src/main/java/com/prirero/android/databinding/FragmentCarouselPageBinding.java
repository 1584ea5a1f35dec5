/*
 * Holds a LinearLayout-rooted view tree together with five of its child views as final fields, so
 * callers resolve each view once. Both inflate overloads end in bind, which looks the children up
 * by id and throws if any is absent. No state is kept beyond these references.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.reckitt.eventapp.R;

import o.FitImageView;
import o.ViewFinder;

/**
 * The constructor is private, so instances come only from bind, which has already checked that
 * each child is non-null.
 */
public final class FragmentCarouselPageBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView captionBottom;

    @NonNull
    public final TextView captionGolden;

    @NonNull
    public final TextView captionTop;

    @NonNull
    public final FitImageView image;

    @NonNull
    public final TextView title;

    private FragmentCarouselPageBinding(@NonNull LinearLayout rootView, @NonNull TextView captionBottom, @NonNull TextView captionGolden, @NonNull TextView captionTop, @NonNull FitImageView image, @NonNull TextView title) {
        this.rootView = rootView;
        this.captionBottom = captionBottom;
        this.captionGolden = captionGolden;
        this.captionTop = captionTop;
        this.image = image;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCarouselPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCarouselPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root instead of the parent, which
        // is what bind expects; the parent still supplies layout params.
        View root = inflater.inflate(2131624096, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCarouselPageBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.caption_bottom;
            // A null result is treated as missing. Lookups run in this order, so if caption_bottom
            // is found but caption_golden is not, id still holds R.id.caption_golden at the break
            // and that name is reported.
            TextView captionBottom = ViewFinder.findChildView(rootView, id);
            if (captionBottom == null) {
                break missingId;
            }

            id = R.id.caption_golden;
            TextView captionGolden = ViewFinder.findChildView(rootView, id);
            if (captionGolden == null) {
                break missingId;
            }

            id = R.id.caption_top;
            TextView captionTop = ViewFinder.findChildView(rootView, id);
            if (captionTop == null) {
                break missingId;
            }

            id = R.id.image;
            FitImageView image = ViewFinder.findChildView(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewFinder.findChildView(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a LinearLayout.
            return new FragmentCarouselPageBinding((LinearLayout) rootView, captionBottom,
                    captionGolden, captionTop, image, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
