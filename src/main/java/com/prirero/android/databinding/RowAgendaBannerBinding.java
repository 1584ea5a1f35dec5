/*
 * Binds the row_agenda_banner layout, whose FrameLayout root holds an info RelativeLayout, start
 * and end time texts, a title text and an image. inflate creates the view tree without attaching
 * it during inflation and then hands it to bind. bind resolves the five children in a fixed order
 * and fails on the first one it cannot find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.reckitt.eventapp.R;

import o.ViewFinder;

public final class RowAgendaBannerBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout bannerInfoLayout;

    @NonNull
    public final TextView endTime;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView startTime;

    @NonNull
    public final TextView title;

    private RowAgendaBannerBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout bannerInfoLayout, @NonNull TextView endTime, @NonNull ImageView image, @NonNull TextView startTime, @NonNull TextView title) {
        this.rootView = rootView;
        this.bannerInfoLayout = bannerInfoLayout;
        this.endTime = endTime;
        this.image = image;
        this.startTime = startTime;
        this.title = title;
    }

    @NonNull
    public final View getRoot() {
        return getRootView();
    }

    /**
     * Returns the same object as getRoot, but typed as FrameLayout so callers can use its layout
     * methods without a cast.
     */
    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root view gets no parent-derived layout params and stays
     * detached.
     */
    @NonNull
    public static RowAgendaBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowAgendaBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_agenda_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAgendaBannerBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order: bannerInfoLayout, endTime, image, startTime, title. If both
        // image and title are missing, the exception names only image, because the first failing
        // lookup breaks out.
        missingId: {
            id = R.id.bannerInfoLayout;
            RelativeLayout bannerInfoLayout = ViewFinder.findViewById(rootView, R.id.bannerInfoLayout);
            if (bannerInfoLayout == null) {
                break missingId;
            }

            id = R.id.endTime;
            TextView endTime = ViewFinder.findViewById(rootView, R.id.endTime);
            if (endTime == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewFinder.findViewById(rootView, R.id.image);
            if (image == null) {
                break missingId;
            }

            id = R.id.startTime;
            TextView startTime = ViewFinder.findViewById(rootView, R.id.startTime);
            if (startTime == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewFinder.findViewById(rootView, R.id.title);
            if (title == null) {
                break missingId;
            }

            return new RowAgendaBannerBinding((FrameLayout) rootView, bannerInfoLayout, endTime,
                    image, startTime, title);
        }
        // Reached only through a break. getResourceName turns the integer id into a readable name
        // of the form package:id/endTime for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
