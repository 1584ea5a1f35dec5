/*
 * Binds the row_agenda_filter_category_tags layout: a LinearLayout root holding a FlexboxLayout of
 * options and a show-more text. Both inflate overloads delegate to bind, which resolves the two
 * children in order and throws if either is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.reckitt.eventapp.R;

import o.ViewFinder;

public final class RowAgendaFilterCategoryTagsBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A FlexboxLayout, so its children can wrap onto several lines. It shares the options id with
     * the list row binding but has a different type.
     */
    @NonNull
    public final FlexboxLayout options;

    @NonNull
    public final TextView showMoreTextView;

    private RowAgendaFilterCategoryTagsBinding(@NonNull LinearLayout rootView, @NonNull FlexboxLayout options, @NonNull TextView showMoreTextView) {
        this.rootView = rootView;
        this.options = options;
        this.showMoreTextView = showMoreTextView;
    }

    @NonNull
    public final View getRoot() {
        return getRootView();
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static RowAgendaFilterCategoryTagsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowAgendaFilterCategoryTagsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_agenda_filter_category_tags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAgendaFilterCategoryTagsBinding bind(@NonNull View rootView) {
        int id;
        // options is checked before showMoreTextView, so if both are missing the message names
        // options.
        missingId: {
            id = R.id.options;
            FlexboxLayout options = ViewFinder.findViewById(rootView, R.id.options);
            if (options == null) {
                break missingId;
            }

            id = R.id.showMoreTextView;
            TextView showMoreTextView = ViewFinder.findViewById(rootView, R.id.showMoreTextView);
            if (showMoreTextView == null) {
                break missingId;
            }

            // The root cast comes after both lookups succeed, so a wrong root type surfaces as
            // ClassCastException only when the children exist.
            return new RowAgendaFilterCategoryTagsBinding((LinearLayout) rootView, options,
                    showMoreTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
