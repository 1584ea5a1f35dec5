/*
 * Binds the row_agenda_regular layout: a RootLayout root containing title, subtitle and start/end
 * time texts, a registration check image, and two FlexboxLayouts for images and tags. Both inflate
 * overloads route through bind. bind looks up seven children by id in field order, reuses the root
 * as the container field, and throws on the first missing one. The holder keeps final references,
 * so a binding stays tied to the one view tree it was built from.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.reckitt.eventapp.R;

import o.RootLayout;
import o.ViewFinder;

public final class RowAgendaRegularBinding {
    @NonNull
    private final RootLayout rootView;

    @NonNull
    public final TextView endTime;

    /**
     * imagesLayout and tagsLayout are separate FlexboxLayouts found by their own ids; each can
     * wrap its children across lines.
     */
    @NonNull
    public final FlexboxLayout imagesLayout;

    @NonNull
    public final ImageView registeredCheck;

    /**
     * Typed as RootLayout and equal to rootView; bind never looks it up by id.
     */
    @NonNull
    public final RootLayout rowAgendaContainer;

    @NonNull
    public final TextView startTime;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final FlexboxLayout tagsLayout;

    @NonNull
    public final TextView title;

    private RowAgendaRegularBinding(@NonNull RootLayout rootView, @NonNull TextView endTime, @NonNull FlexboxLayout imagesLayout, @NonNull ImageView registeredCheck, @NonNull RootLayout rowAgendaContainer, @NonNull TextView startTime, @NonNull TextView subtitle, @NonNull FlexboxLayout tagsLayout, @NonNull TextView title) {
        this.rootView = rootView;
        this.endTime = endTime;
        this.imagesLayout = imagesLayout;
        this.registeredCheck = registeredCheck;
        this.rowAgendaContainer = rowAgendaContainer;
        this.startTime = startTime;
        this.subtitle = subtitle;
        this.tagsLayout = tagsLayout;
        this.title = title;
    }

    @NonNull
    public final View getRoot() {
        return getRootView();
    }

    @NonNull
    public RootLayout getRootView() {
        return rootView;
    }

    /**
     * With no parent, the root gets no parent-derived layout params and is left unattached for the
     * caller to place.
     */
    @NonNull
    public static RowAgendaRegularBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowAgendaRegularBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_agenda_regular, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAgendaRegularBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.endTime;
            TextView endTime = ViewFinder.findViewById(rootView, R.id.endTime);
            if (endTime == null) {
                break missingId;
            }

            id = R.id.imagesLayout;
            FlexboxLayout imagesLayout = ViewFinder.findViewById(rootView, R.id.imagesLayout);
            if (imagesLayout == null) {
                break missingId;
            }

            id = R.id.registeredCheck;
            ImageView registeredCheck = ViewFinder.findViewById(rootView, R.id.registeredCheck);
            if (registeredCheck == null) {
                break missingId;
            }

            // The root must be a RootLayout: any other root type throws ClassCastException here,
            // before the startTime lookup runs.
            RootLayout rowAgendaContainer = (RootLayout) rootView;

            id = R.id.startTime;
            TextView startTime = ViewFinder.findViewById(rootView, R.id.startTime);
            if (startTime == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewFinder.findViewById(rootView, R.id.subtitle);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.tagsLayout;
            FlexboxLayout tagsLayout = ViewFinder.findViewById(rootView, R.id.tagsLayout);
            if (tagsLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewFinder.findViewById(rootView, R.id.title);
            if (title == null) {
                break missingId;
            }

            // The two RootLayout arguments are the same object, passed once as rootView and once
            // as rowAgendaContainer.
            return new RowAgendaRegularBinding((RootLayout) rootView, endTime, imagesLayout,
                    registeredCheck, rowAgendaContainer, startTime, subtitle, tagsLayout, title);
        }
        // If only tagsLayout is missing, the earlier lookups pass, id holds the tagsLayout id, and
        // its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
