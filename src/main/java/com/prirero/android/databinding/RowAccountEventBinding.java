/*
 * Holds typed references to the views of the row_account_event layout: an event name text, two
 * info texts and a trash image under a RootLayout root. Callers either inflate the layout through
 * one of the inflate overloads or pass an existing view to bind. Both paths end in bind, which
 * looks up each child by id and builds the immutable holder only when all four are found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.reckitt.eventapp.R;

import o.RootLayout;
import o.ViewFinder;

public final class RowAccountEventBinding {
    @NonNull
    private final RootLayout rootView;

    @NonNull
    public final TextView eventName;

    @NonNull
    public final TextView info;

    @NonNull
    public final TextView info2;

    @NonNull
    public final ImageView trash;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * is non-null.
     */
    private RowAccountEventBinding(@NonNull RootLayout rootView, @NonNull TextView eventName, @NonNull TextView info, @NonNull TextView info2, @NonNull ImageView trash) {
        this.rootView = rootView;
        this.eventName = eventName;
        this.info = info;
        this.info2 = info2;
        this.trash = trash;
    }

    @NonNull
    public final View getRoot() {
        return getRootView();
    }

    @NonNull
    public RootLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static RowAccountEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so that the root gets layout params suited to that
     * parent; attaching is done afterwards by addView. When attachToParent is true, parent must be
     * non-null.
     */
    @NonNull
    public static RowAccountEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_account_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAccountEventBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, the labelled block records in id the resource being looked up, so a
        // break leaves id naming the first missing view. For example, if info is absent the
        // exception names the info id.
        missingId: {
            id = R.id.event_name;
            TextView eventName = ViewFinder.findViewById(rootView, R.id.event_name);
            if (eventName == null) {
                break missingId;
            }

            id = R.id.info;
            TextView info = ViewFinder.findViewById(rootView, R.id.info);
            if (info == null) {
                break missingId;
            }

            id = R.id.info2;
            TextView info2 = ViewFinder.findViewById(rootView, R.id.info2);
            if (info2 == null) {
                break missingId;
            }

            id = R.id.trash;
            ImageView trash = ViewFinder.findViewById(rootView, R.id.trash);
            if (trash == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RootLayout; any other root type throws
            // ClassCastException here.
            return new RowAccountEventBinding((RootLayout) rootView, eventName, info, info2, trash);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
