/*
 * Binds the row_agenda_master layout: a RelativeLayout root holding time, title and subtitle
 * texts, an expand/collapse image, a progress bar and a LinearLayout list. The inflate overloads
 * produce the view tree and hand it to bind. bind resolves seven children by id in a fixed order,
 * takes the container from the root itself, and builds the holder only when every lookup succeeds.
 * A failed lookup stops the sequence and becomes an exception naming that id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.reckitt.eventapp.R;

import o.ViewFinder;

public final class RowAgendaMasterBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView endTime;

    @NonNull
    public final ImageView expandCollapse;

    /**
     * A LinearLayout found by the list id. The binding only exposes it, so its contents are set by
     * callers.
     */
    @NonNull
    public final LinearLayout list;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Same object as rootView, because bind takes it from the root rather than by lookup.
     */
    @NonNull
    public final RelativeLayout rowAgendaContainer;

    @NonNull
    public final TextView startTime;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private RowAgendaMasterBinding(@NonNull RelativeLayout rootView, @NonNull TextView endTime, @NonNull ImageView expandCollapse, @NonNull LinearLayout list, @NonNull ProgressBar progressBar, @NonNull RelativeLayout rowAgendaContainer, @NonNull TextView startTime, @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.endTime = endTime;
        this.expandCollapse = expandCollapse;
        this.list = list;
        this.progressBar = progressBar;
        this.rowAgendaContainer = rowAgendaContainer;
        this.startTime = startTime;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public final View getRoot() {
        return getRootView();
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static RowAgendaMasterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Creates the view without attaching it during inflation, then adds it to parent if asked, so
     * bind always sees the freshly inflated root.
     */
    @NonNull
    public static RowAgendaMasterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_agenda_master, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAgendaMasterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.endTime;
            TextView endTime = ViewFinder.findViewById(rootView, R.id.endTime);
            if (endTime == null) {
                break missingId;
            }

            id = R.id.expandCollapse;
            ImageView expandCollapse = ViewFinder.findViewById(rootView, R.id.expandCollapse);
            if (expandCollapse == null) {
                break missingId;
            }

            id = R.id.list;
            LinearLayout list = ViewFinder.findViewById(rootView, R.id.list);
            if (list == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewFinder.findViewById(rootView, R.id.progressBar);
            if (progressBar == null) {
                break missingId;
            }

            // Sits between lookups in field order and cannot break. id still holds the progressBar
            // id here, which has no effect because it is overwritten before the next lookup.
            RelativeLayout rowAgendaContainer = (RelativeLayout) rootView;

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

            id = R.id.title;
            TextView title = ViewFinder.findViewById(rootView, R.id.title);
            if (title == null) {
                break missingId;
            }

            // rootView and rowAgendaContainer receive the same reference, so both fields point at
            // one RelativeLayout.
            return new RowAgendaMasterBinding((RelativeLayout) rootView, endTime, expandCollapse,
                    list, progressBar, rowAgendaContainer, startTime, subtitle, title);
        }
        // For example, with every view present except subtitle, id was last set to the subtitle
        // id, and the message reads Missing required view with ID: followed by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
